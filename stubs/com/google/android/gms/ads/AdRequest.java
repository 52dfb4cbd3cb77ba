package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad request: it carries nothing, since no ad network is asked.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
