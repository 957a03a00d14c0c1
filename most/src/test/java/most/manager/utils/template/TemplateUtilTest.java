/*
 * Runs the template pool with a watched frame, on x86-64 only. It writes, rewrites and deletes one
 * page and renders it after each change.
 */
package most.manager.utils.template;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.EnabledIfSystemProperty;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * JNotify's native library exists for x86-64 only.
 */
@EnabledIfSystemProperty(named = "os.arch", matches = "amd64|x86_64")
class TemplateUtilTest {

	@Test
	void watchedFrameReinjectsAModifiedPageAndRemovesADeletedOne(@TempDir Path dir) throws Exception {
		Path page = Files.writeString(dir.resolve("watched.html"), "one");
		FrameBean frame = new FrameBean(false, true);
		frame.setTemplatePath(dir.toString());
		frame.setParseAsFTL(List.of("HTML"));
		// The pool is set up before the frame's pages are injected into it.
		TemplateUtil.initTemplatePool();
		TemplateUtil.injectTemplates(frame);
		assertEquals("one", render());

		Thread.sleep(1000); // the watcher starts on its own thread
		Files.writeString(page, "two");
		// The sleeps give the watcher time to see the change and reinject the page before it is
		// rendered.
		Thread.sleep(2000);
		assertEquals("two", render());

		Files.delete(page); // the change applied is the last one seen, not the first
		// The delete and the rewrite fall within one wait, so rendering three shows that the later
		// write is applied.
		Files.writeString(page, "three");
		Thread.sleep(2000);
		assertEquals("three", render());

		Files.delete(page);
		Thread.sleep(2000);
		// After a delete with no rewrite, writer returns false for the name.
		assertFalse(TemplateUtil.writer(new MockHttpServletResponse(), "watched.html", new HashMap<>()));
	}

	private static String render() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		// writer returns true when it has rendered the page into the response.
		assertTrue(TemplateUtil.writer(response, "watched.html", new HashMap<>()));
		return response.getContentAsString();
	}
}
