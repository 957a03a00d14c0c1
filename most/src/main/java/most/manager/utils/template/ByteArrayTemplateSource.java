/*
 * Holds one template's bytes, type, FTL-parsing flag, prefix and last-modified time. All are fixed
 * in the constructor, and each getter returns its field unchanged.
 */
package most.manager.utils.template;

/**
 * A template held in memory; it exists while its content is not null.
 */
public class ByteArrayTemplateSource implements MostTemplateSource {

	private final String prefix;
	private final byte[] content;
	private final String type;
	private final boolean parseAsFTL;
	private final long lastModified;

	public ByteArrayTemplateSource(String prefix, String name, byte[] content, String type, boolean parseAsFTL,
			long lastModified) {
		this.prefix = prefix;
		// The array is stored as passed, not copied, so later changes by the caller show in
		// getTemplateContent.
		this.content = content;
		this.type = type;
		this.parseAsFTL = parseAsFTL;
		this.lastModified = lastModified;
	}

	@Override
	public boolean isParseAsFTL() {
		return parseAsFTL;
	}

	@Override
	public byte[] getTemplateContent() {
		return content;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public long getLastModified() {
		return lastModified;
	}

	/**
	 * PathTemplateSource passes null content and replaces this check with whether its file exists.
	 */
	@Override
	public boolean isExist() {
		return content != null;
	}

	@Override
	public String getPrefix() {
		return prefix;
	}
}
