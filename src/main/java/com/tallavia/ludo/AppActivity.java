/*
 * Sets up the game's activity, then the ads through GDTHelper with the app id and four placement
 * ids, and then the sign-in. One YSDKCallback is registered for both user and anti-addiction
 * events, and a guest login is started.
 */
package com.tallavia.ludo;

import android.os.Bundle;

import com.tallavia.rhlibs.GDTHelper;
import com.tallavia.rhlibs.YSDKCallback;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: it starts the ads and the login.
 */
public class AppActivity extends Cocos2dxActivity {
    // Placeholders: the app's GDT app id and placement ids go here.
    private static final String GDT_APP_ID = "1000000000";
    private static final String GDT_SPLASH_ID = "1000000001";
    private static final String GDT_INTERSTITIAL_ID = "1000000002";
    private static final String GDT_REWARD_ID = "1000000003";
    private static final String GDT_BANNER_ID = "1000000004";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids are passed in the order app, splash, interstitial, reward, banner, which is the
        // order GDTHelper's constructor takes them.
        new GDTHelper(this, GDT_APP_ID, GDT_SPLASH_ID, GDT_INTERSTITIAL_ID, GDT_REWARD_ID, GDT_BANNER_ID);
        YSDKCallback callback = new YSDKCallback();
        // Both listeners are set before login, so the login's result has a listener to reach.
        YSDKApi.setUserListener(callback);
        YSDKApi.setAntiAddictListener(callback);
        YSDKApi.login(ePlatform.Guest);
    }
}
