// Stand-in for the Google Play billing client (no Play Store here: the served client only answers BILLING_UNAVAILABLE).
// Made by BillingClient.addStoreProduct: an in-app product with a one-time price.
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId;
    private final String title;
    private final String name;
    private final String description;
    private final OneTimePurchaseOfferDetails offer;

    ProductDetails(String productId, String title, String name, String description, OneTimePurchaseOfferDetails offer) {
        this.productId = productId;
        this.title = title;
        this.name = name;
        this.description = description;
        this.offer = offer;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Fixed to inapp here; the real class reports each product's own type, which may be subs.
     */
    public String getProductType() {
        return BillingClient.ProductType.INAPP;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Every stub product has a one-time offer; the real getter returns null for subscriptions.
     */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offer;
    }

    public static class OneTimePurchaseOfferDetails {
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(long priceAmountMicros, String priceCurrencyCode, String formattedPrice) {
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.formattedPrice = formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
