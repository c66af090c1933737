package com.tallavia.rhlibs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Base of the ad helpers: every ad step runs as a message on the main looper, so the SDK callbacks
 * and the game's requests, which come on other threads, only post. A failed load is retried up to
 * 3 times.
 */
public abstract class RHAdHelper {
    final private String TAG_LOG = "RHAdHelper";
    private static final int MAX_RELOAD_COUNT = 3;
    private static final long RELOAD_DELAY = 10000;
    // The helper the app created; the game's static entry points post to it.
    private static RHAdHelper sHelper = null;
    private Handler mHandler = null;

    protected boolean bIsInterstitialReady = false;
    protected boolean bIsRewardReady = false;
    protected boolean bIsRewardSuccess = false;
    protected int mInterstitialReloadCount = 0;
    protected int mRewardReloadCount = 0;

    protected abstract void loadSplash();

    protected abstract void showSplash();

    protected abstract void loadInterstitial();

    protected abstract void showInterstitial();

    protected abstract void loadReward();

    protected abstract void showReward();

    protected abstract void showBanner();

    protected abstract void removeBanner();

    protected abstract void rewardHandle(boolean isSuccess);

    protected abstract void interstitialReady(boolean isReady);

    protected abstract void rewardReady(boolean isReady);

    protected void initHandler() {
        sHelper = this;
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1: loadSplash(); break;
                    case 2: showSplash(); break;
                    case 3: loadInterstitial(); break;
                    case 4: showInterstitial(); break;
                    case 5: loadReward(); break;
                    case 6: showReward(); break;
                    case 7: showBanner(); break;
                    case 8: removeBanner(); break;
                    case 9: interstitialReady(bIsInterstitialReady); break;
                    case 10: rewardReady(bIsRewardReady); break;
                    case 11:
                        rewardHandle(bIsRewardSuccess);
                        // A later video closed before its reward must not count as a success.
                        bIsRewardSuccess = false;
                        break;
                }
            }
        };
    }

    protected void sendMsg(int what, long delayMillis) {
        mHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    protected void loadInterstitialAd() {
        sendMsg(3, 0);
    }

    protected void loadRewardAd() {
        sendMsg(5, 0);
    }

    protected void reloadInterstitial() {
        if (mInterstitialReloadCount < MAX_RELOAD_COUNT) {
            mInterstitialReloadCount++;
            sendMsg(3, RELOAD_DELAY);
        } else {
            Log.e(TAG_LOG, "reloadInterstitial: gave up after " + MAX_RELOAD_COUNT + " retries");
        }
    }

    protected void reloadReward() {
        if (mRewardReloadCount < MAX_RELOAD_COUNT) {
            mRewardReloadCount++;
            sendMsg(5, RELOAD_DELAY);
        } else {
            Log.e(TAG_LOG, "reloadReward: gave up after " + MAX_RELOAD_COUNT + " retries");
        }
    }

    // The game's requests, called from its native code.
    public static void showInterstitialAd() {
        post(4);
    }

    public static void showRewardAd() {
        post(6);
    }

    public static void showBannerAd() {
        post(7);
    }

    public static void removeBannerAd() {
        post(8);
    }

    private static void post(int what) {
        if (sHelper != null) sHelper.sendMsg(what, 0);
    }
}
