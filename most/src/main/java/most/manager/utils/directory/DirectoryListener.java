package most.manager.utils.directory;

import java.io.File;
import java.io.FileNotFoundException;

import net.contentobjects.jnotify.JNotify;
import net.contentobjects.jnotify.JNotifyListener;

/**
 * 利用jnotify-lib包监听文件夹(含子目录)的变化, 构造后一直阻塞当前线程
 */
public class DirectoryListener {
	
	public DirectoryListener(File file, JNotifyListener callback) throws Exception {
		if (!file.exists()) {
			throw new FileNotFoundException(file.getAbsolutePath() + "不存在!");
		}
		if (!file.isDirectory()) {
			throw new Exception(file.getAbsolutePath() + "不是文件夹!");
		}
		String listenerPath = file.getAbsolutePath();
		// true also watches subdirectories; FILE_ANY reports every kind of change.
		int watchId = JNotify.addWatch(listenerPath, JNotify.FILE_ANY, true, callback);
		// Never returns normally. Only an interrupt during sleep ends the constructor, with
		// InterruptedException, and the watch is removed then.
		try {
			while(true) {
				Thread.sleep(10000);
			}
		} finally {
			JNotify.removeWatch(watchId);
		}
	}
	
}
