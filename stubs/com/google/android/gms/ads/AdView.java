// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: a banner slot that fills the
// width, takes its AdSize's height and shows a grey placeholder once an ad is requested.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Fetches nothing and only turns grey and logs. The real view requests an ad and renders it.
     */
    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.GRAY);
        Log.i("AdView", "banner " + adUnitId + " loaded");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int height = adSize == null ? 0 : Math.round(adSize.heightDp * density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
