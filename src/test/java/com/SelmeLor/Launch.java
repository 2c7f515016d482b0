/*
 * Smoke run that points EasyWebRequest's two base URLs at a local LookupServer, starts
 * MainActivity and prints the loaded page, whether the Android bridge is registered and whether
 * the interstitial loaded. It asserts nothing, so it only fails if startup throws.
 */
package com.SelmeLor;

import static org.robolectric.Shadows.shadowOf;

import lookup.LookupServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app under Robolectric, its web lookups served by stubs/lookup: mvn -q test -Dtest=Launch
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        LookupServer server = new LookupServer();
        // Both URLs are set before the activity is built, so any lookup made during startup
        // reaches the local server.
        EasyWebRequest.searchBaseUrl = server.url();
        EasyWebRequest.gamesBaseUrl = server.url();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Loaded: " + shadowOf(activity.webView).getLastLoadedUrl());
        System.out.println("Bridge: " + (shadowOf(activity.webView).getJavascriptInterface("Android") != null ? "Android" : "none"));
        System.out.println("Interstitial loaded: " + activity.admobInterstital.CheckIfLoaded());
        server.stop();
    }
}
