/*
 * Writes the given string as the response body, encoded as UTF-8 text.
 */
package most.manager.utils.response;

import java.io.IOException;
import java.io.UncheckedIOException;

import javax.servlet.http.HttpServletResponse;

public class StringResponse implements ResponseDao {

	/* (non-Javadoc)
	 * @see most.manager.utils.response.ResponseDao#write(java.lang.String, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public void write(String string, HttpServletResponse response) {
		try {
			// Must precede getWriter; once the writer is obtained, its encoding can no longer
			// change.
			response.setCharacterEncoding("UTF-8");
			response.getWriter().write(string);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

}
