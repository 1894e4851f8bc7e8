// Stand-in for Google Mobile Ads: it never loads or shows an ad; every load reports "no fill".
package com.google.android.gms.ads.initialization;

/** What MobileAds.initialize reports when done; the stand-in has no adapters to describe. */
public interface InitializationStatus {
}
