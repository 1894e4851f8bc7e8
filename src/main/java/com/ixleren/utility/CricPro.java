/*
 * Application subclass that keeps a static reference to itself, a Socket.IO client and a private
 * SharedPreferences file. The instance initializer builds the socket during construction, before
 * onCreate, without connecting it; a malformed URI only logs and leaves socket null. onCreate
 * publishes the instance, starts Mobile Ads with an empty completion callback, then opens the
 * preferences.
 */
package com.ixleren.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

public class CricPro extends MultiDexApplication
{

    public static CricPro instance;
    public Socket socket;
    public SharedPreferences preferences;

    {
        try
        {
            socket = IO.socket("http://socket.example:3027/");
        }
        catch (URISyntaxException e)
        {
            Log.e("Exception ", "" + e.getMessage());
        }
    }

    public CricPro()
    {
    }

    public static synchronized CricPro getInstance()
    {
        return instance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Until this line runs, getInstance returns null, and preferences stays null until the end
        // of onCreate.
        instance = this;
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        preferences = this.getApplicationContext().getSharedPreferences("com_ipl_guru", Context.MODE_PRIVATE);
    }
}
