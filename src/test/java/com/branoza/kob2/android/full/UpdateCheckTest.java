/*
 * Checks that the update check sets updateVersion only when the local Store publishes a higher
 * version for this package than the installed one, and leaves it at "" otherwise. Each test gets a
 * fresh Store, points rootWeb at it and resets updateVersion, and stopStore shuts the server down
 * afterwards.
 */
package com.branoza.kob2.android.full;

import static org.junit.Assert.assertEquals;

import com.ralvora.NativeInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import store.Store;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
	private Store store;
	private String packageName;

	@Before public void start() throws Exception
	{
		packageName = Robolectric.buildActivity(Main.class).setup().get().getPackageName();
		// Port 0 lets the system pick a free port, so the URL has to come from store.rootWeb()
		// rather than being fixed.
		store = new Store(0);
		NativeInterface.rootWeb = store.rootWeb();
		NativeInterface.updateVersion = "";
	}

	@After public void stopStore()
	{
		store.stop();
	}

	@Test public void higherStoreVersionSetsUpdateVersion() throws Exception
	{
		store.publish(packageName, "1.0.1");
		Start.checkForUpdates();
		assertEquals("1.0.1", NativeInterface.updateVersion);
	}

	@Test public void equalOrLowerStoreVersionLeavesItUnchanged() throws Exception
	{
		// The installed version is 1.0, so an equal 1.0 and a lower 0.9 must both leave
		// updateVersion at "".
		for (String version : new String[] {"1.0", "0.9"}) {
			store.publish(packageName, version);
			Start.checkForUpdates();
			assertEquals("", NativeInterface.updateVersion);
		}
	}

	@Test public void unpublishedPackageLeavesItUnchanged() throws Exception
	{
		// With nothing published, the store answers 404 with the not-published page.
		Start.checkForUpdates();
		assertEquals("", NativeInterface.updateVersion);
	}

	@Test public void installedVersionOtherThanDigitsAndDotsIsNotChecked() throws Exception
	{
		// The "-beta" suffix means the version is not only digits and dots, so even the higher 2.0
		// must be ignored.
		com.april.NativeInterface.versionName = "1.0-beta";
		store.publish(packageName, "2.0");
		Start.checkForUpdates();
		assertEquals("", NativeInterface.updateVersion);
	}
}
