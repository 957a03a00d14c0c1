package most.plugins.ini;

/**
 * Utility class for INI files manipulation.
 */
public final class IniUtilities {
	/** The new line symbol which is used to write files. */
	public static final String NEW_LINE = "\r\n";
	
	/**
	 * @param s1 first {@link IniSection} object
	 * @param s2 second {@link IniSection} object
	 * @return <code>true</code> if the two {@link IniSection}s have no
	 * {@link IniItem}s with the same name, <code>false</code> otherwise.
	 */
	public static boolean isDisjoint(IniSection s1, IniSection s2) {
		// An empty section is disjoint from any other section.
		for (IniItem item : s2.getItems()) {
			String itemName = item.getName();
			if (s1.hasItem(itemName)) {
				return false;
			}
		}//for each item of s2, if there is one item with the same name in s1, they aren't disjoint
		
		for (IniItem item : s1.getItems()) {
			String itemName = item.getName();
			if (s2.hasItem(itemName)) {
				return false;
			}
		}//for each item of s1, if there is one item with the same name in s2, they aren't disjoint
		
		return true;
	}
	
	/**
	 * @param ini1 first {@link IniFile} object
	 * @param ini2 second {@link IniFile} object
	 * @return <code>true</code> if the two {@link IniFile}s have no
	 * {@link IniSection}s with the same name, and no {@link IniItem}s
	 * with the same name in those {@link IniSection}s, <code>false</code> otherwise.
	 */
	public static boolean isDisjoint(IniFile ini1, IniFile ini2) {
		// Sections present in only one file are skipped, so files with no shared section names are
		// always disjoint.
		for (IniSection s2 : ini2.getSections()) {
			String sectionName = s2.getName();
			if (ini1.hasSection(sectionName)) {
				IniSection s1 = ini1.getSection(sectionName);
				if (!isDisjoint(s1, s2)) {
					return false;
				}
			}
		}//for each section of ini2 with a section of the same name in ini1, are their items disjoint?
		
		// This reverse pass repeats the check with the roles of the two files swapped.
		for (IniSection s1 : ini1.getSections()) {
			String sectionName = s1.getName();
			if (ini2.hasSection(sectionName)) {
				IniSection s2 = ini2.getSection(sectionName);
				if (!isDisjoint(s1, s2)) {
					return false;
				}
			}
		}//for each section of ini1 with a section of the same name in ini2, are their items disjoint?
		
		return true;
	}
}
