/*
 * Sells the "auto_backup" subscription through the Play Billing library. When the connection is
 * ready it loads that product's details to show the monthly price and, separately, the user's
 * existing subscriptions. The first existing purchase supplies oldToken and, if it is this
 * product, hides the select button and shows the selected icon. The select button starts a billing
 * flow that replaces the old subscription when a token exists or buys it fresh otherwise, and
 * finished purchases are acknowledged in the update listener.
 */
package com.example.backupapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.example.backupapp.R;
import com.example.backupapp.databinding.ActivityAutobackupSubscriptionBinding;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public class AutobackupSubscriptionActivity extends AppCompatActivity {

    /**
     * Built in inAppSubscription from onCreate; every later billing call uses this instance after
     * startConnection succeeds.
     */
    BillingClient billingClient;
    String TAG = this.getClass().getSimpleName();
    Intent intent;

    String selectedSubscription;
    /**
     * Refilled by each product details response; the select button reads its first entry.
     */
    List<ProductDetails> productDetailsListFinal = new ArrayList<>();
    ProductDetails productDetail;
    /**
     * Set when an acknowledge call returns, whatever its result code.
     */
    boolean doneSubscription;
    ActivityAutobackupSubscriptionBinding binding;
    /**
     * Purchase token of the first existing subscription, filled by getOldToken; its presence makes
     * launchingFlow replace that subscription instead of buying a new one.
     */
    String oldToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAutobackupSubscriptionBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        intent = getIntent();

        // Billing setup starts before the views are wired; its callbacks later write the price and
        // the selected state to the binding.
        inAppSubscription();

        binding.agreeTermsPrivacy.setLinkTextColor(getColor(R.color.sky_blue));
        binding.agreeTermsPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        binding.agreeTermsPrivacy.setText(HtmlCompat.fromHtml(getString(R.string.agree_terms_privacy), HtmlCompat.FROM_HTML_MODE_LEGACY));

        // Until the details query returns at least one product, tapping does nothing.
        binding.selectButton.setOnClickListener(v -> {

            if (!productDetailsListFinal.isEmpty()) {
                productDetail = productDetailsListFinal.get(0);
                launchingFlow(productDetail);
            }
        });

        binding.cancelSubText.setOnClickListener(v -> {
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions")
            );
            startActivity(intent);
        });

        binding.backButton.setOnClickListener(v -> onBackPressed());
    }

    private void inAppSubscription() {

        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> list) {

                // After a successful purchase the old token is queried again before each purchase
                // in the list is acknowledged.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                    getOldToken();
                    for (Purchase purchase : list) {
                        handlePurchase(purchase);
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    // The user cancelled the purchase flow; nothing to do.
                } else {
                    // Other error codes are ignored.
                }

            }
        };

        // enablePendingPurchases is needed to build the client; pending purchases reach
        // handlePurchase but are left untouched there.
        billingClient = BillingClient.newBuilder(AutobackupSubscriptionActivity.this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();


        // The connection is asynchronous; queries are made only once setup reports OK.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    QueryProductDetailsParams queryProductDetailsParams =
                            QueryProductDetailsParams.newBuilder()
                                    .setProductList(
                                            ImmutableList.of(
                                                    QueryProductDetailsParams.Product.newBuilder()
                                                            .setProductId("auto_backup")
                                                            .setProductType(BillingClient.ProductType.SUBS)
                                                            .build()
                                            )
                                    )
                                    .build();

                    billingClient.queryProductDetailsAsync(
                            queryProductDetailsParams,
                            new ProductDetailsResponseListener() {
                                @Override
                                public void onProductDetailsResponse(
                                        BillingResult billingResult, List<ProductDetails> productDetailsList) {

                                    // Clearing before adding keeps a repeated response from
                                    // leaving duplicate products.
                                    productDetailsListFinal.clear();
                                    productDetailsListFinal.addAll(productDetailsList);

                                    // With no matching product the price text keeps its layout
                                    // value and the select button stays inactive.
                                    if (productDetailsList.isEmpty()) {
                                        return;
                                    }

                                    // Show the monthly price of the first offer.
                                    String formattedPrice = productDetailsList.get(0)
                                            .getSubscriptionOfferDetails()
                                            .get(0)
                                            .getPricingPhases()
                                            .getPricingPhaseList()
                                            .get(0)
                                            .getFormattedPrice();

                                    // The price is posted to the main thread because this callback
                                    // is not required to run there.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.paymentPremium.setText(formattedPrice + "\nper month");
                                        }
                                    });
                                }
                            }
                    );
                    // Runs alongside the details query, so oldToken and the selected icon may be
                    // set before or after the price appears.
                    getOldToken();
                }
            }

            // No reconnection is tried; after a disconnect, the calls in this activity go through
            // a client that is no longer connected.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });

    }

    /**
     * Only PURCHASED purchases that are not yet acknowledged get an acknowledge call; other states
     * and already acknowledged purchases are left as they are.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                        doneSubscription = true;
                    }
                });
            }
        }
    }

    /**
     * Both branches use the first offer's token of the product. With an old token the new purchase
     * replaces it using IMMEDIATE_AND_CHARGE_FULL_PRICE; without one a plain subscription flow is
     * started.
     */
    private void launchingFlow(ProductDetails productDetail) {

        if (oldToken != null) {
            BillingFlowParams billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setProductDetailsParamsList(
                            ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(productDetail)
                                            .setOfferToken(productDetail.getSubscriptionOfferDetails().get(0).getOfferToken())
                                            .build()
                            )
                    )
                    .setSubscriptionUpdateParams(
                            BillingFlowParams
                                    .SubscriptionUpdateParams
                                    .newBuilder()
                                    .setOldPurchaseToken(oldToken)
                                    .setReplaceProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_FULL_PRICE)
                                    .build()
                    )
                    .build();

            billingClient.launchBillingFlow(AutobackupSubscriptionActivity.this, billingFlowParams);
        } else {
            ImmutableList productDetailsParamsList = ImmutableList.of(

                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetail)
                            .setOfferToken(productDetail.getSubscriptionOfferDetails().get(0).getOfferToken())
                            .build()
            );

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            billingClient.launchBillingFlow(AutobackupSubscriptionActivity.this, billingFlowParams);
        }

    }


    /**
     * Queries the user's active subscriptions and keeps the token and first product id of the
     * first one only. An empty list leaves oldToken and the buttons unchanged.
     */
    private void getOldToken() {
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),

                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        if (purchases.isEmpty()) {
                            return;
                        }
                        oldToken = purchases.get(0).getPurchaseToken();
                        selectedSubscription = purchases.get(0).getProducts().get(0);
                        if (selectedSubscription.equals("auto_backup")) {
                            binding.selectButton.setVisibility(View.INVISIBLE);
                            binding.selectdicon.setVisibility(View.VISIBLE);
                        }
                    }
                }
        );
    }
}
