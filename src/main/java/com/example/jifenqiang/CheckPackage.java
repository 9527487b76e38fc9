/*
 * Tells whether a package is installed by asking PackageManager for its info and treating
 * NameNotFoundException as not installed.
 */
package com.example.jifenqiang;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckPackage {

	// 该包名的应用是否已安装
	public boolean isInstall(String pkg, Context context) {
		try {
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
