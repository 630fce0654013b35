/*
 * Ensures a directory exists, creating missing parents; false if the path names a plain file.
 */
package com.galrovel.customized.utils;

import java.io.File;

public class FileUtils {

	/**
	 * 创建目录（含上级目录）。
	 * @return 目录已存在或创建成功时为 true
	 */
	public static boolean createDir(String path) {
		File dir = new File(path);
		return dir.isDirectory() || dir.mkdirs();
	}
}
