package com.tallavia.rhlibs;

import android.app.Activity;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The bridge to the game: the native methods are the game's own, loaded with its engine, and are
 * called on the GL thread.
 */
public class RHPlatformHandler {
    public static native void rewardAdHandle(boolean isSuccess);

    public static native void interstitialAdReady(boolean isReady);

    public static native void rewardAdReady(boolean isReady);

    public static void showToast(final String msg) {
        final Activity activity = (Activity) Cocos2dxActivity.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
