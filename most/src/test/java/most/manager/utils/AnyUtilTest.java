/*
 * Checks AnyUtil's path helpers: the relative path from one folder to a file, and the test for an
 * absolute path.
 */
package most.manager.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AnyUtilTest {

	@Test
	void relativePathInsideBesideAndAboveTheSource() {
		// A target inside the source gives what remains after it, including its leading slash.
		assertEquals("/test/1.txt", AnyUtil.getRelativePath("D:/ec", "D:/ec/test/1.txt"));
		assertEquals("../b/1.txt", AnyUtil.getRelativePath("D:/ec/a", "D:/ec/b/1.txt"));
		// Each folder of the source below the common part D:/ec adds one ../, so a/b/c gives
		// three.
		assertEquals("../../../x/1.txt", AnyUtil.getRelativePath("D:/ec/a/b/c", "D:/ec/x/1.txt"));
	}

	@Test
	void absolutePathStartsWithSlashOrHasADrive() {
		assertTrue(AnyUtil.isAbsolutePath("/srv"));
		assertTrue(AnyUtil.isAbsolutePath("C:/x"));
		assertFalse(AnyUtil.isAbsolutePath("x/y"));
		// A colon at the start is not taken as a drive.
		assertFalse(AnyUtil.isAbsolutePath(":x"));
	}
}
