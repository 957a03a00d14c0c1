package most.plugins.ini;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Writes an {@link IniFile} to a file: each section as [name] followed by its name=value lines,
 * each line ended by {@link IniUtilities#NEW_LINE}.
 */
public class IniFileWriter {

	private final IniFile ini;
	private final File file;

	public IniFileWriter(IniFile ini, File file) {
		this.ini = ini;
		this.file = file;
	}

	public void write() throws IOException {
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			for (IniSection section : ini.getSections()) {
				out.write("[" + section.getName() + "]" + IniUtilities.NEW_LINE);
				for (IniItem item : section.getItems()) {
					out.write(item.getName() + "=" + item.getValue() + IniUtilities.NEW_LINE);
				}
			}
		}
	}
}
