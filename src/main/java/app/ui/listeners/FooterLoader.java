/*
 * Shows the footer banner and sets it up from values in the activity's preferences. The image is
 * loaded from "footerURL" with memory and disk caching off, so each run fetches it again, and a
 * tap opens the "footerRed" address when one is stored. Next it offers the update dialog for a
 * stored "appversion", then the redirect dialog when both "txtAds" and "footerRed" are set. Any
 * exception, such as a non-numeric version, is logged and skips every later step.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ixleren.Activity.MultiHomeActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;

public class FooterLoader implements Runnable {
    public final MultiHomeActivity activity;

    public FooterLoader(MultiHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            MultiHomeActivity.footerAdView.setVisibility(View.VISIBLE);
            Glide.with(activity).load(activity.preferences.getString("footerURL", "")).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(MultiHomeActivity.footerAdView);
            MultiHomeActivity.footerAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(activity.preferences.getString("footerRed", ""))) {
                        // The address is read again at tap time, so a value saved after this run
                        // still takes effect.
                        activity.openUrl(activity.preferences.getString("footerRed", ""));
                    }
                }
            });
            if (!TextUtils.isEmpty(activity.preferences.getString("appversion",""))) {
                MultiHomeActivity.showUpdateDialog(activity, Integer.parseInt(activity.preferences.getString("appversion", "")));
            }



            if (!TextUtils.isEmpty(activity.preferences.getString("txtAds",""))) {
                if (!TextUtils.isEmpty(activity.preferences.getString("footerRed",""))) {
                    activity.showRedirectDialog(activity.preferences.getString("txtAds",""),activity.preferences.getString("footerRed",""));
                }
            }

        } catch (Exception ignored) {
            Log.e("Exception ", "" + ignored.getMessage());
        }

    }
}
