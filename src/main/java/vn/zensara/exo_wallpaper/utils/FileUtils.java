/*
 * True only when path is neither null nor empty and a file or directory exists there.
 */
package vn.zensara.exo_wallpaper.utils;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {
	public static boolean isFileValid(String path) {
		return !TextUtils.isEmpty(path) && new File(path).exists();
	}
}
