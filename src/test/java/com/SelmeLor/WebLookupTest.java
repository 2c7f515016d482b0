/*
 * Runs the bridge's network lookups against a LookupServer on a loopback port. EasyWebRequest's
 * static base URLs are pointed at it before each activity is built, and the server is stopped
 * after each test. Asynchronous answers are awaited through nextPageCall, while
 * getLatLonFromAddress answers directly.
 */
package com.SelmeLor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import lookup.LookupServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WebLookupTest {
    private LookupServer server;
    private MainActivity activity;
    private JsInterface bridge;

    @Before
    public void start() throws Exception {
        server = new LookupServer();
        EasyWebRequest.searchBaseUrl = server.url();
        EasyWebRequest.gamesBaseUrl = server.url();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        bridge = (JsInterface) shadowOf(activity.webView).getJavascriptInterface("Android");
    }

    @After
    public void stop() {
        server.stop();
    }

    // The bridge answers on its own thread, posting the page call back to the main looper.
    private String nextPageCall() throws InterruptedException {
        // This is still the previous page call, because the answer only lands when the main looper
        // is idled below.
        String page = shadowOf(activity.webView).getLastLoadedUrl();
        // Polls up to 100 times at 50 ms, about 5 s. An answer equal to the previous URL cannot be
        // told from no answer, so it costs the full wait, and a missing answer returns the old URL
        // for the assert to reject.
        for (int i = 0; i < 100 && page.equals(shadowOf(activity.webView).getLastLoadedUrl()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    @Test
    public void addressSearchAnswersThePage() throws Exception {
        bridge.GetAddressCrd("berlin");
        // "berlin" matches "Berlin, Germany" regardless of case, and the server's JSON array is
        // passed to getSearchResponseJson unchanged.
        assertEquals("javascript:getSearchResponseJson([{\"lat\":\"52.5200\",\"lon\":\"13.4050\",\"display_name\":\"Berlin, Germany\"}])", nextPageCall());
        bridge.GetAddressCrd("Atlantis");
        // An unmatched address gives an empty array rather than no call.
        assertEquals("javascript:getSearchResponseJson([])", nextPageCall());
    }

    @Test
    public void latLonFromAddress() {
        // The answer is longitude first, then latitude, separated by a space.
        assertEquals("13.4050 52.5200", bridge.getLatLonFromAddress("Berlin, Germany"));
        // The activity's coordinate fields stay empty after this lookup.
        assertEquals("", activity.lonGlob);
        assertEquals("", activity.latGlob);
        // An unmatched address gives an empty string.
        assertEquals("", bridge.getLatLonFromAddress("Atlantis"));
    }

    @Test
    public void newestGameOtherThanTheAppsOwn() throws Exception {
        bridge.GetImgNamFromURL();
        // The server answers with image URL, html and package joined by _split_, and these arrive
        // as the three arguments in that order; the app's own package is skipped when choosing the
        // newest entry.
        assertEquals("javascript:setImageAndHtml('http://games-catalog.example/images/racer.png','<b>Racer</b> - fast cars','com.example.racer')", nextPageCall());
    }
}
