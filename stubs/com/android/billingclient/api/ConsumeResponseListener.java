// Stand-in for the Google Play billing client (no Play Store here: the served client only answers BILLING_UNAVAILABLE).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
