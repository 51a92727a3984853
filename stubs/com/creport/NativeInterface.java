// Stand-in for the crash-report plug-in (a service not rebuilt here): it only keeps the key.
package com.creport;

public class NativeInterface {
	public static String apiKey;

	public static void init(String key)
	{
		apiKey = key;
	}
}
