// Stand-in for the game-services plug-in (a sign-in service not rebuilt here): it only notes its start.
package com.cachies.ggs;

public class NativeInterface {
	public static boolean started;

	public static void init()
	{
		started = true;
	}
}
