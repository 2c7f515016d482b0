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
                        curActivity.curLocation = location;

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
                    Location last = lm.getLastKnownLocation(lo);
                    if (last != null)
                        curActivity.curLocation = last;
                }
            }
        } catch (Exception e) {
            String err=e.getMessage();
        }
        return null;
    }


    public static double GPsToMeter(double Wi1,double La1,double Wi2,double La2)
    {

        double curWin =  Wi1/57.32484f;
        double curLam =  La1/57.32484f;
        double startWin=  Wi2/57.32484f;
        double startLam =  La2/57.32484f;

        double metertAngle = Math.acos(Math.min(1, Math.cos(curWin)*Math.cos(curLam)*Math.cos(startWin)*Math.cos(startLam)+
                Math.cos(curWin)*Math.sin(curLam)*Math.cos(startWin)*Math.sin(startLam)+
                Math.sin(curWin)*Math.sin(startWin)));

        return  6366000*metertAngle;

    }

}
