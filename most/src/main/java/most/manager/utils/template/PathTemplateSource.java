package most.manager.utils.template;

import java.io.File;

import most.manager.utils.ConvertUtil;

/**
 * A template read from its file at each use; it exists while the file does.
 */
public class PathTemplateSource extends ByteArrayTemplateSource {

	private final File file;

	public PathTemplateSource(String prefix, String name, String realPath, String type, boolean parseAsFTL,
			long lastModified) {
		super(prefix, name, null, type, parseAsFTL, lastModified);
		this.file = new File(realPath);
	}

	@Override
	public byte[] getTemplateContent() {
		return ConvertUtil.file2bytes(file);
	}

	@Override
	public boolean isExist() {
		return file.exists();
	}
}
