// Stand-in for the MT SDK's control center (the sign-in and billing service can't be had here):
// it logs the lifecycle it is given, and as a billing stand-in it answers that nothing is paid.
package com.mt.util;

import android.app.Activity;
import android.content.Intent;

import com.mt.pay.callback.PayCallBack;
import com.mt.util.common.LogUtil;

public class ControlCenter {
    public static void getOrderDetail(Activity activity, int orderId, PayCallBack callBack) {
        String msg = "订单 " + orderId + " 未支付";
        LogUtil.i("getOrderDetail: " + msg);
        callBack.onFail(msg);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        LogUtil.i("ControlCenter onNewIntent");
    }

    public static void onDestroy(Activity activity) {
        LogUtil.i("ControlCenter onDestroy");
    }

    public static void onPause(Activity activity) {
        LogUtil.i("ControlCenter onPause");
    }

    public static void onResume(Activity activity) {
        LogUtil.i("ControlCenter onResume");
    }

    public static void onStart(Activity activity) {
        LogUtil.i("ControlCenter onStart");
    }

    public static void onRestart(Activity activity) {
        LogUtil.i("ControlCenter onRestart");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtil.i("ControlCenter onActivityResult");
    }
}
