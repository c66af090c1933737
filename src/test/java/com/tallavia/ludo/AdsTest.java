/*
 * Drives the ad flow under Robolectric, with test versions of the GDT SDK classes that answer each
 * load after a second. The game's native side is replaced by ShadowRHPlatformHandler. Each test
 * starts the activity and advances the main looper's clock by set amounts. It then compares the
 * exact list of calls that reached the native side, or the banner view's layout.
 */
package com.tallavia.ludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.tallavia.rhlibs.RHAdHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRHPlatformHandler.class)
public class AdsTest {
    private static final List<String> calls = ShadowRHPlatformHandler.calls;
    private static final AdError NO_FILL = new AdError(5004, "no fill");

    /**
     * GDTAdSdk's failure count and the calls list are static, so both are cleared before each test
     * to keep an earlier test's failures and reports out.
     */
    @Before
    public void reset() {
        GDTAdSdk.failNextLoads(0, null);
        calls.clear();
    }

    /** Starts the app and waits until the splash is gone and the interstitial and reward are in. */
    private static AppActivity start() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        // Each load answers after 1 s and the splash closes after 5 s, so 12 s leaves room for the
        // splash and then the interstitial and reward loads.
        idle(12);
        // Clearing drops the start-up readiness reports, so each test's assertions see only what
        // its own requests caused.
        calls.clear();
        return activity;
    }

    private static void idle(int seconds) {
        // idleFor advances the main looper's clock and runs every task that falls due within it.
        // The helper's messages and the SDK's answers are all posted there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void splashWithNoAdShowsNothingAndStillLoadsTheOthers() {
        // Only the first load fails, which is the splash fetch made at start, so the interstitial
        // and reward loads after it succeed.
        GDTAdSdk.failNextLoads(1, NO_FILL);
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        idle(2);
        // Two seconds is past the one-second answer, so a splash that had been shown would already
        // be in the content view.
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        idle(2);
        assertTrue(calls.contains("interstitialAdReady(true)"));
        assertTrue(calls.contains("rewardAdReady(true)"));
    }

    @Test
    public void interstitialIsShownAndReloadedAfterClose() {
        start();
        RHAdHelper.showInterstitialAd();
        idle(2);
        // Nothing reaches the game while the ad is open, and the ad here closes only after 5 s.
        assertEquals(Collections.emptyList(), calls);
        // It closes after 5 s, reloads 3 s later and is in a second after.
        idle(8);
        assertEquals(Arrays.asList("interstitialAdReady(false)", "interstitialAdReady(true)", "interstitialAdReady(true)"), calls);
        // Asked for while none is valid, it loads instead.
        RHAdHelper.showInterstitialAd();
        // Both requests only post. When they run, the first shows the reloaded ad and leaves none
        // valid, so the second is the one made while none is valid.
        RHAdHelper.showInterstitialAd();
        idle(1);
        assertEquals("interstitialAdReady(false)", calls.get(calls.size() - 1));
    }

    @Test
    public void interstitialLoadFailsAreRetriedThreeTimes() {
        start();
        GDTAdSdk.failNextLoads(10, NO_FILL);
        RHAdHelper.showInterstitialAd();
        // Sixty seconds is past the three 10 s retry delays. Because calls must match exactly, a
        // fourth retry, had one been made, would fail the test.
        idle(60);
        assertEquals(Collections.nCopies(4, "interstitialAdReady(false)"), calls);
    }

    @Test
    public void rewardIsReportedAfterCloseOnlyWhenWatched() {
        start();
        RHAdHelper.showRewardAd();
        idle(20);
        assertEquals(Arrays.asList("rewardAdHandle(true)", "rewardAdReady(false)", "rewardAdReady(true)", "rewardAdReady(true)"), calls);
        calls.clear();
        // The next video now closes at 5 s without onReward. So 6 s is enough, and the report must
        // be false, which shows the first video's success did not carry over.
        RewardVideoAD.closeNextBeforeReward();
        RHAdHelper.showRewardAd();
        idle(6);
        assertEquals(Arrays.asList("rewardAdHandle(false)"), calls);
    }

    @Test
    public void rewardShownWithNoValidAdFailsAndAFailedLoadIsRetried() {
        start();
        RHAdHelper.showRewardAd();
        idle(1);
        // The first show used up the loaded video, so the second request finds none valid, and the
        // one failure set here hits the load that request starts.
        GDTAdSdk.failNextLoads(1, NO_FILL);
        RHAdHelper.showRewardAd();
        // The load reports not ready, its error again, and the retry 10 s later succeeds.
        idle(13);
        // The idles total 1 + 13 = 14 s, short of the first video's 15 s close, so no
        // rewardAdHandle(true) appears.
        assertEquals(Arrays.asList("rewardAdHandle(false)", "rewardAdReady(false)", "rewardAdReady(false)",
                "rewardAdReady(false)", "rewardAdReady(true)", "rewardAdReady(true)"), calls);
    }

    @Test
    public void bannerIsAddedOnceAtTheBottomAndHiddenOnRemove() {
        AppActivity activity = start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        RHAdHelper.showBannerAd();
        idle(2);
        // The content view is empty after start because the splash view was removed, so child 0 is
        // the banner.
        View banner = content.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        assertEquals(size.x, params.width);
        // The height keeps a 6.4 to 1 ratio to the screen width, rounded. A 1080 px wide screen
        // gives 1080 / 6.4 = 168.75, so 169.
        assertEquals(Math.round(size.x / 6.4f), params.height);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, params.gravity);
        RHAdHelper.removeBannerAd();
        idle(1);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        RHAdHelper.showBannerAd();
        idle(1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Showing again makes the hidden view visible instead of adding a second one, which the
        // count and the identity check confirm.
        assertEquals(1, content.getChildCount());
        assertSame(banner, content.getChildAt(0));
    }
}
