package most.manager.utils.template;

/**
 * The latest change the folder watcher saw for one template: 0 modify, 1 delete, with the new
 * bytes of a modified one.
 */
public class FileListenerBean {

	private int type;
	private byte[] bytes;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public byte[] getBytes() {
		return bytes;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}
}
