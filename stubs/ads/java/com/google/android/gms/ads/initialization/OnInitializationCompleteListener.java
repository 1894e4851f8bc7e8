// Stand-in for Google Mobile Ads: it never loads or shows an ad; every load reports "no fill".
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
