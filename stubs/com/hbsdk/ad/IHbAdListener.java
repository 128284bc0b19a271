// Stand-in for the ad SDK's listener (the ad service can't be had here).
package com.hbsdk.ad;

public interface IHbAdListener {
    void onAdShow();

    void onAdFailed(HbAdError error);

    void onAdReady();

    void onAdClick();

    void onAdDismissed();

    void onAdReward();
}
