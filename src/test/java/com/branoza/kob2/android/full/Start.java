/*
 * Runs the program once from end to end and prints each result instead of asserting. It builds
 * Main, sets ANDROID_ID, serves a version from a local Store and runs the update check against it,
 * then takes and drops the wake lock; UpdateCheckTest reuses checkForUpdates.
 */
package com.branoza.kob2.android.full;

import android.os.PowerManager;
import android.provider.Settings;

import com.ralvora.NativeInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import store.Store;

/** The program's start (see README): Robolectric, the host, creates Main, then this does the engine's part. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test public void start() throws Exception
	{
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		System.out.println("package: " + main.getPackageName());
		System.out.println("versionName: " + com.april.NativeInterface.versionName);
		System.out.println("apk path: " + com.april.NativeInterface.apkPath);
		System.out.println("archive path: " + main.archivePath);

		Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID,
				System.getProperty("androidId", "5a1e0c3d9b7f2468"));
		System.out.println("unique hardware id: " + NativeInterface.getUniqueHardwareId());

		Store store = new Store(0);
		// Publishing under the app's own package name is what lets the check find an entry, and
		// storeVersion defaults to 1.1.
		store.publish(main.getPackageName(), System.getProperty("storeVersion", "1.1"));
		NativeInterface.rootWeb = store.rootWeb();
		checkForUpdates();
		// The store is stopped only after checkForUpdates has joined the check's thread, so the
		// request has already been served.
		store.stop();
		System.out.println("updateVersion: " + NativeInterface.updateVersion);

		NativeInterface.enableWakeLock();
		PowerManager.WakeLock lock = NativeInterface.wakeLock;
		System.out.println("wake lock held: " + lock.isHeld());
		NativeInterface.disableWakeLock();
		System.out.println("wake lock held after disable: " + lock.isHeld());
	}

	/** Calls checkForUpdates() and waits for the thread it starts. */
	static void checkForUpdates() throws InterruptedException
	{
		// Live threads are snapshotted before the call, and any new non-daemon thread seen
		// afterwards is treated as the check's thread.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		NativeInterface.checkForUpdates();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// A new thread that has already ended before the second snapshot is not joined, which
			// does no harm because its work is done.
			if (!before.contains(thread) && !thread.isDaemon()) {
				thread.join();
			}
		}
	}
}
