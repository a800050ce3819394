// Stand-in for the Google Play billing client (no Play Store here: the served client only answers BILLING_UNAVAILABLE).
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
