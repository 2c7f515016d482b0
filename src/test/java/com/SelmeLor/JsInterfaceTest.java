/*
 * Exercises the JsInterface that MainActivity registers, fetched back from the shadow WebView by
 * its Android name so it is the same object the page calls. It covers saved data, preferences and
 * the record, device details and exit, Play Store links with their browser fallback, and the GPS
 * status and settings screen.
 */
package com.SelmeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsInterfaceTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * Field initializers run in textual order, so activity must stay above this line or its
     * webView would not exist yet.
     */
    private final JsInterface bridge = (JsInterface) shadowOf(activity.webView).getJavascriptInterface("Android");

    @Test
    public void savedDataComesBackEscaped() {
        // With nothing saved, the literal list text is returned; a real newline saved afterwards
        // comes back as the two characters backslash and n.
        assertEquals("{id: 10, title: \" list\", limit: 2000, items : []}", bridge.getFromDevice());
        bridge.saveInDevice("a\nb");
        assertEquals("a\\nb", bridge.getFromDevice());
    }

    @Test
    public void prefsAndRecord() {
        // The record defaults to "0" before anything is set.
        assertEquals("0", bridge.GetRecord());
        bridge.SetRecord("1234");
        assertEquals("1234", bridge.GetRecord());
        bridge.Save_pref("name", "value");
        assertEquals("value", bridge.Load_pref("name"));
    }

    @Test
    public void countryPackageAndExit() {
        // These follow from Robolectric's default en-US locale and the application's package name.
        assertEquals("United States", bridge.getCountry());
        assertEquals("com.SelmeLor", bridge.getPackName());
        bridge.Exit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openMarketUsesTheMarketApp() {
        // Robolectric starts any intent here, so the market: link is accepted as is.
        bridge.openMarket("com.example.game");
        assertEquals(Uri.parse("market://details?id=com.example.game"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void openMarketFallsBackToTheStorePage() {
        Uri store = Uri.parse("http://play.google.com/store/apps/details?id=com.example.game");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the http store page resolves, and it must equal the fallback intent: ACTION_VIEW
        // with exactly this URI.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store), browser);
        // With activity checking on, starting the unresolvable market: intent throws
        // ActivityNotFoundException, which openMarket must handle by opening the store page.
        shadowOf(activity.getApplication()).checkActivities(true);
        bridge.openMarket("com.example.game");
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void gpsStatusAndWindow() {
        // The status comes back as the string "true", not a boolean.
        assertEquals("true", bridge.getGPSStatus());
        bridge.openGPSWindow();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
