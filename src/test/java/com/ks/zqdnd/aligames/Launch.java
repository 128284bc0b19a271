/*
 * Runs a scripted session of UnityPlayerActivity, one step after another, and prints what each
 * step leaves on screen. Steps come from the whitespace-separated "steps" system property. step()
 * runs each one in one of two ways: it drives the activity or the latest dialog directly, or it
 * uses reflection to call a public method of that name on the activity or its controller. After
 * each step, run() compares the latest toast and alert dialog with the ones it saved before the
 * step, and prints any new one. An exit trap installed before the loop turns System.exit into
 * ExitTrapped, which step() reports as the end of the process; the trap is removed in finally.
 */
package com.ks.zqdnd.aligames;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: Robolectric hosts UnityPlayerActivity as Android would, and the steps given in
 * -Dsteps do what Unity's scripts and the player do. See the README for the steps.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * Built once in run() and shared with step(). The activity it holds is only created and
     * resumed once setup() runs, either at once or at a "launch" step.
     */
    private ActivityController<UnityPlayerActivity> controller;

    @Test
    public void run() throws Exception {
        // Sends Log output to stdout, so SDK and Unity log lines appear among the step printout.
        ShadowLog.stream = System.out;
        // The network is set before the activity is built, so ad loads during setup succeed unless
        // an "offline" step comes before "launch".
        setOnline(true);
        // Example: " launch key:4" trims to "launch key:4" and splits to ["launch", "key:4"]. An
        // empty property splits to [""]. After trim, that is the only way to get an empty entry,
        // so one remove() is enough.
        List<String> steps = new ArrayList<>(Arrays.asList(System.getProperty("steps", "").trim().split("\\s+")));
        steps.remove("");
        controller = Robolectric.buildActivity(UnityPlayerActivity.class);
        // With a "launch" step, setup waits for that step, so earlier steps such as "offline" take
        // effect before onCreate. Without one, the activity is set up here.
        if (!steps.contains("launch")) {
            controller.setup();
        }
        // Installed after any immediate setup, so only exits raised while the steps run become
        // ExitTrapped.
        trapExit();
        try {
            for (String step : steps) {
                // These are saved before the step so that an identity comparison afterwards finds
                // a toast or dialog the step produced. Either may be null if none has been shown
                // yet.
                Toast toast = ShadowToast.getLatestToast();
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                String ended = step(step);
                // Printed after the step has run, so log lines the step produced appear above its
                // "> step" line.
                System.out.println("> " + step);
                if (ShadowToast.getLatestToast() != toast) {
                    System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
                }
                AlertDialog opened = ShadowAlertDialog.getLatestAlertDialog();
                // getLatestAlertDialog gives null until some dialog has been shown.
                if (opened != null && opened != dialog) {
                    System.out.println("Dialog: " + shadowOf(opened).getTitle());
                }
                // An exit ends the session: any remaining steps are skipped, and finally still
                // removes the trap.
                if (ended != null) {
                    System.out.println("Process ended: " + ended);
                    return;
                }
            }
        } finally {
            // Removes the trap so System.exit behaves normally again for the rest of the JVM.
            System.setSecurityManager(null);
        }
    }

    /** Carries out one step; returns how the process ended, or null while it goes on. */
    private String step(String step) throws Exception {
        // The step is split at its first colon: "touch:10,20" gives name "touch" and arg "10,20",
        // while "launch" gives arg null. "x:" gives an empty arg, not null, so call() would look
        // for one-parameter methods.
        String name = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : null;
        try {
            switch (name) {
                case "launch":
                    controller.setup();
                    break;
                case "offline":
                case "online":
                    setOnline(name.equals("online"));
                    break;
                case "key":
                    int code = Integer.parseInt(arg);
                    // The arg is parsed as an Android key code. A non-number throws
                    // NumberFormatException, which is not an exit and so propagates.
                    controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                    controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                    break;
                case "touch":
                    String[] xy = arg.split(",");
                    long now = SystemClock.uptimeMillis();
                    // Sends a single ACTION_DOWN at "x,y" with meta state 0. An arg without a
                    // comma fails with ArrayIndexOutOfBoundsException.
                    controller.get().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                            Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0));
                    break;
                case "type":
                    List<EditText> fields = new ArrayList<>();
                    // Collects the fields of the latest dialog in view-tree order. With no dialog
                    // shown, getLatestAlertDialog gives null and the step throws.
                    findEditTexts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), fields);
                    // The limit of -1 keeps trailing empty texts: "ana," gives ["ana", ""], so the
                    // second field is cleared. Extra texts, or extra fields, are left alone
                    // because of the bound in the loop below.
                    String[] texts = arg.split(",", -1);
                    for (int i = 0; i < texts.length && i < fields.size(); i++) {
                        fields.get(i).setText(texts[i]);
                    }
                    break;
                case "click":
                    // The arg is a DialogInterface button constant: "click:-1" presses the
                    // positive button and "click:-2" the negative one.
                    ShadowAlertDialog.getLatestAlertDialog().getButton(Integer.parseInt(arg)).performClick();
                    break;
                default:
                    // The activity is tried first, so a name that exists on both the activity and
                    // its controller only ever reaches the activity.
                    if (!call(controller.get(), name, arg) && !call(controller, name, arg)) {
                        throw new IllegalArgumentException("unknown step: " + step);
                    }
            }
            // Runs the work posted to the main looper, so toasts, dialogs and callbacks caused by
            // the step exist before run() checks for them.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Throwable e) {
            // The cause chain is walked because a reflective call wraps the ExitTrapped in an
            // InvocationTargetException. The message returned reads like "System.exit(0)". Any
            // other failure is rethrown and fails the test.
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                if (cause instanceof ExitTrapped) {
                    return cause.getMessage();
                }
            }
            throw e;
        }
        return null;
    }

    /** Calls target's public method of that name, the arg converted to its one parameter. */
    private static boolean call(Object target, String name, String arg) throws Exception {
        // getMethods lists public methods, inherited ones included, in no fixed order. Among
        // overloads with the same arity, the first one with a supported parameter type wins.
        for (Method method : target.getClass().getMethods()) {
            // With no arg only zero-parameter methods match; with an arg only one-parameter
            // methods match.
            if (!method.getName().equals(name) || method.getParameterCount() != (arg == null ? 0 : 1)) {
                continue;
            }
            if (arg == null) {
                method.invoke(target);
                return true;
            }
            // parseBoolean gives true only for "true" in any case, so "yes" passes false. For an
            // Intent, the arg becomes its action. A parameter type not listed here is skipped, so
            // another overload can still match.
            Class<?> type = method.getParameterTypes()[0];
            if (type == String.class) {
                method.invoke(target, arg);
            } else if (type == int.class) {
                method.invoke(target, Integer.parseInt(arg));
            } else if (type == boolean.class) {
                method.invoke(target, Boolean.parseBoolean(arg));
            } else if (type == Intent.class) {
                method.invoke(target, new Intent(arg));
            } else {
                continue;
            }
            return true;
        }
        // false lets step() try the controller next, or report an unknown step.
        return false;
    }

    /**
     * A depth-first walk in child order, so fields are found in the order they were added to the
     * layout.
     */
    private static void findEditTexts(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findEditTexts(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Sets the connectivity shadow's active network to a connected Wi-Fi network, or to null
     * meaning no active network. Code that checks getActiveNetworkInfo, such as the ad load, then
     * sees the device as online or offline.
     */
    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** System.exit would end the test's JVM: it throws ExitTrapped instead, until the manager is reset. */
    static void trapExit() {
        // The empty checkPermission allows every other permission, so only exit is blocked, and
        // the manager can be removed again later.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The status goes into the message, and step() returns that message as the way the
                // process ended.
                throw new ExitTrapped("System.exit(" + status + ")");
            }
        });
    }

    /**
     * As a SecurityException it is unchecked, so it can leave checkExit and System.exit without
     * being declared.
     */
    static class ExitTrapped extends SecurityException {
        ExitTrapped(String message) {
            super(message);
        }
    }
}
