package most.plugins.ini;

import java.util.Collection;

/**
 * A named section of an {@link IniFile}: its items, in the order they were added.
 */
public interface IniSection {

	public String getName();

	public void addItem(IniItem item);

	public Collection<IniItem> getItems();

	public boolean hasItem(String name);
}
