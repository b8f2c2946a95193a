// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: a request for an ad.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        /**
         * Ignores the flag, whereas the real builder records it in the request.
         */
        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
