/*
 * Checks the response helpers: ResponseCommon rendering a template, a string written as UTF-8, and
 * a file written as raw bytes.
 */
package most.manager.utils.response;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

class ResponseTest {

	@Test
	void toClientRendersTheBuiltInTemplate() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		ResponseCommon.toClient(new MockHttpServletRequest(), response, "a.html");
		// The built-in template a.html renders to exactly mytest.
		assertEquals("mytest", response.getContentAsString());
	}

	@Test
	void stringAndFileResponsesWriteTheBody(@TempDir Path dir) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		new StringResponse().write("héllo", response);
		// é must come out as its two UTF-8 bytes.
		assertArrayEquals("héllo".getBytes("UTF-8"), response.getContentAsByteArray());

		// 0xff is not valid UTF-8 on its own, so the body matches only if the bytes pass through
		// untouched.
		byte[] bytes = { 0, 1, (byte) 0xff };
		Path file = Files.write(dir.resolve("f.bin"), bytes);
		response = new MockHttpServletResponse();
		new FileResponse().write(file.toString(), response);
		assertArrayEquals(bytes, response.getContentAsByteArray());
	}
}
