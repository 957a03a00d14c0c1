package most.plugins.ini;

/**
 * A name=value line of an {@link IniSection}. The value starts empty.
 */
public class IniItem {

	private final String name;
	private String value = "";

	public IniItem(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
