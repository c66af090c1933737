/*
 * Checks the start-up order under Robolectric. The splash view is in the content view at 2 s and
 * gone by 12 s, and by then both the interstitial and the reward have reported ready to the native
 * side.
 */
package com.tallavia.ludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRHPlatformHandler.class)
public class AppActivityTest {
    @Test
    public void startShowsTheSplashThenLoadsInterstitialAndReward() {
        // The list is static and shared by every test using this shadow, so it is cleared before
        // the activity starts.
        ShadowRHPlatformHandler.calls.clear();
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // At 2 s the one-second splash fetch has answered and its view is in place, while its 5 s
        // dismissal is still ahead.
        assertEquals(1, content.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, content.getChildCount());
        assertTrue(ShadowRHPlatformHandler.calls.contains("interstitialAdReady(true)"));
        assertTrue(ShadowRHPlatformHandler.calls.contains("rewardAdReady(true)"));
    }
}
