// Stand-in for the Facebook plug-in (a sign-in service not rebuilt here): it only notes its start.
package com.cfacebook;

public class NativeInterface {
	public static boolean started;

	public static void init()
	{
		started = true;
	}
}
