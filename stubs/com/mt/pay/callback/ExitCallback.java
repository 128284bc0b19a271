// Stand-in for the MT SDK's callback (the sign-in service can't be had here).
package com.mt.pay.callback;

public interface ExitCallback {
    void onConfirmExit();

    void onCancelExit();
}
