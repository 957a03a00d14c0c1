package most.plugins.ini;

import java.util.Collection;

/**
 * An INI file: its sections, in the order they were added.
 */
public interface IniFile {

	public void addSection(IniSection section);

	public Collection<IniSection> getSections();

	public boolean hasSection(String name);

	public IniSection getSection(String name);
}
