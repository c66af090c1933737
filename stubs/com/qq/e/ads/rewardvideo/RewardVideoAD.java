// Stand-in for the GDT ad SDK's reward video: a load delivers after a second; shown, the video
// completes and rewards after fifteen seconds and closes, unless a test has the player close it
// before.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class RewardVideoAD {
    private static boolean sCloseNextEarly = false;
    private final RewardVideoADListener mListener;
    private boolean mValid = false;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        mListener = listener;
    }

    /** The player closes the next video shown before it rewards, as a test asks. */
    public static void closeNextBeforeReward() {
        sCloseNextEarly = true;
    }

    public void loadAD() {
        GDTAdSdk.answerLoad(new GDTAdSdk.LoadAnswer() {
            @Override
            public void loaded() {
                mValid = true;
                mListener.onADLoad();
                mListener.onVideoCached();
            }

            @Override
            public void failed(AdError error) {
                mListener.onError(error);
            }
        });
    }

    public boolean isValid() {
        return mValid;
    }

    public void showAD(Activity activity) {
        mValid = false;
        final boolean early = sCloseNextEarly;
        sCloseNextEarly = false;
        mListener.onADShow();
        mListener.onADExpose();
        GDTAdSdk.later(early ? 5000 : 15000, new Runnable() {
            @Override
            public void run() {
                if (!early) {
                    mListener.onVideoComplete();
                    mListener.onReward(new HashMap<String, Object>());
                }
                mListener.onADClose();
            }
        });
    }
}
