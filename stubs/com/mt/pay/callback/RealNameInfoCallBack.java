// Stand-in for the MT SDK's callback (the sign-in service can't be had here).
package com.mt.pay.callback;

public interface RealNameInfoCallBack {
    void onGetRealNameInfoSuccess(boolean isAuth, int age);

    void onGetRealNameInfoFailed(String msg);
}
