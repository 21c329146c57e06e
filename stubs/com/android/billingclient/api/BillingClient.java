// Stand-in for Google Play Billing's BillingClient (not served here): a plain client that answers
// unpaid: it connects, lists the products of catalogue.json, finds no purchases, and every purchase flow ends cancelled.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Every answer reaches its listener on the main thread, after the call has returned.
 */
public class BillingClient {

    /**
     * The purchases queryPurchasesAsync answers with. Filled only by tests: no code in stubs/ or in
     * the app adds to it, so it stays empty (unpaid) outside tests.
     */
    public static final List<Purchase> testPurchases = new ArrayList<>();

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public interface ProductType {
        String SUBS = "subs";
    }

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    /**
     * Answers the asked products that the catalogue lists, in the order asked.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        JSONObject prices = readCatalogue();
        for (QueryProductDetailsParams.Product product : params.productList) {
            String price = prices.optString(product.productId, null);
            if (price != null) {
                details.add(new ProductDetails(product.productId, price));
            }
        }
        mainHandler.post(() -> responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = new ArrayList<>(testPurchases);
        mainHandler.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases));
    }

    /**
     * Shows no purchase screen: the flow ends as if the user had cancelled it, without a purchase.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        mainHandler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    /**
     * catalogue.json beside this class: {"products": [{"productId": ..., "formattedPrice": ...}]},
     * read into product id -> formatted price.
     */
    private static JSONObject readCatalogue() {
        JSONObject prices = new JSONObject();
        try (InputStream in = BillingClient.class.getResourceAsStream("catalogue.json")) {
            if (in == null) {
                return prices;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            JSONArray products = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getJSONArray("products");
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                prices.put(product.getString("productId"), product.getString("formattedPrice"));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Unreadable billing catalogue", e);
        }
        return prices;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
