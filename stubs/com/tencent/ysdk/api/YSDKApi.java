// Stand-in for the YSDK sign-in SDK: every login succeeds, reported on the main looper. Its state is
// public so that a test can feed the listeners results as the SDK would and see what was asked.
package com.tencent.ysdk.api;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
    public static UserListener userListener = null;
    public static AntiAddictListener antiAddictListener = null;
    /** The platform the player is logged in with, null while logged out. */
    public static ePlatform loginPlatform = null;
    /** Whether the anti-addiction play-time count was started. */
    public static boolean gameStarted = false;

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    public static void login(final ePlatform platform) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loginPlatform = platform;
                userListener.OnLoginNotify(new UserLoginRet(0, platform == ePlatform.Guest ? 2 : 1));
            }
        });
    }

    public static void logout() {
        loginPlatform = null;
        gameStarted = false;
    }

    public static void setAntiAddictGameStart() {
        gameStarted = true;
    }
}
