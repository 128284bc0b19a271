// Stand-in for the ad SDK's ad (the ad service can't be had here): an ad loads when the device
// is online, and showing an interstitial or a rewarded video plays it to the end at once.
package com.hb.api;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;

public class HbAd {
    private static final String TAG = "HbSdk";
    private final Activity activity;
    private final IHbAdListener listener;
    private final HbAdType type;
    private boolean ready;

    public HbAd(Activity activity, IHbAdListener listener, HbAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(String id) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            ready = false;
            listener.onAdFailed(new HbAdError(type + " " + id + " load failed: no network"));
            return;
        }
        ready = true;
        listener.onAdReady();
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String id) {
        if (!ready) {
            listener.onAdFailed(new HbAdError(type + " " + id + " not ready"));
            return;
        }
        listener.onAdShow();
        if (type != HbAdType.BANNER) {
            ready = false;
            listener.onAdReward();
            listener.onAdDismissed();
        }
    }

    public void setVisibility(boolean visible) {
        Log.d(TAG, type + " visible " + visible);
    }

    public void onDestory() {
        Log.d(TAG, type + " onDestory");
    }

    public void onPause() {
        Log.d(TAG, type + " onPause");
    }

    public void onResume() {
        Log.d(TAG, type + " onResume");
    }

    public void onStop() {
        Log.d(TAG, type + " onStop");
    }
}
