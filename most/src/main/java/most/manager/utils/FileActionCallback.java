/*
 * Base for file-change callbacks: modify and delete do nothing by default, so a subclass overrides
 * only the events it needs.
 */
package most.manager.utils;

import java.io.File;

public abstract class FileActionCallback {
	/**
	 * 文件被修改 事件最终回调方法
	 */
	public void modify(File file) {};
	
	/**
	 * 文件被删除 事件最终回调方法
	 */
	public void delete(File file) {};
}
