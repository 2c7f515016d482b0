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
            String provider = lm.getBestProvider(new Criteria(), false);
            if (provider != null) {
               lm.requestLocationUpdates(provider, 0, 0, new LocationListener()
                {
                    @Override
                    public void onLocationChanged(Location location)
                    {
                        if(curActivity.curLocation==null)
                            curActivity.curLocation =location;

                        double meters = GPsToMeter(curActivity.curLocation.getLatitude(),
                        curActivity.curLocation.getLongitude(),
                        location.getLatitude(),
                        location.getLongitude());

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
                for (String lo : lm.getProviders(false)) {
                    curActivity.curLocation = lm.getLastKnownLocation(lo);
                }
            }
        } catch (Exception e) {
            String err=e.getMessage();
        }
        return null;
    }


    public static double GPsToMeter(double Wi1,double La1,double Wi2,double La2)
    {

        float curWin =  (float)(Wi1/57.32484f);
        float curLam =  (float)(La1/57.32484f);
        float startWin=  (float)(Wi2/57.32484f);
        float startLam =  (float)(La2/57.32484f);

        double metertAngle = Math.acos((float)Math.cos(curWin)*(float)Math.cos(curLam)*(float)Math.cos(startWin)*(float)Math.cos(startLam)+
                (float)Math.cos(curWin)*(float)Math.sin(curLam)*(float)Math.cos(startWin)*(float)Math.sin(startLam)+
                (float)Math.sin(curWin)*(float)Math.sin(startWin));

        return  6366000*metertAngle;

    }

}
