/*
 * Checks, under Robolectric, how com.ralvora.NativeInterface takes a hardware id from the
 * ANDROID_ID secure setting and how it manages one static wake lock. Each test builds a fresh Main
 * first, and the setup also clears the shared wakeLock static, so the order of calls within a test
 * is the only state that matters.
 */
package com.branoza.kob2.android.full;

import static org.junit.Assert.*;

import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.ralvora.NativeInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineJobsTest {
	private Main main;

	@Before public void start()
	{
		main = Robolectric.buildActivity(Main.class).setup().get();
		// wakeLock is a static field shared by every test in the run, so it is nulled here to keep
		// a lock from an earlier test out of this one.
		NativeInterface.wakeLock = null;
	}

	@Test public void hardwareIdIsTheAndroidId()
	{
		Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		assertEquals("9774d56d682e549c", NativeInterface.getUniqueHardwareId());
	}

	@Test public void hardwareIdFallsBackToTheDeviceWhenAndroidIdIsEmptyOrUnset()
	{
		// Both an empty value and a null value must give Build.DEVICE; either one alone passing is
		// not enough.
		for (String androidId : new String[] {"", null}) {
			Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
			assertEquals(Build.DEVICE, NativeInterface.getUniqueHardwareId());
		}
	}

	@Test public void wakeLockIsAcquiredOnceAndReleasedByDisable()
	{
		NativeInterface.enableWakeLock();
		PowerManager.WakeLock lock = NativeInterface.wakeLock;
		assertTrue(lock.isHeld());
		// A second enable while a lock is held must keep the same lock object, which the
		// assertSame below checks.
		NativeInterface.enableWakeLock();
		assertSame(lock, NativeInterface.wakeLock);
		NativeInterface.disableWakeLock();
		assertFalse(lock.isHeld());
		assertNull(NativeInterface.wakeLock);
	}
}
