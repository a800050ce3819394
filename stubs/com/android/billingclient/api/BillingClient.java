// Stand-in for the Google Play billing client (no Play Store here: the served client only answers BILLING_UNAVAILABLE).
// The store sells what addStoreProduct lists. A launched purchase comes back unpaid (PENDING) unless a test's own
// call to setPaymentPaid(true) has marked payments paid; a paid one gets a new token and enters the purchase history.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    /**
     * Only two states here; the real class also has CONNECTING and CLOSED.
     */
    public static final class ConnectionState {
        public static final int DISCONNECTED = 0;
        public static final int CONNECTED = 2;
    }

    private static final Map<String, ProductDetails> store = new LinkedHashMap<>();
    private static boolean paymentPaid;

    private final PurchasesUpdatedListener listener;
    private int connectionState = ConnectionState.DISCONNECTED;
    private final Set<String> ownedTokens = new HashSet<>();
    private final List<PurchaseHistoryRecord> history = new ArrayList<>();

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** The stand-in's own: lists an in-app product in the store. */
    public static void addStoreProduct(String productId, String title, String name, String description,
                                       long priceAmountMicros, String priceCurrencyCode, String formattedPrice) {
        store.put(productId, new ProductDetails(productId, title, name, description,
                new ProductDetails.OneTimePurchaseOfferDetails(priceAmountMicros, priceCurrencyCode, formattedPrice)));
    }

    /** The stand-in's own, for tests only: whether launched purchases are paid. */
    public static void setPaymentPaid(boolean paid) {
        paymentPaid = paid;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Checks nothing here, while the real build throws when no purchases-updated listener was
         * set.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /**
     * Connects at once and answers OK before returning; the real client binds to the Play service
     * and answers later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        connectionState = ConnectionState.CONNECTED;
        stateListener.onBillingSetupFinished(ok());
    }

    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            if (store.containsKey(product.productId)) {
                found.add(store.get(product.productId));
            }
        }
        responseListener.onProductDetailsResponse(ok(), found);
    }

    /**
     * Opens no purchase screen and runs the listener before returning; the real flow shows the
     * Play purchase screen and reports afterwards.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<String> products = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams p : params.productDetailsParamsList) {
            products.add(p.productDetails.getProductId());
        }
        String token = UUID.randomUUID().toString();
        int state = Purchase.PurchaseState.PENDING;
        if (paymentPaid) {
            state = Purchase.PurchaseState.PURCHASED;
            ownedTokens.add(token);
            history.add(new PurchaseHistoryRecord(products));
        }
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(new Purchase(products, token, state));
        listener.onPurchasesUpdated(ok(), purchases);
        return ok();
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        if (ownedTokens.remove(params.purchaseToken)) {
            responseListener.onConsumeResponse(ok(), params.purchaseToken);
        } else {
            responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "unknown purchase token"), params.purchaseToken);
        }
    }

    /**
     * The params, product type included, are ignored here; the real client uses the type to choose
     * which history to return.
     */
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener responseListener) {
        responseListener.onPurchaseHistoryResponse(ok(), new ArrayList<>(history));
    }
}
