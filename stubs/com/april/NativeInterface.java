// Stand-in for the game engine's Java interface (can't be had here): what the engine shares.
package com.april;

public class NativeInterface {
	public static Activity activity;
	public static String apkPath;
	public static String versionName = "";
}
