/*
 * Checks that creating Main under Robolectric starts the crash-report, Facebook and game-services
 * plug-ins, hands the engine the activity and its version, and forces the archive path to the
 * activity's own package code path.
 */
package com.branoza.kob2.android.full;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test public void startSetsUpTheEngineAndForcesTheApkAsItsArchive()
	{
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertEquals(main.FLURRY_API_KEY, com.creport.NativeInterface.apiKey);
		assertTrue(com.cfacebook.NativeInterface.started);
		assertTrue(com.cachies.ggs.NativeInterface.started);
		assertSame(main, com.april.NativeInterface.activity);
		// The engine side reads versionName from package info in its onCreate, and that package
		// info reports 1.0 here.
		assertEquals("1.0", com.april.NativeInterface.versionName);
		assertEquals(main.getPackageCodePath(), main.archivePath);
	}
}
