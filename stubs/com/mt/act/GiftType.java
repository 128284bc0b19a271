// Replacement for the MT SDK's gift-code server (it can't be had here): the kinds of gift.
package com.mt.act;

public enum GiftType {
    EXCHANGE_TYPE
}
