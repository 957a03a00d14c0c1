/*
 * Creates an ini directory under the path read from the app.dev.repository property, with an empty
 * .project.ini inside it, and keeps that file for later lookup. getProjectFile returns null until
 * initIniPool has run.
 */
package most.manager.utils.ini;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;

import most.manager.utils.PropertiesUtil;

public class IniInitializer {

	private static String basePath = PropertiesUtil.getProperty("app.dev.repository");
	
	private static File iniProjectFile;
	
	public static void initIniPool() throws ServletException{
		try {
			String iniPath = basePath + File.separator+"/ini";
			File iniBaseFile = new File(iniPath);
			if(!iniBaseFile.exists()){
				iniBaseFile.mkdirs();
			}
			String iniProjectPath = iniPath + File.separator+"/.project.ini";
			iniProjectFile = new File(iniProjectPath);
			// An existing file is left as it is, so repeated calls keep its content.
			if(!iniProjectFile.exists()){
				iniProjectFile.createNewFile();
			}
		} catch (IOException e) {
			throw new ServletException(e);
		}
	}
	
	public static File getProjectFile() {
		return iniProjectFile;
	}
	
}
