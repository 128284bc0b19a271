// Replacement for the MT SDK's gift-code server (it can't be had here): the answer to a code check.
package com.mt.act;

public interface VerifyCodeCallBack {
    void verifyResult(VerifyState verifyState, Gift gift);
}
