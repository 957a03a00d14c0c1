/*
 * Checks the template loaders: PathTemplateLoader feeding a FreeMarker Configuration,
 * MostObjectTemplateLoader finding pages under a frame's prefix, and the frame keys
 * FrameRepository reads.
 */
package most.manager.utils.template;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import freemarker.template.Configuration;

import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TemplateLoaderTest {

	@Test
	void pathTemplateLoaderRendersATemplateRegisteredByPath(@TempDir Path dir) throws Exception {
		Path file = Files.writeString(dir.resolve("hello.ftl"), "Hello ${who}");
		PathTemplateLoader loader = new PathTemplateLoader();
		// Registers the template with an empty prefix, the name hello.ftl, the file's path and
		// type FTL. getTemplate then asks for it by that name.
		loader.putTemplate("", "hello.ftl", file.toString(), "FTL");
		Configuration configuration = new Configuration(Configuration.VERSION_2_3_31);
		configuration.setTemplateLoader(loader);
		StringWriter out = new StringWriter();
		// ${who} is filled from the model, giving Hello Ann.
		configuration.getTemplate("hello.ftl").process(Map.of("who", "Ann"), out);
		assertEquals("Hello Ann", out.toString());
	}

	@Test
	void pageAddedUnderAPrefixedFrameIsFoundAtThePrefix(@TempDir Path dir) throws Exception {
		FrameBean frame = new FrameBean(false, false);
		frame.setTemplatePath(dir.toString());
		frame.setPrefix("web");
		frame.setParseAsFTL(List.of("HTML"));
		MostObjectTemplateLoader loader = new MostObjectTemplateLoader();
		loader.addSourcePath(frame);
		// The page is written after addSourcePath, so the loader must find it when it is looked
		// up.
		Files.writeString(dir.resolve("new.html"), "new");

		// Without the web prefix the name is not found.
		assertNull(loader.findTemplateSource("new.html"));
		MostTemplateSource source = (MostTemplateSource) loader.findTemplateSource("web/new.html");
		assertNotNull(source);
		assertEquals("new", new String(source.getTemplateContent(), "UTF-8"));
		// A leading slash is accepted too, and removeTemplate returns true for the page it drops.
		assertNotNull(loader.findTemplateSource("/web/new.html"));
		assertTrue(loader.removeTemplate("/web/new.html"));
	}

	@Test
	void frameKeysMaySurroundTheirCommasWithSpaces() {
		// The test properties yield the frame keys a and b; the test's name says spaces may
		// surround their commas.
		assertEquals(Set.of("a", "b"), FrameRepository.getFrameBeans(false, false).keySet());
	}
}
