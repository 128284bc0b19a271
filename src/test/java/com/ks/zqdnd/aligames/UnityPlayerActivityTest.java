/*
 * Unit tests of UnityPlayerActivity under Robolectric. Each test builds its own activity with
 * launch() and checks the results through three things it can see: log lines by tag ("Unity" for
 * the player and the messages sent to the game, "HbSdk" for the ad SDK, "MtSdk" for the sign-in
 * and billing SDK), the latest toast, and the latest alert dialog. The network state from
 * Launch.setOnline decides whether ads load and whether entries run. Every helper idles the main
 * looper before it reads, so posted work is counted.
 */
package com.ks.zqdnd.aligames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mt.util.MtPay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Both are set by launch(). Tests call entry points on the activity directly and use the
     * controller for lifecycle steps.
     */
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    /**
     * Each test starts online. Tests that need an offline launch switch the network before calling
     * launch().
     */
    @Before
    public void online() {
        Launch.setOnline(true);
    }

    /**
     * Clearing the log after setup means assertions see only what the test's own calls produce,
     * not the messages from launching.
     */
    private void launch() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        ShadowLog.clear();
    }

    /**
     * ShadowLog keeps every line since the last clear, so repeated calls give growing, cumulative
     * lists. That is why later assertions repeat earlier messages. A new list is returned each
     * time, so callers may filter it.
     */
    private static List<String> logs(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What Unity's game got through UnitySendMessage. */
    private static List<String> sent() {
        // Lifecycle and input lines logged under the same tag, such as "pause" or "injectEvent 0",
        // are dropped by the prefix filter.
        List<String> messages = logs("Unity");
        messages.removeIf(msg -> !msg.startsWith("platform/"));
        return messages;
    }

    private static List<String> banner() {
        // Keeps only the lines from the ad's setVisibility, such as "BANNER visible true".
        List<String> messages = logs("HbSdk");
        messages.removeIf(msg -> !msg.startsWith("BANNER visible"));
        return messages;
    }

    /**
     * Gives the latest toast shown so far, or null if none has been shown. If a call shows no
     * toast, the previous text comes back.
     */
    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Checks that the open dialog is the login dialog, then fills child 0 (account) and child 1
     * (age), the order in which MtPay.login adds them.
     */
    private static void answerLogin(String account, String age, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录", shadowOf(dialog).getTitle());
        LinearLayout fields = (LinearLayout) shadowOf(dialog).getView();
        ((EditText) fields.getChildAt(0)).setText(account);
        ((EditText) fields.getChildAt(1)).setText(age);
        dialog.getButton(button).performClick();
    }

    @Test
    public void launchLoadsAdsAndOfflineLaunchReportsFailures() {
        launch();
        assertTrue(activity.isShowInfo());
        activity.request_android_video();
        assertEquals(List.of("platform/ad.callback_video()", "platform/ad.callbackfailed_video()"), sent());

        // The second activity is built without launch(), so the log is not cleared. Its offline
        // setup appends one intel failure and one video failure after the first activity's two
        // messages.
        Launch.setOnline(false);
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        assertEquals(List.of("platform/ad.callback_video()", "platform/ad.callbackfailed_video()",
                "platform/ad.callbackfailed_intel()", "platform/ad.callbackfailed_video()"), sent());
    }

    @Test
    public void loginSendsChannelAndReportsRealName() {
        launch();
        // The channel message is sent at once, and the login dialog is left open for answerLogin.
        activity.request_android_umengLogin();
        assertEquals(List.of("platform/umeng.callback_Umeng(aligames)"), sent());
        answerLogin("ana", "18", DialogInterface.BUTTON_POSITIVE);
        // The expectations show that age 18 counts as adult and 17 as minor. An empty age makes
        // MtPay report an unverified user, which shows only the plain login toast.
        assertEquals("认证为成年用户", toast());

        activity.login();
        answerLogin("bo", "17", DialogInterface.BUTTON_POSITIVE);
        assertEquals("认证为未成年用户", toast());

        activity.login();
        answerLogin("cy", "", DialogInterface.BUTTON_POSITIVE);
        assertEquals("登录为:cy", toast());

        activity.login();
        answerLogin("", "", DialogInterface.BUTTON_POSITIVE);
        // An empty account goes to onFail("账号为空"); the toast puts its failure prefix before that
        // text.
        assertEquals("登录失败 账号为空", toast());

        activity.login();
        answerLogin("dee", "30", DialogInterface.BUTTON_NEGATIVE);
        // Cancel passes an empty message, which leaves the trailing space in the toast.
        assertEquals("登录取消 ", toast());
    }

    @Test
    public void realNameWithoutLoginFails() throws Exception {
        // MtPay keeps the account in a private static field, so this test clears it itself. That
        // way getRealNameInfo takes the not-logged-in branch whatever an earlier login stored.
        Field account = MtPay.class.getDeclaredField("account");
        account.setAccessible(true);
        account.set(null, null);
        launch();
        activity.getRealNameInfo();
        assertEquals("获取实名信息失败", toast());
    }

    @Test
    public void bannerShowsAndHides() {
        launch();
        activity.request_android_banner();
        activity.remove_android_banner();
        activity.request_android_banner();
        // Hiding while offline shows the network toast and logs no visibility line, so only three
        // lines are expected for the four calls.
        Launch.setOnline(false);
        activity.remove_android_banner();
        assertEquals("似乎断开了互联网,请检查网络设置.", toast());
        assertEquals(List.of("BANNER visible true", "BANNER visible false", "BANNER visible true"), banner());
    }

    @Test
    public void interstitialShowsWhenReadyElseReportsAndLoads() {
        // Launching offline makes the setup load fail. Going back online lets later loads succeed.
        Launch.setOnline(false);
        launch();
        Launch.setOnline(true);
        activity.request_android_intel();
        // With nothing loaded, the first call only reports a failure. The two later calls each log
        // callback_intel and then callbackfailed_intel, five messages in all.
        assertEquals(List.of("platform/ad.callbackfailed_intel()"), sent());
        activity.request_android_intel();
        activity.request_android_intel();
        assertEquals(List.of("platform/ad.callbackfailed_intel()",
                "platform/ad.callback_intel()", "platform/ad.callbackfailed_intel()",
                "platform/ad.callback_intel()", "platform/ad.callbackfailed_intel()"), sent());
    }

    @Test
    public void videoShowsWhenReadyElseReportsJiliAndLoads() {
        Launch.setOnline(false);
        launch();
        Launch.setOnline(true);
        activity.request_android_video();
        activity.request_android_video();
        // The first call reports jili rather than video, because nothing was loaded. The second
        // call shows the video.
        assertEquals(List.of("platform/ad.callbackfailed_jili()",
                "platform/ad.callback_video()", "platform/ad.callbackfailed_video()"), sent());
        activity.request_android_loadAD();
        activity.request_android_video();
        // loadAD followed by another video request adds exactly two more messages to the three
        // above.
        assertEquals(5, sent().size());
    }

    @Test
    public void infeedHidesBannerOnlyWhenAdTypeIsShow() {
        launch();
        // With the default ad type, showing the infeed hides the banner and hiding the infeed
        // shows it again.
        activity.request_android_infeedad();
        activity.request_android_hide_infeedad();
        assertEquals(List.of("BANNER visible false", "BANNER visible true"), banner());

        activity.strAdType = "Hide";
        // Clearing the log makes the next assertion see only the calls made with strAdType "Hide",
        // which change no banner visibility.
        ShadowLog.clear();
        activity.request_android_infeedad();
        activity.request_android_hide_infeedad();
        assertEquals(List.of(), banner());
    }

    @Test
    public void exchangeCodeReportsStateAndProp() {
        launch();
        activity.verifyExchangeCode("NEWBIE2026");
        assertEquals("兑换成功!", toast());
        activity.verifyExchangeCode("NEWBIE2026");
        assertEquals("兑换码已经兑换过!", toast());
        activity.verifyExchangeCode("SPRING2020");
        assertEquals("兑换码已过期!", toast());
        // The first number tracks the outcome: 1 for redeemed now, 2 for already redeemed, 3 for
        // expired. It is followed by the prop name and count from exchange_codes.properties.
        assertEquals(List.of("platform/exchange.callback_exchangeCode(1_金币_100)",
                "platform/exchange.callback_exchangeCode(2_金币_100)",
                "platform/exchange.callback_exchangeCode(3_钻石_50)"), sent());

        // An unknown code and a gift whose prop count is misconfigured each get only a toast, so
        // the message count stays at 3.
        activity.verifyExchangeCode("nosuch");
        assertEquals("礼物为空，请核对兑换码", toast());
        activity.verifyExchangeCode("DELUXE2026");
        assertEquals("礼物数量配置错误,请检查配置id:3 名称:豪华礼包", toast());
        assertEquals(3, sent().size());
    }

    @Test
    public void orderDetailIsUnpaid() {
        launch();
        activity.getOrderDetail();
        // The billing stub answers that order 0 is unpaid. After launch() no other MtSdk line is
        // logged.
        assertEquals(List.of("getOrderDetail: 订单 0 未支付"), logs("MtSdk"));
    }

    @Test
    public void backOpensExitDialogAndCancelKeepsPlaying() {
        launch();
        // Only the back key's ACTION_DOWN is sent, and that is enough to open MtPay's exit dialog.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出游戏?", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling reaches onCancelExit: no ad SDK teardown is logged and the activity keeps
        // running.
        assertEquals(List.of(), logs("HbSdk"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ratemeShowsToast() {
        launch();
        activity.rateme();
        assertEquals("请到应用商店评价,感谢您的肯定", toast());
    }

    @Test
    public void lifecycleReachesUnitySdkAndAds() {
        launch();
        // The activity's own lifecycle runs first, so the first Unity lines are pause and stop.
        // The restart logs nothing under Unity, only under MtSdk.
        controller.pause().stop().restart().resume().newIntent(new Intent("x"));
        activity.onLowMemory();
        // The three memory calls give only two "lowMemory" lines in the Unity log below.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        controller.configurationChange().windowFocusChanged(false);
        activity.onActivityResult(1, 0, null);
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        controller.pause().stop().destroy();
        assertEquals(List.of("pause", "stop", "start", "resume", "lowMemory", "lowMemory",
                "configurationChanged", "windowFocusChanged", "pause", "stop", "quit"), logs("Unity"));
        assertEquals(List.of("ControlCenter onPause", "ControlCenter onRestart", "ControlCenter onStart",
                "ControlCenter onResume", "ControlCenter onNewIntent", "ControlCenter onActivityResult",
                "ControlCenter onPause", "ControlCenter onDestroy"), logs("MtSdk"));
        // containsAll ignores order and any extra lines, since several ads log their lifecycle
        // under this tag.
        assertTrue(logs("HbSdk").containsAll(List.of("BANNER onStop", "INTERSTIAL onResume",
                "REWARDVIDEO onDestory", "onActivityResult", "onRequestPermissionsResult", "onDestory")));
    }

    @Test
    public void inputReachesUnity() {
        launch();
        // The number injected is the event's action: touch ACTION_DOWN is 0, ACTION_HOVER_MOVE is
        // 7, the character KeyEvent is ACTION_MULTIPLE (2), and key up is 1.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        activity.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 5, 5, 0));
        activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        assertEquals(List.of("injectEvent 0", "injectEvent 7", "injectEvent 2", "injectEvent 1"), logs("Unity"));
    }

    @Test
    public void offlineEntriesShowToastAndStop() {
        launch();
        // The network goes offline only after launch, so the ads are loaded but each entry point
        // should still stop on its network check.
        Launch.setOnline(false);
        activity.request_android_video();
        activity.request_android_intel();
        activity.request_android_infeedad();
        activity.verifyExchangeCode("NEWBIE2026");
        assertEquals("似乎断开了互联网,请检查网络设置.", toast());
        assertEquals(List.of(), sent());
        // launch() cleared the log, so an empty HbSdk list means none of the four calls reached
        // the ad SDK.
        assertEquals(List.of(), logs("HbSdk"));
    }
}
