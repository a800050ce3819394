package com.dortera.mygpiap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.dortera.Host;
import com.dortera.Logs;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyIAPManagerTest {
    /**
     * MyIAPManager logs under its fully qualified class name.
     */
    private static final String TAG = "com.dortera.mygpiap.MyIAPManager";
    /**
     * QueryProduct and Purchase both take a JSON object with a productIds array.
     */
    private static final String GEMS = "{\"productIds\":[\"gem_small\",\"gem_big\"]}";
    private static final String SMALL = "{\"productIds\":[\"gem_small\"]}";
    private Activity activity;
    private MyIAPManager iap;

    @Before
    public void setUp() throws Exception {
        // Each test starts a new game: a new manager, unpaid purchases.
        Field instance = MyIAPManager.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        // Clearing the static _instance makes getInstance build a new manager, so no client or
        // queried products carry over from an earlier test.
        instance.set(null, null);
        BillingClient.setPaymentPaid(false);
        activity = Host.start();
        iap = MyIAPManager.getInstance();
    }

    /**
     * Only the first Purchased message is read, so a second call in one test would return the
     * earlier purchase.
     */
    private JSONObject buy(String productIds) throws Exception {
        BillingClient.setPaymentPaid(true);
        iap.Purchase(activity, productIds);
        return new JSONObject(Logs.sentTo("GPMyIAP.Purchased").get(0));
    }

    @Test
    public void initConnectsTheClientAndNothingWorksBefore() {
        assertEquals(BillingClient.ConnectionState.DISCONNECTED, iap.GetClientConnectionState());
        iap.QueryProduct(GEMS);
        iap.purchaseRestore();
        // Before init the client is disconnected, so neither the query nor the restore sends
        // anything to Unity.
        assertEquals(0, Logs.unity().size());

        iap.init(activity);
        assertEquals(BillingClient.ConnectionState.CONNECTED, iap.GetClientConnectionState());
    }

    @Test
    public void queryProductSendsTheProductsFound() throws Exception {
        iap.init(activity);
        iap.QueryProduct("{\"productIds\":[\"gem_small\",\"gem_big\",\"gem_none\"]}");

        JSONObject products = new JSONObject(Logs.sentTo("GPMyIAP.SetProductDetails").get(0));
        // gem_none is not in the store, so two entries come back, keyed by productId.
        assertEquals(2, products.length());
        JSONObject small = products.getJSONObject("gem_small");
        assertEquals("gem_small", small.getString("productId"));
        assertEquals("inapp", small.getString("productType"));
        assertEquals("Small gems (Game)", small.getString("title"));
        assertEquals("Small gems", small.getString("name"));
        assertEquals("100 gems", small.getString("description"));
        assertEquals("USD", small.getString("priceCurrencyCode"));
        assertEquals("$0.99", small.getString("formattedPrice"));
    }

    @Test
    public void paidPurchaseIsSentToUnityAndItsRevenueToAdjust() throws Exception {
        iap.init(activity);
        iap.QueryProduct(GEMS);
        JSONObject purchased = buy(SMALL);

        assertEquals("gem_small", purchased.getJSONArray("productIds").getString(0));
        assertTrue(purchased.getString("purchaseToken").length() > 0);
        // The 990000 micros of gem_small reach Adjust as 0.99000 USD.
        assertTrue(Logs.await("Adjust", "event(0.99000 USD, 'abc123')"));
    }

    @Test
    public void unpaidPurchaseIsOnlyLogged() {
        iap.init(activity);
        iap.QueryProduct(GEMS);
        iap.Purchase(activity, SMALL);

        assertEquals(1, Logs.count(TAG, "purchase not completed"));
        assertEquals(0, Logs.sentTo("GPMyIAP.Purchased").size());
    }

    @Test
    public void productThatQueryDidNotReturnLaunchesNothing() {
        iap.init(activity);
        iap.QueryProduct(SMALL);
        BillingClient.setPaymentPaid(true);
        // gem_big was never queried, so Purchase has no details for it and launches no flow.
        iap.Purchase(activity, "{\"productIds\":[\"gem_big\"]}");

        assertEquals(1, Logs.count(TAG, "no prooduct:gem_big"));
        assertEquals(0, Logs.sentTo("GPMyIAP.Purchased").size());
    }

    @Test
    public void purchasedHandledConsumesThePurchaseOnce() throws Exception {
        iap.init(activity);
        iap.QueryProduct(GEMS);
        String purchased = buy(SMALL).toString();
        iap.PurchasedHandled(purchased);
        iap.PurchasedHandled(purchased);

        assertEquals(1, Logs.count(TAG, "purchase handled,productIds:gem_small,purchaseToken:"));
    }

    @Test
    public void purchaseRestoreSendsEachPurchasedProduct() throws Exception {
        iap.init(activity);
        iap.QueryProduct(GEMS);
        buy(SMALL);
        // buy left payments paid, so gem_big is paid too and joins the history after gem_small;
        // restore then sends each record's product in that order.
        iap.Purchase(activity, "{\"productIds\":[\"gem_big\"]}");
        iap.purchaseRestore();

        assertEquals(Arrays.asList("gem_small", "gem_big"), Logs.sentTo("GPMyIAP.PurchaseRestoreCallback"));
    }
}
