/*
 * Drives the Tencent GDT ad SDK for a Cocos2d-x activity, covering splash, interstitial, rewarded
 * video and banner ads behind the abstract hooks of RHAdHelper. The constructor stores the
 * placement ids and starts the SDK, and on success posts message 1 to begin the splash flow. When
 * the splash is dismissed or fails, or when no splash id is set, the interstitial and reward loads
 * start. SDK callbacks update the inherited ready, success and reload-count fields and post
 * numbered messages through sendMsg. The three notifier methods at the end pass readiness and
 * reward results to RHPlatformHandler on the GL thread.
 */
package com.tallavia.rhlibs;

import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GDTHelper extends RHAdHelper {
    final private String TAG_LOG = "GDTHelper";
    private Cocos2dxActivity mActivity = null;

    private SplashAD mSplashAd;
    private UnifiedInterstitialAD mInterstitialAd;
    private RewardVideoAD mRewardAd;
    private UnifiedBannerView mBannerAd;

    /**
     * Placement ids. An empty string switches the matching ad type off, because each load path
     * checks isEmpty before it creates an ad object.
     */
    private String mAppId;
    private String mSplashId;
    private String mInterstitialId;
    private String mRewardId;
    private String mBannerId;

    /**
     * Full-screen container laid over the activity content while the splash shows. It is non-null
     * only between the showSplash UI runnable and removeSplash.
     */
    private FrameLayout mSplashFrameLayout;

    public GDTHelper(Cocos2dxActivity activity, String appId, String splashId, String interstitialId, String rewardId, String bannerId) {
        mActivity = activity;
        mAppId = appId;
        mSplashId = splashId;
        mInterstitialId = interstitialId;
        mRewardId = rewardId;
        mBannerId = bannerId;

        // Called before the SDK is started; the first sendMsg in this class comes from the start
        // success callback below.
        initHandler();

        // initWithoutStart registers the app id and start then launches the SDK. On start failure
        // nothing is posted, so neither the splash flow nor any later interstitial or reward load
        // is triggered from here.
        GDTAdSdk.initWithoutStart(mActivity, mAppId);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                // 1: 加载闪屏广告
                sendMsg(1, 100);
            }

            @Override
            public void onStartFailed(Exception e) {
                //广告插件启动失败，不再进行广告的相关操作
            }
        });
    }

    @Override
    protected void loadSplash() {
        Log.e(TAG_LOG, "loadSplash");
        if (null == mActivity) return;
        // With a splash id, the ad is only fetched here and display waits for onADLoaded. Without
        // one, the code goes straight to the interstitial and reward loads that removeSplash would
        // otherwise start.
        if (!mSplashId.isEmpty()) {
            mSplashAd = new SplashAD(mActivity, mSplashId, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    // 闪屏广告消失的时候执行
                    Log.e(TAG_LOG, "SplashAd->onADDismissed");
                    // Dismissal and load failure both end the splash through removeSplash, so the
                    // later ad loads start whichever way the splash ends.
                    removeSplash();
                }

                @Override
                public void onNoAD(AdError adError) {
                    // 广告加载失败的时候执行
                    Log.e(TAG_LOG, "SplashAd->onNoAD->errorCode: " + adError.getErrorCode() + "," + adError.getErrorMsg());
                    removeSplash();
                }

                @Override
                public void onADPresent() {
                    // 广告成功展示的时候执行
                    Log.e(TAG_LOG, "SplashAd->onADPresent");
                }

                @Override
                public void onADClicked() {
                    // 广告点击后执行
                    Log.e(TAG_LOG, "SplashAd->onADClicked");
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                    // 广告倒计时回调
                    Log.e(TAG_LOG, "SplashAd->onADTick");
                }

                @Override
                public void onADExposure() {
                    // 广告曝光时执行
                    Log.e(TAG_LOG, "SplashAd->onADExposure");
                }

                @Override
                public void onADLoaded(long expireTimestamp) {
                    // 广告加载成功时，通知展示闪屏广告
                    Log.e(TAG_LOG, "SplashAd->onADLoaded");
                    sendMsg(2, 10);
                }
            });

            // fetchAdOnly loads the ad without displaying it; showSplash later shows it inside its
            // own container.
            mSplashAd.fetchAdOnly();
        } else {
            if (!mInterstitialId.isEmpty()) {
                loadInterstitialAd();
            }
            if (!mRewardId.isEmpty()) {
                loadRewardAd();
            }
        }
    }

    @Override
    protected void showSplash() {
        Log.e(TAG_LOG, "showSplash");
        if (null == mActivity) return;
        // If the splash object is missing or not valid, nothing happens. The container is built
        // inside a UI-thread runnable because it changes the activity's view hierarchy.
        if (mSplashAd != null && mSplashAd.isValid()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSplashFrameLayout = new FrameLayout(mActivity);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.gravity = Gravity.CENTER;
                    mActivity.addContentView(mSplashFrameLayout, layoutParams);
                    mSplashAd.showAd(mSplashFrameLayout);
                }
            });
        }
    }

    private void removeSplash() {
        // 移除闪屏容器后开始加载插屏和激励广告
        Log.e(TAG_LOG, "SplashAd->removeSplashAd");
        // The container is detached from its parent, emptied and dropped, so a later showSplash
        // builds a fresh one. If the splash never showed, the field is null and only the loads
        // below run.
        if (mSplashFrameLayout != null) {
            Log.e(TAG_LOG, "SplashAd->removeSplashAd: mSplashFrameLayout is not null");
            ViewParent parent = mSplashFrameLayout.getParent();
            if (parent instanceof ViewGroup) {
                Log.e(TAG_LOG, "SplashAd->removeSplashAd: Removing mSplashFrameLayout from parent: " + parent.toString());
                ((ViewGroup) parent).removeView(mSplashFrameLayout);
                Log.e(TAG_LOG, "SplashAd->removeSplashAd: mSplashFrameLayout removed. Parent is now: " + mSplashFrameLayout.getParent());
            } else {
                Log.e(TAG_LOG, "SplashAd->removeSplashAd: mSplashFrameLayout parent is not a ViewGroup or is null: " + parent);
            }
            mSplashFrameLayout.removeAllViews();
            Log.e(TAG_LOG, "SplashAd->removeSplashAd: All views removed from mSplashFrameLayout");
            mSplashFrameLayout = null;
            Log.e(TAG_LOG, "SplashAd->removeSplashAd: mSplashFrameLayout set to null");
        }
        if (!mInterstitialId.isEmpty()) {
            loadInterstitialAd();
        }
        if (!mRewardId.isEmpty()) {
            loadRewardAd();
        }
    }

    @Override
    protected void removeBanner() {
        Log.e(TAG_LOG, "removeBanner");
        if (null == mActivity) return;
        // The banner is hidden rather than detached, so the same view stays in the layout and
        // showBanner can simply make it visible again.
        if (!mBannerId.isEmpty() && mBannerAd != null) {
            Log.e(TAG_LOG, "banner remove");
            mBannerAd.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void showBanner() {
        Log.e(TAG_LOG, "showBanner");
        if (null == mActivity) return;
        if (!mBannerId.isEmpty()) {
            // The banner is created and attached once; every later call only toggles its
            // visibility.
            if (mBannerAd != null) {
                mBannerAd.setVisibility(View.VISIBLE);
                return;
            }
            mBannerAd = new UnifiedBannerView(mActivity, mBannerId, new UnifiedBannerADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    Log.e(TAG_LOG, "GDTBannerAd->onNoAD->errorCode: " + adError.getErrorCode() + "," + adError.getErrorMsg());
                }

                @Override
                public void onADReceive() {
                    Log.e(TAG_LOG, "GDTBannerAd->onADReceive");
                }

                @Override
                public void onADExposure() {
                    Log.e(TAG_LOG, "GDTBannerAd->onADExposure");
                }

                @Override
                public void onADClosed() {
                    Log.e(TAG_LOG, "GDTBannerAd->onADClosed");
                }

                @Override
                public void onADClicked() {
                    Log.e(TAG_LOG, "GDTBannerAd->onADClicked");
                }

                @Override
                public void onADLeftApplication() {
                    // 广告离开应用时回调
                    Log.e(TAG_LOG, "GDTBannerAd->onADLeftApplication");
                }
            });
            // 刷新间隔60秒
            mBannerAd.setRefresh(60);
            Point size = new Point();
            mActivity.getWindowManager().getDefaultDisplay().getSize(size);
            // The banner takes the full display width at a 6.4:1 ratio. For example, a 1080 px
            // wide display gives 1080 / 6.4 = 168.75, which rounds to a 169 px high banner pinned
            // at the bottom centre.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(size.x, Math.round(size.x / 6.4f));
            param.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            param.bottomMargin = 1;
            mActivity.addContentView(mBannerAd, param);
            mBannerAd.loadAD();
        }
    }

    @Override
    protected void loadInterstitial() {
        Log.e(TAG_LOG, "loadInterstitial");
        if (null == mActivity) return;
        if (!mInterstitialId.isEmpty()) {
            // The interstitial object is built once and reused; each call after that only starts a
            // new load.
            if (null == mInterstitialAd){
                mInterstitialAd = new UnifiedInterstitialAD(mActivity, mInterstitialId, new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        Log.e(TAG_LOG, "InterstitialAd->onADReceive");
                        // Either success callback marks the ad ready, resets the inherited reload
                        // counter to 0 and posts message 9.
                        mInterstitialReloadCount = 0;
                        bIsInterstitialReady = true;
                        sendMsg(9, 100);
                    }

                    @Override
                    public void onVideoCached() {
                        Log.e(TAG_LOG, "InterstitialAd->onVideoCached");
                        mInterstitialReloadCount = 0;
                        bIsInterstitialReady = true;
                        sendMsg(9, 100);
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        Log.e(TAG_LOG, "InterstitialAd->onNoAD:" + adError.getErrorCode() + ":" + adError.getErrorMsg());
                        // A load failure goes to the inherited reloadInterstitial; the success
                        // callbacks above reset mInterstitialReloadCount when a later attempt
                        // works.
                        reloadInterstitial();
                    }

                    @Override
                    public void onADOpened() {
                        Log.e(TAG_LOG, "InterstitialAd->onADOpened");
                    }

                    @Override
                    public void onADExposure() {
                        Log.e(TAG_LOG, "InterstitialAd->onADExposure");
                    }

                    @Override
                    public void onADClicked() {
                        Log.e(TAG_LOG, "InterstitialAd->onADClicked");
                    }

                    @Override
                    public void onADLeftApplication() {
                        Log.e(TAG_LOG, "InterstitialAd->onADLeftApplication");
                    }

                    @Override
                    public void onADClosed() {
                        Log.e(TAG_LOG, "InterstitialAd->onADClosed");
                        // After the ad closes, message 3 is posted with 3000 as its second
                        // argument.
                        sendMsg(3, 3000);
                    }

                    @Override
                    public void onRenderSuccess() {
                        Log.e(TAG_LOG, "InterstitialAd->onRenderSuccess");
                    }

                    @Override
                    public void onRenderFail() {
                        Log.e(TAG_LOG, "InterstitialAd->onRenderFail");
                    }
                });
            }

            // Each load start clears the ready flag and posts message 9, the same message the
            // success callbacks send after setting the flag to true.
            mInterstitialAd.loadFullScreenAD();
            bIsInterstitialReady = false;
            sendMsg(9, 100);
        }
    }

    @Override
    protected void showInterstitial() {
        Log.e(TAG_LOG, "showInterstitial");
        if (null == mActivity) return;
        // A missing or invalid ad triggers a fresh load instead of being shown, so the caller has
        // to ask again once the ad is ready.
        if (mInterstitialAd != null && mInterstitialAd.isValid()) {
            mInterstitialAd.showFullScreenAD(mActivity);
        } else {
            loadInterstitial();
        }
    }

    @Override
    protected void loadReward() {
        Log.e(TAG_LOG, "loadReward");
        if (null == mActivity) return;
        if (!mRewardId.isEmpty()) {
            // Unlike the interstitial, a new RewardVideoAD replaces mRewardAd on every call.
            mRewardAd = new RewardVideoAD(mActivity, mRewardId, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    Log.e(TAG_LOG, "RewardAd->onADLoad");
                    // Either load callback marks the reward ad ready, resets mRewardReloadCount to
                    // 0 and posts message 10.
                    mRewardReloadCount = 0;
                    bIsRewardReady = true;
                    sendMsg(10, 100);
                }

                @Override
                public void onVideoCached() {
                    Log.e(TAG_LOG, "RewardAd->onVideoCached");
                    mRewardReloadCount = 0;
                    bIsRewardReady = true;
                    sendMsg(10, 100);
                }

                @Override
                public void onADShow() {
                    Log.e(TAG_LOG, "RewardAd->onADShow");
                }

                @Override
                public void onADExpose() {
                    Log.e(TAG_LOG, "RewardAd->onADExpose");

                }

                @Override
                public void onReward(Map<String, Object> map) {
                    Log.e(TAG_LOG, "RewardAd->onReward");
                    // This is the only place in this class that sets bIsRewardSuccess to true;
                    // only the fallback path in showReward clears it.
                    bIsRewardSuccess = true;
                }

                @Override
                public void onADClick() {
                    Log.e(TAG_LOG, "RewardAd->onADClick");
                }

                @Override
                public void onVideoComplete() {
                    Log.e(TAG_LOG, "RewardAd->onVideoComplete");
                }

                @Override
                public void onADClose() {
                    Log.e(TAG_LOG, "RewardAd->onADClose");
                    // Closing the ad posts message 5 with 3000 and message 11 with 100. showReward
                    // posts the same message 11 when it cannot show an ad.
                    sendMsg(5, 3000);
                    sendMsg(11, 100);
                }

                @Override
                public void onError(AdError adError) {
                    Log.e(TAG_LOG, "RewardAd->onError:" + adError.getErrorCode() + "->" + adError.getErrorMsg());
                    // On error the ready flag drops and message 10 is posted, as at the start of a
                    // load. The inherited reloadReward then handles the retry.
                    bIsRewardReady = false;
                    sendMsg(10, 100);
                    reloadReward();
                }
            }, true);
            mRewardAd.loadAD();
            bIsRewardReady = false;
            sendMsg(10, 100);
        }
    }

    @Override
    protected void showReward() {
        Log.e(TAG_LOG, "showReward");
        if (null == mActivity) return;
        // If no valid ad is loaded, a load starts through loadRewardAd and the attempt is closed
        // at once. The success flag is cleared and message 11 is posted, the same message a closed
        // ad sends.
        if (mRewardAd != null && mRewardAd.isValid()) {
            mRewardAd.showAD(mActivity);
        } else {
            loadRewardAd();
            bIsRewardSuccess = false;
            sendMsg(11, 100);
        }
    }

    @Override
    protected void rewardHandle(final boolean isSuccess) {
        if (null == mActivity) return;
        // Each notifier wraps its RHPlatformHandler call in a runnable for the Cocos2d-x GL
        // thread, whichever thread invoked it; nothing is sent while the activity is null.
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                RHPlatformHandler.rewardAdHandle(isSuccess);
            }
        });
    }

    @Override
    protected void interstitialReady(final boolean isReady) {
        if (null == mActivity) return;
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                RHPlatformHandler.interstitialAdReady(isReady);
            }
        });
    }

    @Override
    protected void rewardReady(final boolean isReady) {
        if (null == mActivity) return;
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                RHPlatformHandler.rewardAdReady(isReady);
            }
        });
    }
}
