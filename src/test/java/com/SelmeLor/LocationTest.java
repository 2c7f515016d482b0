/*
 * Drives GPSLocation through Robolectric's simulated LocationManager and reads results back
 * through the bridge. It covers the distance formula, which page function a new fix calls, and
 * what happens when there is no fix and GPS is off.
 */
package com.SelmeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final JsInterface bridge = (JsInterface) shadowOf(activity.webView).getJavascriptInterface("Android");
    private final LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

    /**
     * simulateLocation hands the fix to registered listeners, and idling the main looper runs
     * anything they posted, so the page call has happened before the asserts.
     */
    private void feed(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        shadowOf(locationManager).simulateLocation(location);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void distanceOfAKilometreAndOfNone() {
        // 0.009 degrees of latitude is about 0.009 × 111,195 m ≈ 1,001 m, inside the 10 m
        // tolerance.
        assertEquals(1000, GPSLocation.GPsToMeter(52.5200, 13.4050, 52.5290, 13.4050), 10);
        // Identical points must give exactly zero, hence a tolerance of 0.
        assertEquals(0, GPSLocation.GPsToMeter(40.0, 13.0, 40.0, 13.0), 0);
    }

    @Test
    public void smallMoveMovesTheMarkerAndALargerOneChangesThem() {
        feed(52.5200, 13.4050);
        assertEquals("javascript:moveToMarker();", shadowOf(activity.webView).getLastLoadedUrl());
        // Coordinates come back as Java prints doubles, so 52.5200 reads as "52.52".
        assertEquals("52.52", bridge.getLat());
        assertEquals("13.405", bridge.getLon());
        // This fix is 0.0009 degrees north of the first, about 100 m.
        feed(52.5209, 13.4050);
        assertEquals("javascript:changeMarkers();", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("52.5209", bridge.getLat());
    }

    @Test
    public void noLocationWithGpsOffOpensTheSettingsOnce() {
        // No fix has been fed in this test, so getLat has no position to report.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertEquals("-1", bridge.getLat());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // The second call still returns "-1" but must not open the settings again.
        assertEquals("-1", bridge.getLat());
        // getNextStartedActivityForResult removes what it returns, so null here means no second
        // start.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
