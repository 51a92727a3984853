// Stand-in for the game engine's activity (the engine's Java side can't be had here).
package com.april;

import android.content.pm.PackageManager;
import android.os.Bundle;

public class Activity extends android.app.Activity {
	/** The archive the engine reads its data from. */
	public String archivePath;

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		NativeInterface.activity = this;
		NativeInterface.apkPath = getPackageCodePath();
		try {
			NativeInterface.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public void forceArchivePath(String path)
	{
		archivePath = path;
	}
}
