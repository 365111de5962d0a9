/*
 * Writes a bitmap as a PNG file in the given directory, creating the directory first, and returns
 * the file's absolute path, or null after an I/O failure.
 */
package com.bralaren.cxc.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类
 */
public class BitmapTools {

	/**
	 * 把图片以PNG格式保存到目录下,文件名原样使用
	 *
	 * @return 保存后的绝对路径,失败时为null
	 */
	public static String saveImage(File dir, Bitmap bitmap, String fileName) {
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, fileName);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// PNG is lossless, so the quality argument 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

}
