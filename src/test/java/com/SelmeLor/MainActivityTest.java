/*
 * Checks which page MainActivity loads at start and the bridge's interstitial flow.
 * StartIntIfLoaded starts a new MainActivity flagged as waiting, SaveChangeIntIfLoaded loads the
 * please-wait page in place, and startIntAfterWaiting shows the ad and finishes the activity.
 */
package com.SelmeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private JsInterface bridge() {
        return (JsInterface) shadowOf(activity.webView).getJavascriptInterface("Android");
    }

    @Test
    public void startLoadsThePageWithTheBridge() {
        // Without the extra, onCreate loads index.html.
        assertEquals("file:///android_asset/index.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertNotNull(bridge());
    }

    @Test
    public void waitingStartLoadsPleaseWait() {
        Intent intent = new Intent().putExtra(MainActivity.isWaitingActStr, true);
        // The intent passed here becomes getIntent(), so onCreate sees the extra and loads
        // pleaseWaitURL.
        MainActivity waiting = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(waiting.pleaseWaitURL, shadowOf(waiting.webView).getLastLoadedUrl());
    }

    @Test
    public void startIntIfLoadedStartsAWaitingActivity() {
        bridge().StartIntIfLoaded();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Only the class name is compared, so the package of the component does not matter.
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra(MainActivity.isWaitingActStr, false));
    }

    @Test
    public void saveChangeIntIfLoadedLoadsPleaseWait() {
        bridge().SaveChangeIntIfLoaded();
        assertEquals(activity.pleaseWaitURL, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void startIntAfterWaitingShowsTheAdAndFinishes() {
        // InterstitialAd.load here calls onAdLoaded before returning, so the ad is ready as soon
        // as setup ends.
        assertTrue(activity.admobInterstital.CheckIfLoaded());
        bridge().startIntAfterWaiting();
        // show reports dismissal before it returns, so whatever runs on dismissal has already
        // happened when these asserts run.
        assertFalse(activity.admobInterstital.CheckIfLoaded());
        assertTrue(activity.isFinishing());
    }
}
