/*
 * Runs blocking HTTP GETs and hands each response body to the page in MainActivity's webView as a
 * javascript: call. Connections open on the calling thread, so JsInterface starts a new Thread for
 * each request. Only the loadUrl step is posted back to the WebView. getStringFromStream reads the
 * whole body as UTF-8 text.
 */
package com.SelmeLor;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

public class EasyWebRequest {
    static String searchBaseUrl = "https://nominatim.openstreetmap.org";
    static String gamesBaseUrl = "https://games-catalog.example";

    public void GetSearchAddr(final MainActivity act,String address){
        HttpURLConnection urlConnection = null;
        try {
            // The address is appended as given, without URL encoding, and the query asks for at
            // most one JSON result.
            URL url = new URL(searchBaseUrl+"/search?q="+address+"&format=json&limit=1");
            urlConnection = (HttpURLConnection) url.openConnection();


            InputStream in = urlConnection.getInputStream();

            final String result=getStringFromStream(in);

            act.webView.post(new Runnable() {
                public void run() {

                    try {
                        // The body is inserted without quotes, so the page receives it as a
                        // JavaScript literal; any loadUrl exception is swallowed.
                        act.webView.loadUrl("javascript:getSearchResponseJson("+result+")");
                    } catch (Exception ex) {
                    }

                }
            });



        } catch (Exception e) {
            // On any network or read failure the stack trace is printed and the page is never
            // called back.
            e.printStackTrace();
            } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }


    }

    public void GetUrlOfNew(final MainActivity act){
        HttpURLConnection urlConnection = null;
        try {
          String packName=  act.getPackageName();
            URL url = new URL(gamesBaseUrl+"/games/gameNameReq.asp?appName="+packName);
            urlConnection = (HttpURLConnection) url.openConnection();


            InputStream in = urlConnection.getInputStream();

            final String result=getStringFromStream(in);

            // The response is expected to have three parts separated by _split_. With fewer parts,
            // the array access in the posted Runnable throws, the exception is swallowed, and the
            // page gets no call.
            final String[] resultParts = result.split("_split_");

            act.webView.post(new Runnable() {
                public void run() {

                    try {
                        act.webView.loadUrl("javascript:setImageAndHtml("+resultParts[0]+","+resultParts[1]+","+resultParts[2]+")");
                    } catch (Exception ex) {
                    }

                }
            });



        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }


    }



    /**
     * Reads up to 1024 chars at a time until read returns -1. An IOException ends the loop early
     * and returns the text read so far.
     */
    String getStringFromStream(InputStream stream){
        int n = 0;
        char[] buffer = new char[1024];
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(stream, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringBuilder builder = new StringBuilder();
        while (true) {
            try {
                n = reader.read(buffer, 0, buffer.length);
            } catch (IOException e) {
                e.printStackTrace();
                return builder.toString();
            }
            if (n < 0) return builder.toString();
            builder.append(buffer, 0, n);
        }
    }


}
