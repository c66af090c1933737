// Stand-in for the GDT ad SDK's banner: a plain coloured view whose load delivers after a second;
// it does not refresh.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener mListener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        mListener = listener;
        setBackgroundColor(Color.rgb(30, 110, 200));
    }

    public void setRefresh(int seconds) {
        // The stand-in keeps its one ad.
    }

    public void loadAD() {
        GDTAdSdk.answerLoad(new GDTAdSdk.LoadAnswer() {
            @Override
            public void loaded() {
                mListener.onADReceive();
            }

            @Override
            public void failed(AdError error) {
                mListener.onNoAD(error);
            }
        });
    }
}
