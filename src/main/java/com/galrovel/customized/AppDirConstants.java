package com.galrovel.customized;

import java.io.File;

/**
 * 应用目录。java.io.tmpdir 在 Android 上是应用自己的缓存目录，无需 Context 即可使用。
 */
public class AppDirConstants {
	public static final String CACHE_APP_PIC_DIR = new File(System.getProperty("java.io.tmpdir"), "customized/pic")
			.getPath() + "/";
}
