/*
 * Hosts the Unity player as the activity's whole content and connects it to a payment/login SDK
 * (MtPay, MtActivity, ControlCenter) and an ad SDK (HbAd, HbAdEntry). onCreate reads the channel
 * and ad-type flags from manifest meta-data and starts MtPay. It then creates the UnityPlayer,
 * builds banner, interstitial and rewarded-video HbAd objects and starts loading each one. The ad
 * listeners and the exchange-code callback report results back to Unity objects through
 * UnitySendMessage, and the lifecycle overrides forward their events to UnityPlayer, ControlCenter
 * and the ad objects. Shared state includes the static mContext, which ping needs, and
 * m_isCallback, which requestVideo sets and the video listener reads.
 */
package com.ks.zqdnd.aligames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.hb.api.HbAd;
import com.hb.api.HbAdEntry;
import com.hb.api.HbAdType;
import com.hb.api.HbBaseActivity;
import com.hbsdk.Ut;
import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;
import com.mt.act.Gift;
import com.mt.act.GiftType;
import com.mt.act.Prop;
import com.mt.act.VerifyCodeCallBack;
import com.mt.act.VerifyState;
import com.mt.pay.callback.ExitCallback;
import com.mt.pay.callback.LoginCallBack;
import com.mt.pay.callback.PayCallBack;
import com.mt.pay.callback.RealNameInfoCallBack;
import com.mt.util.ControlCenter;
import com.mt.util.MtActivity;
import com.mt.util.MtPay;
import com.mt.util.common.LogUtil;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

public class UnityPlayerActivity extends HbBaseActivity {
    /**
     * Set in onCreate and read only by ping to reach the connectivity service, so until onCreate
     * has run ping returns false and every connectivity-guarded request stops.
     */
    private static Activity mContext;
    protected UnityPlayer mUnityPlayer;


    /**
     * Each placement id is used for both loadAd and showAd on one matching HbAd object: banner,
     * interstitial or video.
     */
    String strBannerId = "100000931";
    String strInterId = "100000933";
    String strVideoId = "100000935";

    /**
     * Filled from meta-data in onCreate. Concatenating with "" turns a missing key into the text
     * "null" rather than a null reference, so later equals calls cannot hit null.
     */
    String strChannel ="";    
    String strAdType = "";

    /**
     * Created in onCreate and destroyed in onDestroy; the null checks elsewhere cover calls that
     * arrive before creation.
     */
    private HbAd hbAdbanner = null;
    private HbAd hbAdinter = null;
    private HbAd hbAdvideo = null;

