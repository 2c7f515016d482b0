/*
 * Checks ControlsUtil's static device controls against Robolectric's simulated system: Wi-Fi and
 * Bluetooth toggles flip their state, airplane mode opens its settings screen, the screen lock
 * timeout reads back as set, and the brightness level has a floor. JUnit builds a new instance for
 * each test, so each one starts with a freshly created MainActivity.
 */
package com.SelmeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControlsUtilTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void wifiToggles() {
        // Reading the start state instead of setting it lets the test hold whichever Wi-Fi default
        // the simulated system starts with.
        boolean on = ControlsUtil.IsWifiOn();
        ControlsUtil.toggleWifi();
        assertEquals(!on, ControlsUtil.IsWifiOn());
    }

    @Test
    public void bluetoothToggles() {
        // Forcing the adapter off makes the first toggle's expected result known.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);
        ControlsUtil.toggleBluetooth();
        assertTrue(ControlsUtil.IsBluetoothOn());
        ControlsUtil.toggleBluetooth();
        assertFalse(ControlsUtil.IsBluetoothOn());
    }

    @Test
    public void airplaneModeOpensItsSettings() {
        ControlsUtil.toggleAirplaneMode();
        // The intent is looked up among activities started for a result, so the toggle must use
        // startActivityForResult rather than startActivity.
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void screenLockTimeout() {
        ControlsUtil.setScreenLockTimeout(30000);
        assertEquals(30000, ControlsUtil.getScreenLockTimeout());
    }

    @Test
    public void screenLevelRoundsDownToTensWithAFloorOfOne() {
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        assertEquals(70, ControlsUtil.GetScreenLevel());
        // Zero brightness checks the floor: a level that would round down to nothing is reported
        // as 1.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
        assertEquals(1, ControlsUtil.GetScreenLevel());
    }
}
