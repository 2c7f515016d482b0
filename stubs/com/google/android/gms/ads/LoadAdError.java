// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members AdmobInterstital calls.
package com.google.android.gms.ads;

public class LoadAdError {
}
