// Stand-in for Google Mobile Ads: it never loads or shows an ad; every load reports "no fill".
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
