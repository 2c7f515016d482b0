/*
 * Exposes methods to the page in a WebView through @JavascriptInterface, so they run on a WebView
 * background thread, not the UI thread. Page calls are wired to MainActivity state (curLocation,
 * lonGlob, latGlob, admobInterstital), to ControlsUtil, to shared preferences and to
 * EasyWebRequest. EasyWebRequest's results come back as javascript: calls rather than return
 * values. The constructor sets ControlsUtil.context, which the ControlsUtil-backed methods rely
 * on. Values reach the page as strings, with "-1" or "" meaning not available.
 */
package com.SelmeLor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class JsInterface {
    private WebView webView;
    private MainActivity context;
    /**
     * Set after the first call that finds no location, so getLat opens the GPS settings screen at
     * most once per instance.
     */
    public boolean isLocWindowOpened=false;
    public JsInterface(MainActivity context,WebView webView){
        this.webView = webView;
        this.context = context;
        ControlsUtil.context = context;

    }

    @JavascriptInterface
    public String getLat() {

        if (context.curLocation != null)
            return context.curLocation.getLatitude()+"";
        else{

            // With no fix, the first call opens the GPS settings only if GPS is off. Later calls
            // just return "-1".
            if (!isLocWindowOpened) {
                if (!ControlsUtil.IsGPSOn()) {
                    ControlsUtil.openGPSSettingsIntent();
                }
                isLocWindowOpened=true;
            }

            return "-1";
        }
    }

    @JavascriptInterface
    public String getLon(){
        //does not involve an activity jump
        if(context.curLocation!=null)
            return context.curLocation.getLongitude()+"";
        else{


            return "-1";
        }
    }
    @JavascriptInterface
    public String getCountry(){
        //does not involve an activity jump
        return context.getResources().getConfiguration().locale.getDisplayCountry();
    }
    @JavascriptInterface
    public void saveInDevice(String value){
        //does not involve an activity jump
        SharedPreferences.Editor editor=context.getPreferences(Context.MODE_PRIVATE).edit();
        // Newlines are stored as a backslash followed by n; getFromDevice does not reverse this.
        value = value.replace("\n","\\n");
        editor.putString("html",value);
        editor.commit();
    }
    @JavascriptInterface
    public String getFromDevice(){
        //does not involve an activity jump
        return context.getPreferences(Context.MODE_PRIVATE).getString("html","{id: 10, title: \" list\", limit: 2000, items : []}");
    }
    @JavascriptInterface
    public String getGPSStatus(){
        //does not involve an activity jump
        return String.valueOf(ControlsUtil.IsGPSOn());
    }

    @JavascriptInterface
    public void openGPSWindow(){
        ControlsUtil.openGPSSettingsIntent();
    }

    @JavascriptInterface
    public void GetAddressCrd(final String search){
        // The blocking request runs on a new thread. Its result reaches the page through
        // getSearchResponseJson, not through a return value.
        new Thread(){
            @Override
            public void run() {
                EasyWebRequest webRequest= new EasyWebRequest();
                webRequest.GetSearchAddr(context,search);

            }
        }.start();
    }

    @JavascriptInterface
    public void GetImgNamFromURL(){
        new Thread(){
            @Override
            public void run() {
                EasyWebRequest webRequest= new EasyWebRequest();
                webRequest.GetUrlOfNew(context);

            }
        }.start();
    }



    @JavascriptInterface
    public String getLatLonFromAddress(String postCode)  {

        // After getSearchCoords, a non-empty lonGlob returns "lon lat" and clears both fields so
        // the next call does not reuse them. An empty lonGlob returns "". Example: a lonGlob of
        // "2.35" and a latGlob of "48.85" give "2.35 48.85".
        context.getSearchCoords(postCode);

        String lonLat=context.lonGlob + " " + context.latGlob;

        if((context.lonGlob.length()==0)) return "";
        else {

            context.lonGlob = "";
            context.latGlob = "";
            return lonLat;
        }
    }


    @JavascriptInterface
    public void openMarket(String packName){
        try {
            // The market: scheme is tried first, with a fallback to the web store page when no
            // activity handles it.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+packName)));
        }
    }

    @JavascriptInterface
    public String getPackName(){

        return context.getPackageName();
    }
    @JavascriptInterface
    public void  Exit(){
        context.finish();
    }

    @JavascriptInterface
    public String  GetRecord(){

        // A missing record reads as "" from Load_pref and is reported as "0".
        String lastmillis = Load_pref("record");
        if(lastmillis.length() == 0)
            return "0";
        else
            return lastmillis;
    }

    @JavascriptInterface
    public void SetRecord(String millis){

       Save_pref("record", millis);
    }

    @JavascriptInterface
    public String Load_pref(String key){

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return  preferences.getString(key, "");
    }
    @JavascriptInterface
    public void Save_pref(String key,String value){

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(key, value);
        editor.commit();
    }

    @JavascriptInterface
    public void StartIntIfLoaded() {

        // The ad check and startActivity run on the UI thread. If an ad is loaded, MainActivity is
        // started again with isWaitingActStr set to true; otherwise nothing happens.
        context.runOnUiThread(new Runnable() {
            public void run() {
                if (context.admobInterstital.CheckIfLoaded()) {
                    Intent myIntent = new Intent(context, MainActivity.class);
                    myIntent.putExtra(MainActivity.isWaitingActStr, true);
                    context.startActivity(myIntent);
                }
            }
        });

    }


    @JavascriptInterface
    public void SaveChangeIntIfLoaded() {


        context.runOnUiThread(new Runnable() {
            public void run() {
                if (context.admobInterstital.CheckIfLoaded()) {

                    // Loads pleaseWaitURL into this WebView instead of starting a new activity.
                    webView.loadUrl(context.pleaseWaitURL);
                }
            }
        });

    }

    @JavascriptInterface
    public void startIntAfterWaiting() {


        try {
            context.runOnUiThread(new Runnable() {
                public void run() {
                        // Shows the ad if one is loaded, then finishes the activity right away in
                        // the same Runnable.
                        context.admobInterstital.ShowAd(context);
                    Exit();
                }
            });
        } catch (Exception ex) {

        }

    }


}
