/*
 * Describes one template entry: its bytes, type, prefix, modification time, existence and
 * FreeMarker flag.
 */
package most.manager.utils.template;

public interface MostTemplateSource {

	public boolean isParseAsFTL();

	public byte[] getTemplateContent();

	public String getType();

	public long getLastModified();
	
	boolean isExist();

	public String getPrefix();

}
