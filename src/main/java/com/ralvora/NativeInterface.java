/*
 * Supplies a device identifier, checks the store listing page for a newer version of the app, and
 * keeps the screen awake on request, all through static members. The identifier and update code
 * read the activity and version name held in com.april.NativeInterface. checkForUpdates fetches
 * the page on a new thread and reports only by setting updateVersion, which stays empty until a
 * strictly higher version is found. enableWakeLock and disableWakeLock share the wakeLock field,
 * so calls can repeat in any order without acquiring or releasing twice.
 */
package com.ralvora;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class NativeInterface {

    /**
     * Marker searched for in each page line; the version text starts right after it.
     */
    public static final String htmlTagsVersion = "itemprop=\"softwareVersion\"> ";
    /**
     * Text that ends the version; the split keeps what precedes it.
     */
    public static final String htmlTagsWrapped = "  </div> </div>";

    /**
     * Set only from the background thread started by checkForUpdates.
     */
    public static String updateVersion = "";
    public static final String LOG_TAG = "ralvora";
    public static String rootWeb = "https://play.google.com/store/apps/details?id=";
    public static final String packageNotPublishedIdentifier = "We're sorry, the requested URL was not found on this server.";
    /**
     * Matches digits and dots with optional surrounding whitespace, so "1.2.3" and " 1.2 " pass
     * but "1.2-beta" does not; the empty string also passes.
     */
    public static final String versionRegex = "\\s*[\\.0-9]*\\s*";

    /**
     * Tries the secure Android ID, then Build.DEVICE, MODEL and PRODUCT, taking the first
     * non-empty value; any exception moves on to the next source.
     */
    public static String getUniqueHardwareId() {
        String id = "";
        if (id.equals("")) {
            try {
                // Settings.Secure.getString may return null, which the next check handles.
                id = Settings.Secure.getString(com.april.NativeInterface.activity.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } catch (Throwable ignored) {}
        }
        if (id == null || id.equals("")) {
            try {
                id = Build.DEVICE;
            } catch (Throwable ignored) {}
        }
        if (id.equals("")) {
            try {
                id = Build.MODEL;
            } catch (Throwable ignored) {}
        }
        if (id.equals("")) {
            try {
                id = Build.PRODUCT;
            } catch (Throwable ignored) {}
        }
        if (id.equals("")) {
            // Fixed value used when every earlier source was empty.
            id = "android_unique_hardware_id";
        }
        return id;
    }

    public static  void checkForUpdates() {
        // The installed version must be non-empty and only digits and dots before any network work
        // starts.
        if (!com.april.NativeInterface.versionName.equals("")) {
            if (com.april.NativeInterface.versionName.matches(versionRegex)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            URL url = new URI(rootWeb + com.april.NativeInterface.activity.getPackageName()).toURL();
                            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                            try {
                                String versionDownloadable = null;
                                BufferedReader r = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                                // Reads the whole page, so if the marker is on several lines the
                                // last one wins.
                                for(String line; (line = r.readLine()) != null; ) {
                                    if (line.contains(htmlTagsVersion)) {
                                        // For a line ending in itemprop="softwareVersion"> 1.4.2
                                        // </div> </div>, the text after the last marker is "1.4.2
                                        // </div> </div>", and the split leaves "1.4.2".
                                        versionDownloadable = line.substring(line.lastIndexOf(htmlTagsVersion) + htmlTagsVersion.length()).split(htmlTagsWrapped)[0];
                                    }
                                }
                                if (versionDownloadable != null) {
                                    if (versionDownloadable.matches(versionRegex)) {
                                        if (!com.april.NativeInterface.versionName.equals(versionDownloadable)) {
                                            versionDownloadable = versionDownloadable.trim();
                                            try {
                                                // Compared part by part, a missing part as 0. An
                                                // empty or overlong part throws NumberFormatException,
                                                // which leaves updateVersion unchanged.
                                                String[] currentVersion = com.april.NativeInterface.versionName.split("\\.");
                                                String[] checkVersion = versionDownloadable.split("\\.");
                                                int order = 0;
                                                // Stops at the first differing part: current "1.4"
                                                // against "1.10" compares 1 with 1, then 4 with 10,
                                                // giving a negative order; "2.0" against "2" stays
                                                // 0.
                                                for (int i = 0; order == 0 && i < Math.max(currentVersion.length, checkVersion.length); i++) {
                                                    order = Integer.compare(i < currentVersion.length ? Integer.parseInt(currentVersion[i]) : 0,
                                                            i < checkVersion.length ? Integer.parseInt(checkVersion[i]) : 0);
                                                }
                                                // Only a strictly newer store version is recorded.
                                                if (order < 0) {
                                                    updateVersion = versionDownloadable;
                                                }
                                            } catch (NumberFormatException ignored) {
                                            }
                                        }
                                    }
                                }
                            } finally {
                                // Runs whether reading succeeds or throws.
                                urlConnection.disconnect();
                            }
                        }  catch (URISyntaxException e) {
                            // Errors are only logged; the thread ends and updateVersion is
                            // unchanged.
                            Log.e(LOG_TAG, e.toString());
                        } catch (MalformedURLException e) {
                            Log.e(LOG_TAG, e.toString());
                        } catch (IOException e) {
                            Log.e(LOG_TAG, e.toString());
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Null means no lock is held.
     */
    public static PowerManager.WakeLock wakeLock = null;
    public static void enableWakeLock()
    {
        if (wakeLock == null) {
            PowerManager mgr = (PowerManager) com.april.NativeInterface.activity.getSystemService(Context.POWER_SERVICE);
            // Acquired without a timeout, so the screen stays bright until disableWakeLock.
            wakeLock = mgr.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, com.april.NativeInterface.activity.getPackageName());
            wakeLock.acquire();
        }
    }
    public static void disableWakeLock()
    {
        if (wakeLock != null) {
            wakeLock.release();
            // Clearing the field lets a later enableWakeLock create and acquire a new lock.
            wakeLock = null;
        }
    }
}
