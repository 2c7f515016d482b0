/*
 * Tracks the device position into MainActivity.curLocation and tells the page in its webView how
 * to react to each new fix. getLocation registers a listener on the best provider and then seeds
 * curLocation from the last known fixes. It always returns null, so callers read curLocation
 * instead. GPsToMeter gives the distance between consecutive fixes, and that distance picks which
 * JavaScript function is called.
 */
package com.SelmeLor;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class GPSLocation {
     public static Location getLocation(final MainActivity curActivity) {
        try {
            LocationManager lm = (LocationManager) curActivity.getSystemService(Context.LOCATION_SERVICE);
            // Passing false lets a currently disabled provider be chosen. A null provider means
            // nothing is registered or seeded.
            String provider = lm.getBestProvider(new Criteria(), false);
            if (provider != null) {
               // A minimum time and distance of zero request every update the provider produces.
               lm.requestLocationUpdates(provider, 0, 0, new LocationListener()
                {
                    @Override
                    public void onLocationChanged(Location location)
                    {
                        // On the first fix, curLocation is set to that fix, so the distance below
                        // is 0 and the page only moves to the marker.
                        if(curActivity.curLocation==null)
                            curActivity.curLocation =location;

                        double meters = GPsToMeter(curActivity.curLocation.getLatitude(),
                        curActivity.curLocation.getLongitude(),
                        location.getLatitude(),
                        location.getLongitude());
                        curActivity.curLocation = location;

                        // A move of more than 30 from the previous fix redraws the markers;
                        // anything closer only calls moveToMarker.
                        if(meters>30)
                            curActivity.webView.loadUrl("javascript:changeMarkers();");
                        else
                            curActivity.webView.loadUrl("javascript:moveToMarker();");

                    }

                    @Override
                    public void onStatusChanged(String s, int i, Bundle bundle)
                    {

                    }

                    @Override
                    public void onProviderEnabled(String s)
                    {
                    }

                    @Override
                    public void onProviderDisabled(String s)
                    {

                    }
                });
                // Later providers in the list overwrite earlier ones, so the last non-null
                // last-known fix ends up in curLocation.
                for (String providerName : lm.getProviders(false)) {
                    Location last = lm.getLastKnownLocation(providerName);
                    if (last != null)
                        curActivity.curLocation = last;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Spherical law of cosines: the three products add up to the cosine of the central angle
     * between the points. Math.min clamps rounding above 1, which would make acos return NaN.
     * Example: identical points give a cosine of 1, an angle of 0 and a result of 0.
     */
    public static double GPsToMeter(double lat1,double lon1,double lat2,double lon2)
    {

        double curLat =  lat1/57.32484f;
        double curLon =  lon1/57.32484f;
        double startLat=  lat2/57.32484f;
        double startLon =  lon2/57.32484f;

        double centralAngle = Math.acos(Math.min(1, Math.cos(curLat)*Math.cos(curLon)*Math.cos(startLat)*Math.cos(startLon)+
                Math.cos(curLat)*Math.sin(curLon)*Math.cos(startLat)*Math.sin(startLon)+
                Math.sin(curLat)*Math.sin(startLat)));

        return  6366000*centralAngle;

    }

}
