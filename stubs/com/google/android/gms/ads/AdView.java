// Stand-in for Google's AdView: a plain view in which no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private static final int NO_FILL = 3;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Size and unit id are ignored here; the real AdView needs both set before loadAd.
     */
    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(NO_FILL);
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
