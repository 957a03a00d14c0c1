/*
 * Builds an ini in memory with 10000 sections, writes it with IniFileWriter to a fixed path, and
 * prints the total milliseconds to stderr. Each section is named by its index and holds
 * NAME=default and SELECT=1.
 */
package most.manager.utils.ini;

import java.io.File;
import java.io.IOException;

import most.plugins.ini.BasicIniFile;
import most.plugins.ini.BasicIniSection;
import most.plugins.ini.IniFile;
import most.plugins.ini.IniFileWriter;
import most.plugins.ini.IniItem;
import most.plugins.ini.IniSection;

public class ProjectIni {

	public static void main(String[] args) {

		File file = new File("D:\\build\\ini\\.project.ini");
		
		IniFile ini = new BasicIniFile();

		long startTime = System.currentTimeMillis();

		for (int i = 0; i < 10000; i++) {
			writer(ini, i);
		}
		
		IniFileWriter writer = new IniFileWriter(ini, file);
		// A write failure is only printed, and the timing is still reported.
		try {
			writer.write();
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.err.println("操作ini文件写入总耗时【" + (System.currentTimeMillis() - startTime)
				+ "】毫秒");
	}

	/**
	 * Adds one section named by the counter, e.g. i=7 gives section "7" holding the two items.
	 */
	public static void writer(IniFile ini, int i) {
		IniSection dataSection = new BasicIniSection(String.valueOf(i));
		ini.addSection(dataSection);

		IniItem nameItem = new IniItem("NAME");
		nameItem.setValue("default");
		dataSection.addItem(nameItem);

		IniItem selectItem = new IniItem("SELECT");
		selectItem.setValue("1");
		dataSection.addItem(selectItem);
	}
}
