package com.ixleren.livescores.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.ixleren.R;

import app.fixtures.ui.ILivescores;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Base for the app's fragments. Loading this class also loads native-lib, so the native URL
 * methods below can be called on any instance.
 */
public class BaseFragment extends Fragment {

    public Context appContext;
    public ProgressDialog progressDialog;
    public Retrofit retrofit;

    public void hideRefreshing(SwipeRefreshLayout ref) {
        if (ref != null && ref.isRefreshing()) {
            ref.setRefreshing(false);
        }
    }

    /**
     * Builds the REST client for ILivescores, rooted at baseurl. Each call replaces the retrofit
     * field. A null baseurl throws NullPointerException, and a path not ending in / throws
     * IllegalArgumentException. Callbacks run on the main thread, as on the device.
     */
    public ILivescores createService(String baseurl) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The interceptor was set to level BODY, so every request made by this client logs full
        // bodies.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(180L, TimeUnit.SECONDS)
                .readTimeout(180L, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();
        Handler mainThread = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(baseurl)
                .client(okClient)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        return retrofit.create(ILivescores.class);
    }

    public void showRefreshing(SwipeRefreshLayout ref) {
        if (ref != null && !ref.isRefreshing()) {
            ref.setRefreshing(true);
        }
    }

    /**
     * Inserts a new, unloaded AdView at 0, itemsBetweenAds, 2 * itemsBetweenAds, and so on. The
     * bound rereads the growing size each pass. For example, 4 items with step 2 get ads at 0, 2,
     * 4, 6 and 8, giving 9 entries. The step must be positive: 0 never ends the loop.
     */
    public void addBannerAds(List<Object> items, int itemsBetweenAds) {
        for (int i = 0; i <= items.size(); i += itemsBetweenAds) {
            AdSize adSize = AdSize.BANNER;
            BaseAdView adView = new AdView(getActivity());
            adView.setAdSize(adSize);
            adView.setAdUnitId(getString(R.string.bannerAdsServer));
            items.add(i, adView);
        }
    }

    /**
     * Returns false when getActivity() is null or the active network is missing or not connected.
     */
    public boolean isNetworkAvailable() {
        boolean hasInternet = false;
        if (getActivity() != null) {
            ConnectivityManager ConnectionManager = (ConnectivityManager) getActivity()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = ConnectionManager.getActiveNetworkInfo();
            hasInternet = network != null && network.isConnected();
        }
        return hasInternet;
    }

    /**
     * Loads banners one at a time. Each finish, success or failure, starts the one itemsBetweenAds
     * further on, and the chain ends past the list's end. Use the same step as addBannerAds,
     * starting at 0. A non-AdView at index throws ClassCastException.
     */
    public void loadBannerAt(final int index, final List<Object> items, final int itemsBetweenAds) {
        if (index >= items.size()) {
            return;
        }
        Object item = items.get(index);
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
        }

        AdView adView = (AdView) item;
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loadBannerAt(index + itemsBetweenAds, items, itemsBetweenAds);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // The previous banner ad failed to load. Call this method again to load the next
                // ad in the items list.
                Log.e(
                        "MainActivity",
                        "The previous banner ad failed to load with error: "
                                + String.format("domain: %s, code: %d, message: %s", error.getDomain(),
                                error.getCode(), error.getMessage())
                                + ". Attempting to"
                                + " load the next banner ad in the items list.");
                loadBannerAt(index + itemsBetweenAds, items, itemsBetweenAds);
            }
        });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Each call creates a new dialog and overwrites the field without dismissing the old one.
     * dismissProgress closes only the latest. appContext is null until onCreate has run.
     */
    public void showProgress(String show) {
        progressDialog = new ProgressDialog(appContext);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(show);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void showToast(Context context, String message) {
        // The toast is shown only while getActivity() is non-null, but it uses the context passed in.
        if (getActivity() != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /* Native codes */
    public native String baseURL();

    public native String teamURL();

    public native String imageURL();

    static {
        // The native methods resolve only after this load. A repeat load of the same library by
        // BaseActivity is ignored.
        System.loadLibrary("native-lib");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appContext is assigned here, so showProgress needs this to have run first.
        appContext = getContext();
    }
}
