package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad listener: the stand-in ad never loads, so it is never called.
 */
public interface AdListener {
    void onAdClosed();
}
