/*
 * Shows the app's HTML pages in a WebView whose script reaches a JsInterface bridge under the name
 * Android. onCreate picks the page from the launching intent's isWaitingAct extra, then starts
 * GPSLocation and the interstitial load. getSearchCoords geocodes an address and keeps the first
 * hit in the public latGlob and lonGlob fields.
 */
package com.SelmeLor;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class MainActivity extends Activity {
    /**
     * Key of the boolean intent extra; true makes onCreate load pleaseWaitURL instead of
     * index.html.
     */
    public static String isWaitingActStr = "isWaitingAct";

    public WebView webView;
    public Location curLocation;
    /**
     * Both stay empty until getSearchCoords finds a place.
     */
    public String lonGlob = "";
    public String latGlob = "";
    public AdmobInterstital admobInterstital = new AdmobInterstital();
    public String pleaseWaitURL = "file:///android_asset/pleasewait.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // Without JavaScript the page could not call the bridge registered below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsInterface(this, webView), "Android");
        setContentView(webView);

        if (getIntent().getBooleanExtra(isWaitingActStr, false))
            webView.loadUrl(pleaseWaitURL);
        else
            webView.loadUrl("file:///android_asset/index.html");

        GPSLocation.getLocation(this);
        admobInterstital.LoadIntAd(this);
    }

    /**
     * Blocks on the network on the calling thread, so it must run off the main thread, where
     * Android throws NetworkOnMainThreadException.
     */
    public void getSearchCoords(String address) {
        HttpURLConnection urlConnection = null;
        try {
            // The address is form-encoded, so "Main Street" is sent as Main+Street; limit=1 asks
            // for at most one result, which is why only index 0 is read.
            URL url = new URL(EasyWebRequest.searchBaseUrl + "/search?q=" + URLEncoder.encode(address, "UTF-8") + "&format=json&limit=1");
            urlConnection = (HttpURLConnection) url.openConnection();
            JSONArray found = new JSONArray(new EasyWebRequest().getStringFromStream(urlConnection.getInputStream()));
            if (found.length() > 0) {
                JSONObject place = found.getJSONObject(0);
                latGlob = place.getString("lat");
                // A failed or empty search keeps the old values; if lat is read but lon is
                // missing, only latGlob changes before the exception is caught.
                lonGlob = place.getString("lon");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The null check covers a failure before openConnection returned.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
