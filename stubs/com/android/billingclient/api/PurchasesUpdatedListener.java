// Stand-in for Google Play Billing's PurchasesUpdatedListener (not served here); the stand-in
// BillingClient calls it with USER_CANCELED and no purchases when a purchase flow ends.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
