/*
 * Writes the file at the given path as the response body, reading the whole file into memory
 * first.
 */
package most.manager.utils.response;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.servlet.http.HttpServletResponse;

public class FileResponse implements ResponseDao {

	/* (non-Javadoc)
	 * @see most.manager.utils.response.ResponseDao#write(java.lang.String, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public void write(String string, HttpServletResponse response) {
		try {
			response.getOutputStream().write(Files.readAllBytes(Paths.get(string)));
		} catch (IOException e) {
			// Read or write failures surface unchecked, since write declares no checked
			// exceptions.
			throw new UncheckedIOException(e);
		}
	}

}
