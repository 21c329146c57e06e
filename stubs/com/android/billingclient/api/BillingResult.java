// Stand-in for Google Play Billing's BillingResult (not served here): the response code of an
// answer of the stand-in BillingClient.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
