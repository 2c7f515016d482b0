/*
 * Loads one interstitial ad and keeps it in mInterstitialAd until it is dismissed or a load fails.
 * LoadIntAd must run first. CheckIfLoaded and ShowAd only read the reference that the load
 * callbacks set, so ShowAd does nothing if it is called before a load has finished.
 */
package com.SelmeLor;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdmobInterstital {
    /**
     * Ad unit id passed to every load request; it is static, so all instances share it.
     */
    static String adId = "ca-app-pub-0000000000000000/0000000000";

    public void LoadIntAd(Context activity)
    {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous: this call returns at once, and the reference keeps its old
        // value until one of the callbacks below runs.
        InterstitialAd.load(activity,adId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("Ad", "onAdLoaded");
                       // Registered on each loaded ad so that dismissing it clears the reference.
                       // CheckIfLoaded then returns false until the next LoadIntAd succeeds.
                       mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                           @Override
                           public void onAdDismissedFullScreenContent() {
                               // Called when fullscreen content is dismissed.
                               // Make sure to set your reference to null so you don't
                               // show it a second time.
                               mInterstitialAd = null;
                           }
                       });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.d("Ad", loadAdError.toString());
                        mInterstitialAd = null;
                    }
                });
    }
    public boolean CheckIfLoaded()
    {
        return mInterstitialAd!=null;
    }
    public void ShowAd(Activity act)
    {
        if(mInterstitialAd != null) {
            mInterstitialAd.show(act);
        }
    }

    /**
     * Shared between the callbacks and the public methods; null means no ad is ready to show.
     */
    public InterstitialAd mInterstitialAd = null;
}
