package com.SelmeLor;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app under Robolectric: mvn -q test -Dtest=Launch
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Loaded: " + shadowOf(activity.webView).getLastLoadedUrl());
        System.out.println("Bridge: " + (shadowOf(activity.webView).getJavascriptInterface("Android") != null ? "Android" : "none"));
        System.out.println("Interstitial loaded: " + activity.admobInterstital.CheckIfLoaded());
    }
}
