package most.manager.utils.response;

import javax.servlet.http.HttpServletResponse;

public class FileResponse implements ResponseDao {

	/* (non-Javadoc)
	 * @see most.manager.utils.response.ResponseDao#write(java.lang.String, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public void write(String string, HttpServletResponse response) {

	}

}
