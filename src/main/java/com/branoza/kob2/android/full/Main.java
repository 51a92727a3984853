/*
 * Android activity that loads the native "kob2" library, initializes three native bridges when
 * constructed, then directs archive loading to the installed APK path once created.
 */
package com.branoza.kob2.android.full;

import android.os.Bundle;

import com.april.Activity;
import com.creport.NativeInterface;

public class Main extends Activity {
	static {
		// Runs once at class load, before the constructor, so the native init calls below have
		// their library available.
		System.loadLibrary("kob2");
	}
	
	protected final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
	
	public Main()
	{
		NativeInterface.init(FLURRY_API_KEY);
		com.cfacebook.NativeInterface.init();
		com.cachies.ggs.NativeInterface.init();
	}

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		forceArchivePath(com.april.NativeInterface.apkPath);
	}
}
