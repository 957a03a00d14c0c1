/*
 * Checks PropertiesUtil lookups against the test's property files: plain and defaulted values,
 * prefix matching and MIME types.
 */
package most.manager.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Set;

import org.junit.jupiter.api.Test;

class PropertiesUtilTest {

	@Test
	void hostSettingsWinAndDefaultsFillMissingOrEmptyKeys() {
		// With no default given, the value comes from the properties loaded for the test.
		assertEquals("300", PropertiesUtil.getProperty("app.frame.host.reinject.timeout"));
		assertEquals("dev", PropertiesUtil.getProperty("app.frame.active", "x"));
		assertEquals("x", PropertiesUtil.getProperty("app.frame.core.frames.prefix", "x"));
		assertEquals("x", PropertiesUtil.getProperty("no.such.key", "x"));
		// The map's keys are those that start with the prefix; this data has exactly two.
		assertEquals(Set.of("application.frame.a.templatePath", "application.frame.b.templatePath"),
				PropertiesUtil.matchKeys("application.frame.").keySet());
		assertEquals("text/css", PropertiesUtil.getMimeProperty("css"));
		// An extension with no MIME entry falls back to the default given.
		assertEquals("application/octet-stream", PropertiesUtil.getMimeProperty("xyz", "application/octet-stream"));
	}
}
