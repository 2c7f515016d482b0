/*
 * Reads and changes device settings through static methods: Wi-Fi, GPS, Bluetooth, mobile data,
 * airplane mode, screen timeout and brightness. All methods except the Bluetooth ones use the
 * static context Activity, which must be assigned first; JsInterface's constructor does this.
 * Where a setting is not changed directly, the matching system settings screen is opened with
 * request code 100. Each toggle reads the current state first and then requests the opposite one.
 */
package com.SelmeLor;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ControlsUtil {


    /**
     * Activity used for system services, the content resolver and starting settings screens. It
     * stays null until assigned.
     */
    public static Activity context;

    public static boolean IsWifiOn()
    {

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Only WIFI_STATE_ENABLED counts as on; the enabling, disabling and unknown states all
        // return false.
        return  wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED;



    }
    public static void toggleWifi () {

        // A radio that is still in WIFI_STATE_ENABLING reads as off here, so the toggle asks to
        // enable it again.
        boolean   isWifiOn = IsWifiOn();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        // remake the WiFi state with the opposite status
        wifiManager.setWifiEnabled(!isWifiOn);

    }

    public static void openGPSSettingsIntent() {

        // Request code 100 is also used by toggleAirplaneMode, so a result handler cannot tell the
        // two screens apart by their code.
        context.startActivityForResult(new Intent(
                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS),100);
    }


    public static boolean IsGPSOn()
    {
        LocationManager locationManager = (LocationManager) context.getSystemService( Context.LOCATION_SERVICE );
        // Only the GPS provider is checked; network-based location being on does not make this
        // return true.
        if ( !locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER )) {
            return false;  }
        return true;
    }


    public static boolean IsBluetoothOn(){

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        // adapter is null in case the device has no BT capabilities
        if (adapter != null && adapter.getState() == BluetoothAdapter.STATE_ON) {
            return true;
        }
        return false;
    }


    public static void toggleBluetooth () {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            // Only the two settled states are acted on. While the adapter is turning on or off,
            // the call does nothing.
            if (adapter.getState() == BluetoothAdapter.STATE_ON) {
                adapter.disable();
            } else if (adapter.getState() == BluetoothAdapter.STATE_OFF) {
                adapter.enable();
            }
        }
    }

    public static  boolean IsDataNetworkOn(){
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // get the actual status of data state
        int dataState = telephony.getDataState();

        // Only DATA_CONNECTED counts as on; the connecting, suspended and disconnected states
        // return false.
        return dataState == TelephonyManager.DATA_CONNECTED;

    }

    public static void toggleDataNetwork (){

        // declare the manager and the method
        final ConnectivityManager dataManager;
        Method dataMtd;

        // get the default object for the manager
        dataManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // prepare the mechanism for reflection
        try {
            // determine the name of the manager class
            Class dataManagerClass = Class.forName(dataManager.getClass().getName());

            // look up the hidden mService field of the manager
            Field connectivityManagerField = dataManagerClass.getDeclaredField("mService");
            connectivityManagerField.setAccessible(true);

            // get the object inside the field
            Object connectivityManager = connectivityManagerField.get(dataManager);
            Class connectivityServiceClass = Class.forName(connectivityManager.getClass().getName());

            // get the method we want
            dataMtd = connectivityServiceClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
            dataMtd.setAccessible(true);

            // get the actual status of data state
            boolean dataState = IsDataNetworkOn();

            // toggle
            dataMtd.invoke(connectivityManager, !dataState);

        } catch (ClassNotFoundException | IllegalArgumentException | IllegalAccessException
                | NoSuchMethodException | NoSuchFieldException | InvocationTargetException e) {
        }



    }

    public static boolean isAirplaneModeOn() {
        // Reads the Global key name through Settings.System. A missing value defaults to 0, which
        // counts as off.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static void toggleAirplaneMode() {
        // make sure the user has API Lvl 17 or above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // from API 17 on, open the airplane mode settings instead
            final Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
            context.startActivityForResult(intent,100);
        } else {
            //get the current state of airplane mode
            int modeStatus = Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
            // change it to the opposite
            Settings.System.putInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, modeStatus == 1 ? 0 : 1);

            // prepare intent to tell OS airplane has changed
            Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            // Example: a modeStatus of 0 writes 1 and broadcasts state true; a modeStatus of 1
            // writes 0 and broadcasts state false.
            intent.putExtra("state", modeStatus != 1);

            // broadcast the change
            context.sendBroadcast(intent);

        }
    }


    public static int getScreenLockTimeout() {
        int timeout=0;
        try {
            // If the setting is missing, the stack trace is printed and 0 is returned.
            timeout = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();

        }
        return timeout;
    }

    public static void setScreenLockTimeout(int timeout) {

        // The timeout is in milliseconds and is written without any range check.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,timeout);
    }


    public static int  GetScreenLevel() {

        // This default of 1 is kept when the brightness setting cannot be read.
        int result=1;

        try {
            result = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // brightness 0..255 as a percentage rounded down to tens, at least 1
        int level = (((int)Math.ceil(result / 2.55)) / 10) * 10;
     return   level >= 1 ? level : 1;
    }



}
