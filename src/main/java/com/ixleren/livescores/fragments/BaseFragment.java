package com.ixleren.livescores.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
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
import com.ixleren.R;

import e.d.e.i_2;
import e.e.f.a;

import i.d0;
import i.z;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import k.b0;
import k.c0;
import k.g_2;
import k.t;
import k.x;

/**
 * Base for the app's fragments. Loading this class also loads native-lib, so the native URL
 * methods below can be called on any instance.
 */
public class BaseFragment extends Fragment {

    public Context appContext;
    public ProgressDialog progressDialog;
    public c0 retrofit;

    public void hideRefreshing(SwipeRefreshLayout ref) {
        if (ref != null && ref.e) {
            ref.setRefreshing(false);
        }
    }

    /**
     * Builds a proxy for interface a, rooted at baseurl. Each call replaces the retrofit field. A
     * null baseurl throws NullPointerException, and a path not ending in / throws
     * IllegalArgumentException.
     */
    public a createService(String baseurl) {
        i.r0.a loggingInterceptor = new i.r0.a();
        i.r0.a.a_2 level = i.r0.a.a_2.BODY;
        loggingInterceptor.b_3 = level;
        x platform = x.c;
        List converterFactories = new ArrayList<>();
        List adapterFactories = new ArrayList<>();
        Objects.requireNonNull(baseurl, "baseUrl == null");
        z.a urlBuilder = new z.a();
        urlBuilder.d(null, baseurl);
        z httpUrl = urlBuilder.a();
        List<String> pathSegments = httpUrl.g;
        // Only a trailing slash leaves an empty last segment. A base ending in /v1/ passes; one
        // ending in /v1 throws.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }
        i_2 jsonApi = new i_2();
        converterFactories.add(new k.h0.a.a(jsonApi));
        d0.a okHttpClient = new d0.a();
        TimeUnit unit = TimeUnit.SECONDS;
        okHttpClient.x = i.q0.c_2.b("timeout", 180L, unit);
        okHttpClient.y = i.q0.c_2.b("timeout", 180L, unit);
        // The interceptor was set to level BODY, so every request made by this client logs full
        // bodies.
        okHttpClient.c.add(loggingInterceptor);
        okHttpClient.f = true;
        d0 okClient = new d0(okHttpClient);
        Executor callbackExecutor = platform.a();
        List callAdapterFactories = new ArrayList<>(adapterFactories);
        k.i_2 executorFactory = new k.i_2(callbackExecutor);
        // Factories keep the order they are added in. g_2.a goes ahead of executorFactory only
        // when platform.a is set.
        if (platform.a) {
            callAdapterFactories.addAll(Arrays.asList(g_2.a, executorFactory));
        } else {
            callAdapterFactories.addAll(Collections.singletonList(executorFactory));
        }
        // Capacity is one built-in, plus the added converters, plus t.a when platform.a is set.
        // With one added converter that gives 1 + 1 + 1 = 3.
        List converterFactories2 = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        converterFactories2.add(new k.c_2());
        converterFactories2.addAll(converterFactories);
        converterFactories2.addAll(platform.a ? Collections.singletonList(t.a) : Collections.emptyList());
        retrofit = new c0(okClient, httpUrl, Collections.unmodifiableList(converterFactories2), Collections.unmodifiableList(callAdapterFactories), callbackExecutor, false);
        Class<a> c = a.class;
        if (!c.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Breadth-first walk over a and every interface it extends. Any generic one is rejected,
        // and the message names a too when the generic one is a parent.
        ArrayDeque<Class<?>> check = new ArrayDeque<>(1);
        check.add(c);
        while (!check.isEmpty()) {
            Class<?> candidate = check.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder e = new StringBuilder("Type parameters are unsupported on ");
                e.append(candidate.getName());
                if (candidate != c) {
                    e.append(" which is an interface of ");
                    e.append(c.getName());
                }
                throw new IllegalArgumentException(e.toString());
            }
            Collections.addAll(check, candidate.getInterfaces());
        }
        // Only when retrofit.g is set, each method is handed to retrofit.b here, before the proxy
        // is created.
        if (retrofit.g) {
            x platform2 = x.c;
            for (Method method : c.getDeclaredMethods()) {
                boolean isDefaultMethod = false;
                // Default methods are skipped only when platform2.a is set. Static methods are
                // always skipped.
                if (platform2.a && method.isDefault()) {
                    isDefaultMethod = true;
                }
                if (isDefaultMethod) {
                    continue;
                }
                if (Modifier.isStatic(method.getModifiers())) {
                    continue;
                }
                retrofit.b(method);
            }
        }
        return (a) Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[]{c}, new b0(retrofit, c));
    }

    public void showRefreshing(SwipeRefreshLayout ref) {
        if (ref != null && !ref.e) {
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
            BaseAdView adView = new AdView(f());
            adView.setAdSize(adSize);
            adView.setAdUnitId(B(R.string.bannerAdsServer));
            items.add(i, adView);
        }
    }

    /**
     * Returns false when f() is null or the active network is missing or not connected.
     */
    public boolean isNetworkAvailable() {
        boolean hasInternet = false;
        if (f() != null) {
            ConnectivityManager ConnectionManager = (ConnectivityManager) f()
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
     * dismissProgress closes only the latest. appContext is null until M has run.
     */
    public void showProgress(String show) {
        progressDialog = new ProgressDialog(appContext);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(show);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void showToast(Context context, String message) {
        // The toast is shown only while f() is non-null, but it uses the context passed in.
        if (f() != null) {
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
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        // appContext is assigned here, so showProgress needs this to have run first.
        appContext = j();
    }
}
