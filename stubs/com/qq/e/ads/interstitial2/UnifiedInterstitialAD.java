// Stand-in for the GDT ad SDK's full-screen interstitial: a load delivers after a second; shown,
// it opens and closes after five seconds.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener mListener;
    private boolean mValid = false;

    /**
     * The activity and posId are ignored in this stub, unlike the SDK, which loads the ad for that
     * placement.
     */
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        mListener = listener;
    }

    public void loadFullScreenAD() {
        GDTAdSdk.answerLoad(new GDTAdSdk.LoadAnswer() {
            @Override
            public void loaded() {
                mValid = true;
                mListener.onADReceive();
                mListener.onVideoCached();
            }

            @Override
            public void failed(AdError error) {
                mListener.onNoAD(error);
            }
        });
    }

    public boolean isValid() {
        return mValid;
    }

    public void showFullScreenAD(Activity activity) {
        mValid = false;
        mListener.onADOpened();
        mListener.onADExposure();
        GDTAdSdk.later(5000, new Runnable() {
            @Override
            public void run() {
                mListener.onADClosed();
            }
        });
    }
}
