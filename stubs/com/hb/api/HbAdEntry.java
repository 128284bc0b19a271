// Stand-in for the ad SDK's entry point (the ad service can't be had here): it only logs.
package com.hb.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class HbAdEntry {
    private static final String TAG = "HbSdk";

    public static void onActivityCreate(Activity activity) {
        Log.d(TAG, "onActivityCreate");
    }

    public static void onDestory(Activity activity) {
        Log.d(TAG, "onDestory");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult");
    }
}
