// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: a banner's height in dp.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Fixed at 50 dp, whereas the real smart banner's height depends on screen size.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
