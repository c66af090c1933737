/*
 * Robolectric runs these static methods in place of RHPlatformHandler's native ones in any test
 * that names this shadow in @Config, so no game library has to load. Each call appends its name
 * and argument as text, such as "rewardAdReady(true)", for tests to compare.
 */
package com.tallavia.ludo;

import com.tallavia.rhlibs.RHPlatformHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Stands in for the game's native side of RHPlatformHandler and records what reached it. */
@Implements(RHPlatformHandler.class)
public class ShadowRHPlatformHandler {
    /**
     * Entries keep call order, so tests can assert exact sequences. Nothing here ever clears the
     * list, so each test clears it first.
     */
    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void rewardAdHandle(boolean isSuccess) {
        calls.add("rewardAdHandle(" + isSuccess + ")");
    }

    @Implementation
    protected static void interstitialAdReady(boolean isReady) {
        calls.add("interstitialAdReady(" + isReady + ")");
    }

    @Implementation
    protected static void rewardAdReady(boolean isReady) {
        calls.add("rewardAdReady(" + isReady + ")");
    }
}
