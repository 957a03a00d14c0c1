/*
 * Path string helpers. One builds a relative path from a source path to a target path by skipping
 * the leading segments they share and adding ../ for each source segment left over. The other
 * tests whether a path looks absolute. main runs the relative-path helper on a sample pair.
 */
package most.manager.utils;

import java.util.Arrays;

public class AnyUtil {
	/**
	 * 获取两个绝对路径中的相对路径
	 * 
	 * @param sourcePath targetPath的上级目录(一般是项目目录) e.g.(D:/ec)
	 * @param targetPath 任意路径(测试是个文件) e.g.(D:/ec/test/1.txt)
	 * @return 相对路径 e.g.(/test/1.txt)
	 */
	public static String getRelativePath(String sourcePath, String targetPath) {
		// Only the target has backslashes turned into slashes, so the source must already use
		// forward slashes for the prefix test and the segment comparison to match.
		targetPath = targetPath.replaceAll("\\\\", "/");
		System.err.println(sourcePath);
		System.err.println(targetPath);
		StringBuffer pathSB = new StringBuffer();
		// Prefix case: D:/ec with D:/ec/test/1.txt strips the source and gives /test/1.txt,
		// keeping the leading slash.
		if (targetPath.indexOf(sourcePath) != 0) {
			String[] sourcePathArray = sourcePath.split("/");
			String[] targetPathArray = targetPath.split("/");
			// The two branches differ only in which array bounds the loop; both add one ../ per
			// source segment from the first mismatch, then the remaining target segments.
			if (targetPathArray.length >= sourcePathArray.length) {
				for (int i = 0; i < targetPathArray.length; i++) {
					if (sourcePathArray.length > i && targetPathArray[i].equals(sourcePathArray[i])) {
						continue;
					} else {
						// Counting from index i to the end of the source gives one ../ for each
						// source segment not shared with the target.
						for (int j = i; j < sourcePathArray.length; j++) {
							pathSB.append("../");
						}
						// Example: "D:/ec/a" to "D:/ec/b/1.txt" gives "../b/1.txt".
						pathSB.append(String.join("/", Arrays.copyOfRange(targetPathArray, i, targetPathArray.length)));
						break;
					}
				}
			} else {
				for (int i = 0; i < sourcePathArray.length; i++) {
					if (targetPathArray.length > i && targetPathArray[i].equals(sourcePathArray[i])) {
						continue;
					} else {
						for (int j = i; j < sourcePathArray.length; j++) {
							pathSB.append("../");
						}
						// Example: "D:/ec/a/b/c" to "D:/ec/x/1.txt" gives "../../../x/1.txt".
						pathSB.append(String.join("/", Arrays.copyOfRange(targetPathArray, i, targetPathArray.length)));
						break;
					}
				}
			}
		} else {
			pathSB.append(targetPath.replace(sourcePath, ""));
		}
		return pathSB.toString();
	}
	
	/**
	 * 判断是否为绝对路径
	 * 
	 * @param path 路径
	 * @return 是否为绝对路径
	 */
	public static boolean isAbsolutePath(String path) {
		// 以/开头, 或在首位之后含有:(如盘符)
		if (!path.startsWith("/") && path.indexOf(":") <= 0) {
			// Example: a/b has no leading slash and no colon, so it is relative; C:/x has a colon
			// at index 1, so it counts as absolute; a colon at index 0 does not count.
			return false;
		}
		return true;
	}
	/**
	 * Prints both inputs and then /test/1.txt to standard error.
	 */
	public static void main(String[] args) {
		String path = getRelativePath("D:/ec", "D:/ec/test/1.txt");
		System.err.println(path);
	}

}
