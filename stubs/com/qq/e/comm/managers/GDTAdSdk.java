// Stand-in for the GDT ad SDK's entry point: start always succeeds. The stand-in ads answer on the
// main looper through answerLoad() and later(), and a test can make the next loads fail.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class GDTAdSdk {
    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    /** How a stand-in ad takes the answer to its load. */
    public interface LoadAnswer {
        void loaded();

        void failed(AdError error);
    }

    private static int sFailingLoads = 0;
    private static AdError sLoadError = null;

    public static void initWithoutStart(Context context, String appId) {
        // The stand-in serves every app id.
    }

    public static void start(OnStartListener listener) {
        listener.onStartSuccess();
    }

    /** Makes the next count loads, of any ad, fail with error, as a test asks. */
    public static void failNextLoads(int count, AdError error) {
        sFailingLoads = count;
        sLoadError = error;
    }

    /** Answers the load starting now a second later, with a failure where a test asked for one. */
    public static void answerLoad(final LoadAnswer answer) {
        final AdError error = sFailingLoads > 0 ? sLoadError : null;
        if (error != null) sFailingLoads--;
        later(1000, new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    answer.failed(error);
                } else {
                    answer.loaded();
                }
            }
        });
    }

    public static void later(long delayMillis, Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
