/*
 * Exercises the INI classes: the file writer, ProjectIni's main, IniUtilities.isDisjoint and the
 * project file made by IniInitializer.
 */
package most.manager.utils.ini;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import most.plugins.ini.BasicIniFile;
import most.plugins.ini.BasicIniSection;
import most.plugins.ini.IniFile;
import most.plugins.ini.IniFileWriter;
import most.plugins.ini.IniItem;
import most.plugins.ini.IniSection;
import most.plugins.ini.IniUtilities;

class IniTest {

	@Test
	void writesSectionsInOrderWithCrlf(@TempDir Path dir) throws Exception {
		IniFile ini = new BasicIniFile();
		for (int i = 0; i < 3; i++) {
			// Each call adds one section named by the number, with NAME=default and SELECT=1, as
			// the expected text shows.
			ProjectIni.writer(ini, i);
		}
		File file = dir.resolve(".project.ini").toFile();
		new IniFileWriter(ini, file).write();
		// Lines end in \r\n, and sections appear in insertion order 0, 1, 2.
		assertEquals("[0]\r\nNAME=default\r\nSELECT=1\r\n[1]\r\nNAME=default\r\nSELECT=1\r\n[2]\r\nNAME=default\r\nSELECT=1\r\n",
				Files.readString(file.toPath()));
	}

	@Test
	void mainWritesItsTenThousandSections() throws Exception {
		// main writes to the path it names, which on this system is a file in the working folder.
		File file = new File("D:\\build\\ini\\.project.ini");
		try {
			ProjectIni.main(new String[0]);
			List<String> lines = Files.readAllLines(file.toPath());
			// Three lines per section times 10000 sections gives 30000, and the last header is at
			// index 29997.
			assertEquals(30000, lines.size());
			assertEquals("[9999]", lines.get(29997));
		} finally {
			// Deleting in finally means a failed assertion does not leave the file behind.
			file.delete();
		}
	}

	@Test
	void disjointUnlessASectionOfTheSameNameSharesAnItem() {
		IniFile first = new BasicIniFile();
		ProjectIni.writer(first, 0);
		IniFile second = new BasicIniFile();
		ProjectIni.writer(second, 1);
		IniSection other = new BasicIniSection("0");
		other.addItem(new IniItem("OTHER"));
		second.addSection(other);
		// Sections with different names share nothing, and second's section 0 holds only OTHER,
		// which first's section 0 lacks.
		assertTrue(IniUtilities.isDisjoint(first, second));
		assertTrue(IniUtilities.isDisjoint(first.getSection("0"), other));

		// Now both section 0s hold an item named NAME, so they overlap whichever argument comes
		// first.
		other.addItem(new IniItem("NAME"));
		assertFalse(IniUtilities.isDisjoint(first, second));
		assertFalse(IniUtilities.isDisjoint(other, first.getSection("0")));
	}

	@Test
	void initIniPoolCreatesTheProjectFile() throws Exception {
		IniInitializer.initIniPool();
		File file = IniInitializer.getProjectFile();
		assertTrue(file.isFile());
		// Canonical paths are compared so that relative and absolute forms of the same file match.
		assertEquals(new File("target/repository/ini/.project.ini").getCanonicalPath(), file.getCanonicalPath());
	}
}
