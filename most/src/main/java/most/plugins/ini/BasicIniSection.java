package most.plugins.ini;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An {@link IniSection} held in memory. An item added under a name already present replaces it.
 */
public class BasicIniSection implements IniSection {

	private final String name;
	private final Map<String, IniItem> items = new LinkedHashMap<String, IniItem>();

	public BasicIniSection(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void addItem(IniItem item) {
		items.put(item.getName(), item);
	}

	@Override
	public Collection<IniItem> getItems() {
		return items.values();
	}

	@Override
	public boolean hasItem(String name) {
		return items.containsKey(name);
	}
}
