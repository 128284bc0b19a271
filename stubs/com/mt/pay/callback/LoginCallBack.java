// Stand-in for the MT SDK's callback (the sign-in and billing service can't be had here).
package com.mt.pay.callback;

public interface LoginCallBack {
    void onSuccess(String msg);

    void onFail(String msg);

    void onCancel(String msg);
}
