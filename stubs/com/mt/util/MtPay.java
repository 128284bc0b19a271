// Stand-in for the MT SDK (the sign-in service can't be had here): its login dialog takes an
// account and an age, which stand for the real-name record; it also shows the exit dialog.
package com.mt.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mt.pay.callback.ExitCallback;
import com.mt.pay.callback.LoginCallBack;
import com.mt.pay.callback.RealNameInfoCallBack;
import com.mt.util.common.LogUtil;

public class MtPay {
    private static String account;
    private static String age;

    public static void start(Activity activity) {
        LogUtil.i("MtPay started");
    }

    public static boolean isSupportAuth(Context context) {
        return true;
    }

    public static void login(Activity activity, final LoginCallBack callBack) {
        final EditText accountText = new EditText(activity);
        accountText.setHint("账号");
        final EditText ageText = new EditText(activity);
        ageText.setHint("年龄");
        ageText.setInputType(InputType.TYPE_CLASS_NUMBER);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(accountText);
        layout.addView(ageText);
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setView(layout)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = accountText.getText().toString().trim();
                        if (name.isEmpty()) {
                            callBack.onFail("账号为空");
                            return;
                        }
                        account = name;
                        age = ageText.getText().toString().trim();
                        callBack.onSuccess(name);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onCancel("");
                    }
                })
                .show();
    }

    public static void getRealNameInfo(Activity activity, RealNameInfoCallBack callBack) {
        if (account == null) {
            callBack.onGetRealNameInfoFailed("未登录");
        } else if (TextUtils.isEmpty(age)) {
            callBack.onGetRealNameInfoSuccess(false, 0);
        } else {
            callBack.onGetRealNameInfoSuccess(true, Integer.parseInt(age));
        }
    }

    public static void exitSdk(Activity activity, final ExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("确定退出游戏?")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirmExit();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancelExit();
                    }
                })
                .show();
    }
}
