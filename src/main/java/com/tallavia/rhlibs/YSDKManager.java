/*
 * Shows the sign-in and anti-addiction dialogs over the engine's activity, and carries out the
 * logouts and re-logins that their buttons lead to. Each dialog is built through showDialog, which
 * posts the work to the UI thread, so callers may be on any thread. A button's action runs only
 * when the player presses it, not when the dialog appears.
 */
package com.tallavia.rhlibs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * What YSDKCallback asks of the game: dialogs and logouts. The dialogs cannot be cancelled, so the
 * player has to take their button.
 */
public class YSDKManager {
    /**
     * The dialog has no title. Its button logs out and then starts a new guest login, whose result
     * comes back to the user listener registered with YSDKApi.
     */
    public static void showLogoutDialog(String msg, String btnText) {
        showDialog(null, msg, btnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 重新走一遍登陆流程
                YSDKApi.logout();
                // Logout runs first, so the guest login is not made on top of the session that
                // failed.
                YSDKApi.login(ePlatform.Guest);
            }
        });
    }

    public static void userLogout() {
        YSDKApi.logout();
    }

    /**
     * ret is final because the click listener reads ret.type only when the button is pressed,
     * after this method has returned.
     */
    public static void executeInstruction(final AntiAddictRet ret) {
        showDialog(ret.title, ret.content, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A tip only closes; a logout instruction logs the player out.
                if (ret.type == AntiAddictRet.TYPE_LOGOUT) {
                    userLogout();
                }
            }
        });
    }

    /**
     * Cocos2dxActivity.getContext() is cast to Activity, so a context that is not an Activity
     * throws here. The builder runs inside runOnUiThread because AlertDialog must be created and
     * shown on the UI thread.
     */
    private static void showDialog(final String title, final String msg, final String btnText, final DialogInterface.OnClickListener onClick) {
        final Activity activity = (Activity) Cocos2dxActivity.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton(btnText, onClick)
                        .show();
            }
        });
    }
}
