/*
 * Reads the installed versionName and versionCode from the PackageManager and compares dotted
 * version strings.
 */
package com.community.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本信息
 */
public class VersionUtil {

	/** 当前安装的 versionName */
	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Reached only if the package's own name is not found; an empty string then means the
			// name is unknown.
			return "";
		}
	}

	/** 当前安装的 versionCode，也是数据库的版本，所以取不到时为 1 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 1;
		}
	}

	/**
	 * Compares dot-separated numbers part by part; a missing part counts as 0, so "1.2" equals
	 * "1.2.0". Greater than 0 when version1 is newer, 0 when equal, less than 0 when older.
	 */
	public static int compareVersion(String version1, String version2) {
		String[] parts1 = version1.split("\\.");
		String[] parts2 = version2.split("\\.");
		// Runs to the longer array's length. "1.10" against "1.9" stops at index 1 with 10 > 9 and
		// returns 1, where a plain string compare would call "1.10" older.
		for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
			// Each part must parse as an integer after trimming; a part such as "1a", or an empty
			// one, throws NumberFormatException.
			int v1 = i < parts1.length ? Integer.parseInt(parts1[i].trim()) : 0;
			int v2 = i < parts2.length ? Integer.parseInt(parts2[i].trim()) : 0;
			if (v1 != v2) {
				// Only 1 or -1 is returned here, never the difference.
				return v1 > v2 ? 1 : -1;
			}
		}
		return 0;
	}
}
