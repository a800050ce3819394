/*
 * Wraps the Google Play Billing client for one-time in-app products and reports results to Unity
 * through Send2Unity calls on the "GPMyIAP" object. The expected order is getInstance, then init,
 * which builds the client and starts an asynchronous connection, then QueryProduct once the client
 * is ready, which fills productDetailsMap and sends the details to Unity. Purchase can only launch
 * a flow for products already in that map. Completed purchases reach handlePurchase through
 * purchasesUpdatedListener, which logs revenue and sends a "Purchased" payload; Unity passes that
 * payload back to PurchasedHandled, which consumes it by token. purchaseRestore reports product
 * IDs from the purchase history.
 */
package com.dortera.mygpiap;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.dortera.log.LogTool;
import com.dortera.myevent.MyEventManager;
import com.dortera.myu3dutil.Send2Unity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyIAPManager {
    private static String TAG = "com.dortera.mygpiap.MyIAPManager";

    private boolean isDebug = true;

    /**
     * Stays null until init. QueryProduct, purchaseRestore and Purchase return early while it is
     * null or not yet connected.
     */
    private BillingClient billingClient;
    private static MyIAPManager _instance;
    /**
     * A lazy singleton. The second null check inside the lock stops two threads that pass the
     * first check together from each creating an instance.
     */
    public static MyIAPManager getInstance()
    {
        if(_instance==null)
        {
            synchronized (MyIAPManager.class){
                if(_instance==null)
                {
                    _instance = new MyIAPManager();
                }
            }
        }

        return _instance;
    }
    /**
     * Maps product ID to the details from the last successful QueryProduct. Purchase,
     * handlePurchase and SendProductDetails2Unity all read it.
     */
    Map<String, ProductDetails> productDetailsMap = new HashMap<>();

    private void handlePurchase(Purchase purchase) {
        // Pending purchases, which enablePendingPurchases in init allows, stop here, so Unity
        // hears about a purchase only once its state is PURCHASED.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            LogTool.d(TAG, "purchase not completed,state:" + purchase.getPurchaseState() + ",products:" + purchase.getProducts());
            return;
        }
        JSONObject purchaseJson = new JSONObject();
        try {
            JSONArray productIds = new JSONArray();
            for(int i= 0;i<purchase.getProducts().size();i++)
            {
                String productId = purchase.getProducts().get(i);
                productIds.put(productId);

                // Revenue is logged only for IDs that are in the last query result. An unknown ID
                // is still put into productIds but adds no revenue.
                if(productDetailsMap.containsKey(productId))
                {
                    ProductDetails pd = productDetailsMap.get(productId);
                    MyEventManager.logRevenue(pd.getOneTimePurchaseOfferDetails().getPriceAmountMicros(), pd.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
                    Log.d(TAG, "handlePurchase: " + pd.toString());
                }
            }
            // The payload has the form {"productIds":["gem_pack"],"purchaseToken":"..."}, the same
            // shape that PurchasedHandled parses, so Unity can send it back unchanged to consume
            // the purchase.
            purchaseJson.put("productIds", productIds);
            purchaseJson.put("purchaseToken", purchase.getPurchaseToken());
        } catch (JSONException e) {
            LogTool.e( TAG,e.getMessage());
            e.printStackTrace();
            // On a JSON error nothing is sent to Unity, so the purchase is neither reported nor
            // consumed.
            return;
        }

        Send2Unity("Purchased", purchaseJson.toString());
    }

    /**
     * Registered on the client in init, this receives the outcome of every flow started by
     * Purchase. Only an OK result with a list goes on to handlePurchase. Every other response
     * code, including a user cancel, is only logged, and Unity gets no message.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener =
            new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                            && purchases != null) {
                        if (purchases != null) {
                            for (Purchase purchase : purchases) {
                                handlePurchase(purchase);
                            }
                        }
                        else{
                            LogTool.e( TAG,"no purchases!!!");
                        }
                    }
                    else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                        // Handle an error caused by a user cancelling the purchase flow.
                        LogTool.e( TAG,"USER_CANCELED purchase error,code:"+billingResult.getResponseCode()+",message:"+billingResult.getDebugMessage());

                    }
                    else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {
                        LogTool.e( TAG,"SERVICE_UNAVAILABLE purchase error,code:"+billingResult.getResponseCode()+",message:"+billingResult.getDebugMessage());
                    }
                    else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                        LogTool.e( TAG,"BILLING_UNAVAILABLE purchase error,code:"+billingResult.getResponseCode()+",message:"+billingResult.getDebugMessage());
                    }
                    else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE) {
                        LogTool.e( TAG,"ITEM_UNAVAILABLE purchase error,code:"+billingResult.getResponseCode()+",message:"+billingResult.getDebugMessage());
                    }
                    else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.DEVELOPER_ERROR) {
                        LogTool.e( TAG,"DEVELOPER_ERROR purchase error,code:"+billingResult.getResponseCode()+",message:"+billingResult.getDebugMessage());
                    }
                    else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR) {
                        LogTool.e( TAG,"ERROR purchase error,code:"+billingResult.getResponseCode()+",message:"+billingResult.getDebugMessage());
                    }
                    else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                        LogTool.e( TAG,"ITEM_ALREADY_OWNED purchase error,code:"+billingResult.getResponseCode()+",message:"+billingResult.getDebugMessage());
                    }
                    else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_NOT_OWNED) {
                        LogTool.e( TAG,"ITEM_NOT_OWNED purchase error,code:"+billingResult.getResponseCode()+",message:"+billingResult.getDebugMessage());
                    }
                    else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_TIMEOUT) {
                        LogTool.e( TAG,"SERVICE_TIMEOUT purchase error,code:"+billingResult.getResponseCode()+",message:"+billingResult.getDebugMessage());
                    }
                    else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                        LogTool.e( TAG,"FEATURE_NOT_SUPPORTED purchase error,code:"+billingResult.getResponseCode()+",message:"+billingResult.getDebugMessage());
                    }
                    else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
                        LogTool.e( TAG,"SERVICE_DISCONNECTED purchase error,code:"+billingResult.getResponseCode()+",message:"+billingResult.getDebugMessage());
                    }
                    else {
                        // Handle any other error codes.
                        LogTool.e( TAG,"unknown purchase error,code:"+billingResult.getResponseCode()+",message:"+billingResult.getDebugMessage());
                    }
                }
            };

    /**
     * Only the first call builds a client; later calls just log, whatever context they pass.
     */
    public void init(Context context)
    {
        if(billingClient!=null)
        {
            LogTool.e(MyIAPManager.class.getName(),"MyIAPManager is already init, you can not do it again");
        }
        else {
            billingClient = BillingClient.newBuilder(context)
                    .setListener(purchasesUpdatedListener)
                    .enablePendingPurchases()
                    .build();
            // The connection completes asynchronously, so isReady can still be false straight
            // after init, and an immediate QueryProduct or Purchase would return early.
            connectGooglePlay();
        }
    }

    private void connectGooglePlay() {

        if(billingClient==null)
        {
            LogTool.e(TAG,"billingClient is null,can not connectGooglePlay");
            return;
        }

        // Both callbacks only log. Nothing here reconnects after onBillingServiceDisconnected, and
        // connectGooglePlay is called only from init.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    LogTool.d(TAG,"onBillingSetupFinished:"+billingResult.getResponseCode());

                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                LogTool.d(TAG,"onBillingServiceDisconnected");
            }
        });
    }

    /**
     * Expects JSON such as {"productIds":["gem_pack","coin_pack"]}, and queries every ID as an
     * INAPP product.
     */
    public void QueryProduct(String jsonDataStr) {


        if(billingClient==null)
        {
            LogTool.e(TAG,"billingClient is null,can not QueryProduct");
            return;
        }

        if(!billingClient.isReady())
        {
            LogTool.e(TAG,"billingClient is not ready,can not QueryProduct");
            return;
        }
        try {
            JSONObject obj = new JSONObject(jsonDataStr);
            JSONArray productIdsJson= obj.getJSONArray("productIds");
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for(int i =0;i<productIdsJson.length();i++)
            {
                // toString is used instead of getString, so a numeric ID in the array also becomes
                // a text product ID.
                String productId = productIdsJson.get(i).toString();
                QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build();
                productList.add(product);
            }
            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();
            billingClient.queryProductDetailsAsync(
                    queryProductDetailsParams,
                    new ProductDetailsResponseListener()
                    {
                        @Override
                        public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList)
                        {
                            LogTool.d(TAG, "query product,code:"+ billingResult.getResponseCode()+",message:"+ billingResult.getDebugMessage()+",product size:"+productDetailsList.size());
                            if(billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK)
                            {
                                // The map is cleared before it is filled, so it holds only this
                                // query's products. IDs queried earlier but not this time can no
                                // longer be bought. A failed query leaves the previous map
                                // untouched.
                                productDetailsMap.clear();
                                for(int i=0;i<productDetailsList.size();i++)
                                {
                                    ProductDetails pd = productDetailsList.get(i);
                                    productDetailsMap.put(pd.getProductId(), pd);
                                }
                                // Sends the whole refreshed map, not only the IDs asked for here.
                                SendProductDetails2Unity();

                            }
                            else{
                                LogTool.e(TAG, "query product fail,code:"+ billingResult.getResponseCode()+",message:"+ billingResult.getDebugMessage());
                            }

                        }
                    }
            );
        } catch (JSONException e) {
            // Malformed JSON or a missing productIds array means no query is sent and Unity gets
            // no reply.
            LogTool.e(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Queries the INAPP purchase history and sends one "PurchaseRestoreCallback" message per
     * product ID. A record with two products gives two messages; a non-OK result sends none.
     */
    public void purchaseRestore() {

        LogTool.d(TAG, "android - QueryHistory");

        if(billingClient==null)
        {
            LogTool.e(TAG,"billingClient is null,can not QueryHistory");
            return;
        }

        if(!billingClient.isReady())
        {
            LogTool.e(TAG,"billingClient is not ready,can not QueryHistory");
            return;
        }

        QueryPurchaseHistoryParams queryPurchaseHistoryParams =
                QueryPurchaseHistoryParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build();

        billingClient.queryPurchaseHistoryAsync(
                queryPurchaseHistoryParams,
                new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                        if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK)
                        {
                            for(int i=0;i<list.size();i++)
                            {
                                for(String p : list.get(i).getProducts())
                                {
                                    Send2Unity("PurchaseRestoreCallback", p);
                                }
                            }
                        }
                    }
                }
        );

    }

    /**
     * Builds one object keyed by product ID, e.g. {"gem_pack":{"productId":"gem_pack",...}}. A put
     * that throws skips only that product.
     */
    private void SendProductDetails2Unity() {
        JSONObject data = new JSONObject();
        for(String k : productDetailsMap.keySet())
        {
            ProductDetails pd = productDetailsMap.get(k);
            JSONObject pdData = product2Json(pd);
            try {
                data.put(pd.getProductId(), pdData);
            } catch (JSONException e) {
                LogTool.e(TAG, e.getMessage());
                e.printStackTrace();
            }
        }

        Send2Unity("SetProductDetails", data.toString());

    }

    /**
     * Fields set before an exception stay in the returned object, so on failure Unity receives a
     * partial entry rather than none.
     */
    private JSONObject product2Json(ProductDetails pd)
    {
        JSONObject json = new JSONObject();
        try {
            json.put("productId", pd.getProductId());
            json.put("productType", pd.getProductType());
            json.put("title", pd.getTitle());
            json.put("name", pd.getName());
            json.put("description", pd.getDescription());
            // Currency and formatted price come from the one-time offer details, matching the
            // INAPP type used in QueryProduct.
            json.put("priceCurrencyCode",pd.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
            json.put("formattedPrice",pd.getOneTimePurchaseOfferDetails().getFormattedPrice());

        } catch (JSONException e) {
            LogTool.e(TAG, e.getMessage());
            e.printStackTrace();
        }
        return json;

    }
    /**
     * Takes the same {"productIds":[...]} shape as QueryProduct. Every ID must already be in
     * productDetailsMap; one unknown ID aborts before any flow starts. All IDs go into a single
     * billing flow.
     */
    public void Purchase(Activity mainActivity, String productIdsJson) {
        LogTool.d(TAG, "android - Purchase:" + productIdsJson);

        if(billingClient==null)
        {
            LogTool.e( TAG, "billingClient is null,can not Purchase");
            return;
        }

        if(!billingClient.isReady())
        {
            LogTool.e(TAG,"billingClient is not ready,can not Purchase");
            return;
        }
        try {
            JSONObject obj = new JSONObject(productIdsJson);
            JSONArray productIdsJsonArray= obj.getJSONArray("productIds");

            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
            for (int i=0;i<productIdsJsonArray.length();i++)
            {
                String productId = productIdsJsonArray.getString(i);
                if(!productDetailsMap.containsKey(productId))
                {
                    LogTool.e(TAG, "can not do Purchase,no prooduct:"+productId);
                    return;
                }
                ProductDetails productDetails = productDetailsMap.get(productId);
                BillingFlowParams.ProductDetailsParams productDetailsParams =
                        BillingFlowParams.ProductDetailsParams.newBuilder()

                                .setProductDetails(productDetails)
                                .build();

                productDetailsParamsList.add(productDetailsParams);
            }

            // The purchase result does not come back from this call; it arrives later in
            // purchasesUpdatedListener.
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            // Launch the billing flow
            billingClient.launchBillingFlow(mainActivity, billingFlowParams);
        } catch (JSONException e) {
            LogTool.e(TAG, e.getMessage());
            e.printStackTrace();
        }

    }
    /**
     * Consumes the purchase named by the token in a "Purchased" payload, so that product can be
     * bought again. The IDs are joined only for the log, e.g. ["a","b"] becomes "a|b".
     */
    public void PurchasedHandled(String purchasedInfoJson) {
        String productIds = "";
        String purchaseToken = "";

        try {
            JSONObject obj = new JSONObject(purchasedInfoJson);
            purchaseToken = obj.getString("purchaseToken");
            JSONArray productIdsArr = obj.getJSONArray("productIds");
            for(int i= 0;i<productIdsArr.length();i++)
            {
                if(i!=0)
                {
                    productIds+="|";
                }
                productIds+= productIdsArr.getString(i);
            }
        } catch (JSONException e) {
            LogTool.e(TAG, e.getMessage());
            e.printStackTrace();
            // Without a readable token nothing is consumed.
            return;
        }

        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        // productIds is reassigned in the loop, so the anonymous listener needs this effectively
        // final copy to capture it.
        String finalProductIds = productIds;
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                // Only success is logged; a failed consume produces no log or Unity message.
                if(billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK)
                {
                    LogTool.d(TAG,"purchase handled,productIds:" + finalProductIds+ ",purchaseToken:" + purchaseToken);
                }

            }
        };

        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * Reports DISCONNECTED before init, so callers can poll this without a null check.
     */
    public int GetClientConnectionState()
    {
        if(billingClient==null)
        {
            return BillingClient.ConnectionState.DISCONNECTED;
        }
        return billingClient.getConnectionState();
    }

    /**
     * Every message goes to the "GPMyIAP" receiver with a function name and a single string
     * argument.
     */
    private void Send2Unity(String functionName, String param)
    {
        Send2Unity.DoSend("GPMyIAP",functionName, param);
    }
}
