package most.plugins.ini;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An {@link IniFile} held in memory. A section added under a name already present replaces it.
 */
public class BasicIniFile implements IniFile {

	private final Map<String, IniSection> sections = new LinkedHashMap<String, IniSection>();

	@Override
	public void addSection(IniSection section) {
		sections.put(section.getName(), section);
	}

	@Override
	public Collection<IniSection> getSections() {
		return sections.values();
	}

	@Override
	public boolean hasSection(String name) {
		return sections.containsKey(name);
	}

	@Override
	public IniSection getSection(String name) {
		return sections.get(name);
	}
}
