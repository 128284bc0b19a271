// Stand-in for the MT SDK's log helper (the sign-in service can't be had here).
package com.mt.util.common;

import android.util.Log;

public class LogUtil {
    public static void i(String msg) {
        Log.i("MtSdk", msg);
    }
}