    @Override
    protected void onCreate(Bundle bundle) {
        // requestWindowFeature has to run before any content is added, so it comes ahead of
        // super.onCreate and setContentView.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 将内容绘制到缺口(刘海屏手机)区域
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // The ad SDK is given the activity before any HbAd is constructed below; onDestroy and
        // exitGame release it with HbAdEntry.onDestory.
        HbAdEntry.onActivityCreate(this);

        mContext = this;

        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "渠道参数错误", Toast.LENGTH_LONG).show();
        }

        // get is used rather than getString, so a non-string channel value still becomes text
        // through the concatenation.
        strChannel = appInfo.metaData.get("UMENG_CHANNEL") + "";	//获取友盟渠道
        strAdType = appInfo.metaData.getString("AdType") + "";	//获取广告控制:Show/Hide

        MtPay.start(this);

        // UnityPlayer becomes the full content view and takes focus, so key and touch events reach
        // it.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();



        // The banner listener only logs; banner showing and hiding are driven by
        // request_android_banner and remove_android_banner.
        hbAdbanner = new HbAd(this, new IHbAdListener() {
            @Override
            public void onAdShow() {
                Ut.logD("ad show");
            }

            @Override
            public void onAdFailed(HbAdError error) {
                Ut.logD("ad show fail:" + error.toString());
            }

            @Override
            public void onAdReady() {
                Ut.logD("ad ready");
            }

            @Override
            public void onAdClick() {
                Ut.logD("ad click");
            }

            @Override
            public void onAdDismissed() {
                Ut.logD("ad dismiss");
            }

            @Override
            public void onAdReward() {
            }
        }, HbAdType.BANNER);

        hbAdbanner.loadAd(strBannerId);

        // Interstitial: a failure and a dismissal both send callbackfailed_intel to Unity, and
        // only onAdReward sends callback_intel. A dismissal also starts a reload, so a later
        // requestIntel can find the ad ready.
        hbAdinter = new HbAd(this, new IHbAdListener() {
            @Override
            public void onAdShow() {
                Ut.logD("ad show");
            }

            @Override
            public void onAdFailed(HbAdError error) {
                Ut.logD("ad show fail:" + error.toString());
                UnityPlayer.UnitySendMessage("platform/ad", "callbackfailed_intel", "");
            }

            @Override
            public void onAdReady() {
                Ut.logD("ad ready");
            }

            @Override
            public void onAdClick() {
                Ut.logD("ad click");
            }

            @Override
            public void onAdDismissed() {
                Ut.logD("ad dismiss");
                UnityPlayer.UnitySendMessage("platform/ad", "callbackfailed_intel", "");
                hbAdinter.loadAd(strInterId);
            }

            @Override
            public void onAdReward() {
                UnityPlayer.UnitySendMessage("platform/ad", "callback_intel", "");
            }
        }, HbAdType.INTERSTIAL);

        hbAdinter.loadAd(strInterId);

        // Rewarded video: onAdReward sends callback_video only while m_isCallback is true. A
        // dismissal sends callbackfailed_video and reloads through request_android_loadAD. A
        // rewarded view that is then closed therefore delivers callback_video followed by
        // callbackfailed_video.
        hbAdvideo = new HbAd(this, new IHbAdListener() {
            @Override
            public void onAdShow() {
                Ut.logD("Video onAdShow...");
            }

            @Override
            public void onAdFailed(HbAdError error) {
                Ut.logD("Video onAdFailed:" + error.toString());
                UnityPlayer.UnitySendMessage("platform/ad", "callbackfailed_video", "");
            }

            @Override
            public void onAdReady() {
                Ut.logD("Video onAdReady");
            }

            @Override
            public void onAdClick() {
                Ut.logD("Video onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Ut.logD("Video onAdDismissed");
                UnityPlayer.UnitySendMessage("platform/ad", "callbackfailed_video", "");
                request_android_loadAD();
            }

            @Override
            public void onAdReward() {
                if(m_isCallback) {
                    UnityPlayer.UnitySendMessage("platform/ad", "callback_video", "");
                }
            }
        }, HbAdType.REWARDVIDEO);

        // All three loads start during creation, so ads may already be ready when the first show
        // request arrives.
        hbAdvideo.loadAd(strVideoId);
    }

    /**
     * Only the exact text "Show" enables in-feed ads; "Hide", a missing key (stored as "null") or
     * any other value returns false.
     */
    boolean isShowInfo() {
        if(strAdType.equals("Show")) {
            return true;
        }
        return false;
    }

    /**
     * Sends the channel string to Unity first, then starts login only when the SDK reports that
     * authentication is supported.
     */
    public void request_android_umengLogin() {
        UnityPlayer.UnitySendMessage("platform/umeng", "callback_Umeng", strChannel);
        if (isSupportAuth()) {
            login();
        }
    }

    //是否需要实名验证
    public boolean isSupportAuth() {
        return MtPay.isSupportAuth(this);
    }

    /**
     * On success, the returned message is shown if it is not empty, and real-name info is then
     * fetched; failure and cancel only show a toast.
     */
    public void login() {
        MtPay.login(this, new LoginCallBack() {
            @Override
            public void onSuccess(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(UnityPlayerActivity.this, "登录为:" + msg, Toast.LENGTH_SHORT).show();
                }

                //登录成功以后调用 获取实名信息的接口
                getRealNameInfo();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(UnityPlayerActivity.this, "登录失败 " + msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(String msg) {
                Toast.makeText(UnityPlayerActivity.this, "登录取消 " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * If isAuth is false, nothing is shown. Age 18 counts as adult: for example, 17 gives the
     * minor toast and 18 gives the adult toast.
     */
    public void getRealNameInfo() {
        MtPay.getRealNameInfo(this, new RealNameInfoCallBack() {
            @Override
            public void onGetRealNameInfoSuccess(boolean isAuth, int age) {
                if (isAuth) {
                    if (age >= 18) {
                        //成年
                        Toast.makeText(UnityPlayerActivity.this, "认证为成年用户", Toast.LENGTH_SHORT).show();
                    } else {
                        //未成年
                        Toast.makeText(UnityPlayerActivity.this, "认证为未成年用户", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onGetRealNameInfoFailed(String msg) {
                Toast.makeText(UnityPlayerActivity.this, "获取实名信息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Needs both connectivity and the Show flag. It runs the in-feed and feed helpers and then
     * hides the banner, and remove_android_banner repeats the connectivity check.
     */
    public void request_android_infeedad() {

        if (!checkInternet())
            return;

        if(isShowInfo()) {
            showInfeedAd();
            setInfeedVisibility();
            showFeedAd();
            setFeedVisibility();
            remove_android_banner();
        }
    }

    /**
     * Restores the banner after in-feed ads. There is no connectivity check here, but
     * request_android_banner has its own, so when offline the feed views are hidden and the banner
     * is not shown again.
     */
    public void request_android_hide_infeedad() {

        if(isShowInfo()) {
            setInfeedInvisibility();
            setFeedInvisibility();
            request_android_banner();
        }
    }

    public void request_android_banner() {
        if (!checkInternet())
            return;

        // showAd and setVisibility change views, so they are posted to the UI thread rather than
        // run on the caller's thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (hbAdbanner != null) {
                    hbAdbanner.showAd(strBannerId);
                    hbAdbanner.setVisibility(true);
                }
            }
        });
    }

    /**
     * Only hides the banner view; the HbAd object is kept, so request_android_banner can show it
     * again.
     */
    public void remove_android_banner() {
        if (!checkInternet())
            return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (hbAdbanner != null) {
                    hbAdbanner.setVisibility(false);
                }
            }
        });
    }

    public void request_android_intel() {
        if (!checkInternet())
            return;

        // Posted to the UI thread because showAd may display a view; requestIntel checks
        // connectivity again before acting.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestIntel();
            }
        });
    }

    public void request_android_loadAD() {
        if (!checkInternet())
            return;

        // Loads only when no video is ready, so a ready ad is not requested twice; both the
        // dismissal listener and requestVideo's not-ready branch call this.
        if (!hbAdvideo.isReady()) {
            hbAdvideo.loadAd(strVideoId);
        }
    }

    public void request_android_video() {

        if (!checkInternet())
            return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // true makes a completed view send callback_video to Unity.
                requestVideo(true);
            }
        });
    }

    void requestIntel() {

        if (!checkInternet())
            return;		

        if (hbAdinter != null) {
            if (hbAdinter.isReady()) {
                hbAdinter.showAd(strInterId);
            } else {
                // When no interstitial is ready, Unity is told at once with the same failure name
                // the listener uses, and a load starts so a later request can succeed.
                UnityPlayer.UnitySendMessage("platform/ad", "callbackfailed_intel", "");
                hbAdinter.loadAd(strInterId);
            }
        }
    }

    /**
     * Written by requestVideo before each show attempt and read in the video listener's
     * onAdReward; it keeps its last value until the next requestVideo call.
     */
    public boolean m_isCallback = true;

    void requestVideo(boolean isCallback) {
        if (!checkInternet())
            return;		

        // Stored before the readiness check, so the flag also applies to a video shown later from
        // this request.
        m_isCallback = isCallback;

        if (hbAdvideo != null) {
            if (hbAdvideo.isReady()) {
                hbAdvideo.showAd(strVideoId);
            } else {
                // The not-ready case sends callbackfailed_jili, which is a different method name
                // from the listener's callbackfailed_video, and then requests a load.
                UnityPlayer.UnitySendMessage("platform/ad", "callbackfailed_jili", "");
                request_android_loadAD();
            }
        }
    }

    // 验证礼包兑换码
    public void verifyExchangeCode(String exchangeCode) {
        // Checks connectivity, shows a wait notice, logs the exchange-type gifts, then asks
        // MtActivity to verify the code; the outcome arrives in verifyResult.
        if (!checkInternet())
            return;

        Toast.makeText(UnityPlayerActivity.this,
                "验证兑换码中...请勿重复点击", Toast.LENGTH_SHORT).show();
        LogUtil.i("exchange gifts:" + MtActivity.getGiftByType(GiftType.EXCHANGE_TYPE));

        MtActivity.verifyExchangeCode(this, exchangeCode, new VerifyCodeCallBack() {

            @Override
            public void verifyResult(VerifyState verifyState, Gift gift) {

                // A null gift or null content ends with a toast only, so Unity receives no
                // exchange message in this case.
                if (null == gift || gift.content == null) {
                    Toast.makeText(UnityPlayerActivity.this,
                            "礼物为空，请核对兑换码", Toast.LENGTH_SHORT).show();
                    return;
                }

                ArrayList<Prop> content = gift.content;
                // Only single-prop gifts are reported. For example, a successful code for a prop
                // named gold with count 100 sends "1_gold_100"; codes already used, timed out and
                // unknown send prefixes 2, 3 and 4. Any other state only shows a toast.
                if (content.size() == 1) {
                    Prop prop = content.get(0);
                    switch (verifyState) {

                        case CODE_VERIFY_SUCCESS:
                            LogUtil.i("gift:" + gift);

                            //  兑换类型_道具名字_数量
                            UnityPlayer.UnitySendMessage("platform/exchange", "callback_exchangeCode", "1_" + prop.name + "_" + prop.count);
                            Toast.makeText(UnityPlayerActivity.this,
                                    "兑换成功!", Toast.LENGTH_SHORT).show();
                            break;
                        case CODE_VERIFY_USERD:
                            UnityPlayer.UnitySendMessage("platform/exchange", "callback_exchangeCode", "2_" + prop.name + "_" + prop.count);
                            Toast.makeText(UnityPlayerActivity.this,
                                    "兑换码已经兑换过!", Toast.LENGTH_SHORT).show();
                            break;
                        case CODE_VERIFY_TIMEOUT:
                            UnityPlayer.UnitySendMessage("platform/exchange", "callback_exchangeCode", "3_" + prop.name + "_" + prop.count);
                            Toast.makeText(UnityPlayerActivity.this,
                                    "兑换码已过期!", Toast.LENGTH_SHORT).show();
                            break;
                        case CODE_VERIFY_UNKOWN:
                            UnityPlayer.UnitySendMessage("platform/exchange", "callback_exchangeCode", "4_" + prop.name + "_" + prop.count);
                            Toast.makeText(UnityPlayerActivity.this,
                                    "未知错误!", Toast.LENGTH_SHORT).show();
                            break;

                        default:
                            Toast.makeText(UnityPlayerActivity.this,
                                    "未知错误!礼物类型:" + prop.name, Toast.LENGTH_SHORT).show();
                            break;
                    }
                } else {

                    // Zero or several props lead to a toast naming the gift id and name, with no
                    // message to Unity.
                    Toast.makeText(UnityPlayerActivity.this,
                            "礼物数量配置错误,请检查配置id:" + gift.id + " 名称:" + gift.name,
                            Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    // 获取订单详情
    public void getOrderDetail() {

        // All three callbacks are empty, so the order-detail result is not used here.
        ControlCenter.getOrderDetail(this, 0, new PayCallBack() {

            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onCancel(String msg) {

            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replace the launch intent with the latest one so it can be read later.
        setIntent(intent);
        // The SDK receives every new intent after it replaces the activity's intent, so it reads
        // the same one that getIntent returns.
        ControlCenter.onNewIntent(this, intent);

    }

    // Quit Unity
    @Override
    protected void onDestroy() {

        // The ad objects are destroyed first, then ControlCenter and Unity. HbAdEntry is released
        // last, after super.onDestroy, matching its setup at the start of onCreate.
        if (hbAdbanner != null) {
            hbAdbanner.onDestory();
        }
        if (hbAdinter != null) {
            hbAdinter.onDestory();
        }
        if (hbAdvideo != null) {
            hbAdvideo.onDestory();
        }

        ControlCenter.onDestroy(this);
        mUnityPlayer.quit();
        super.onDestroy();
        HbAdEntry.onDestory(this);
    }

    // Pause Unity
    @Override
    protected void onPause() {
        // Pause and resume each forward to Unity, ControlCenter and all three ad objects; onStop
        // below forwards to Unity and the ads but not to ControlCenter.
        super.onPause();
        mUnityPlayer.pause();
        ControlCenter.onPause(this);
        if (hbAdbanner != null) {
            hbAdbanner.onPause();
        }
        if (hbAdinter != null) {
            hbAdinter.onPause();
        }
        if (hbAdvideo != null) {
            hbAdvideo.onPause();
        }
    }

    // Resume Unity
    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        ControlCenter.onResume(this);
        if (hbAdbanner != null) {
            hbAdbanner.onResume();
        }
        if (hbAdinter != null) {
            hbAdinter.onResume();
        }
        if (hbAdvideo != null) {
            hbAdvideo.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start reaches Unity and ControlCenter; the ad objects are not told about it.
        mUnityPlayer.start();
        ControlCenter.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ControlCenter.onRestart(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both SDKs see every activity result, after the base class has handled it.
        ControlCenter.onActivityResult(this, requestCode, resultCode, data);
        HbAdEntry.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the ad SDK only, after the base class.
        HbAdEntry.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mUnityPlayer.stop();
        if (hbAdbanner != null) {
            hbAdbanner.onStop();
        }
        if (hbAdinter != null) {
            hbAdinter.onStop();
        }
        if (hbAdvideo != null) {
            hbAdvideo.onStop();
        }
    }

    // Low Memory Unity
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    // This ensures the layout will be correct.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_CRITICAL is passed to Unity as low memory; other trim levels go
        // only to the base class.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    // Pass multiple-key events straight to UnityPlayer
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to Unity; other key events take normal dispatch,
        // which reaches onKeyDown and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key-up goes to Unity, including back, whose key-down is handled in onKeyDown.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /* API12 */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back opens the SDK exit dialog and returns true, so the default handling does not finish
        // the activity. Other keys go to the base class rather than to Unity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitGame();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showInfeedAd() {
        Ut.logD("展示贴片广告---->");
    }
    private void showFeedAd() {
    }
    public void setFeedVisibility() {
    }

    public void setFeedInvisibility() {
    }

    public void setInfeedVisibility() {
    }

    public void setInfeedInvisibility() {
    }
    public void exitGame() {
        // On confirmation the ad SDK is released, the activity finishes and System.exit ends the
        // process; on cancel nothing happens and the game continues.
        MtPay.exitSdk(this, new ExitCallback() {
            @Override
            public void onConfirmExit() {
                HbAdEntry.onDestory(UnityPlayerActivity.this);
                finish();
                System.exit(0);
            }

            @Override
            public void onCancelExit() {

            }
        });
    }

    public void noInternet() {
        Toast.makeText(this, "似乎断开了互联网,请检查网络设置.", Toast.LENGTH_SHORT).show();
    }
    public void rateme() {
        Toast.makeText(this, "请到应用商店评价,感谢您的肯定", Toast.LENGTH_LONG).show();
    }
    boolean checkInternet() {
        // When offline, this shows a toast and returns false. Callers then return without sending
        // any message to Unity, so the game sees no ad callback for that request.
        if (!ping()) {
            noInternet();
            return false;
        } else {
            return true;
        }
    }
    boolean ping() {
        // No network traffic is sent; the answer comes from the active NetworkInfo. It is false
        // when mContext is null, when there is no active network, or when that network is not
        // connected.
        if (null != mContext) {
            ConnectivityManager cm = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null) {
                return netInfo.isConnected();
            }
        }
        return false;
    }
}
