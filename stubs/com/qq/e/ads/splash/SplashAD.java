// Stand-in for the GDT ad SDK's splash ad: a fetch delivers after a second; shown, it fills the
// container with a plain colour, ticks each second and is dismissed after five.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener mListener;
    private boolean mValid = false;

    /**
     * Context and posId are ignored in this stub, unlike the SDK, which fetches the splash for
     * that placement.
     */
    public SplashAD(Context context, String posId, SplashADListener listener) {
        mListener = listener;
    }

    public void fetchAdOnly() {
        GDTAdSdk.answerLoad(new GDTAdSdk.LoadAnswer() {
            @Override
            public void loaded() {
                mValid = true;
                mListener.onADLoaded(System.currentTimeMillis() + 1800000);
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

    public void showAd(ViewGroup container) {
        mValid = false;
        View view = new View(container.getContext());
        view.setBackgroundColor(Color.rgb(255, 140, 0));
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mListener.onADPresent();
        mListener.onADExposure();
        for (int i = 0; i < 5; i++) {
            final long left = 5000 - 1000 * i;
            GDTAdSdk.later(1000 * i, new Runnable() {
                @Override
                public void run() {
                    mListener.onADTick(left);
                }
            });
        }
        GDTAdSdk.later(5000, new Runnable() {
            @Override
            public void run() {
                mListener.onADDismissed();
            }
        });
    }
}
