// Replacement for the MT SDK's gift-code server (it can't be had here): what a code check gives.
package com.mt.act;

public enum VerifyState {
    CODE_VERIFY_SUCCESS, CODE_VERIFY_USERD, CODE_VERIFY_TIMEOUT, CODE_VERIFY_UNKOWN
}
