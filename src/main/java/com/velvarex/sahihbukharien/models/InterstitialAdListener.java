/*
 * Callback contract for interstitial ad lifecycle events: loaded, closed, or failed.
 */
package com.velvarex.sahihbukharien.models;

public interface InterstitialAdListener {
    void adLoaded();
    void adClosed();
    void adFailed();
}
