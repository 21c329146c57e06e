/*
 * Lets the signed-in user pick a storage plan and buy or switch a monthly subscription through the
 * Play Billing library, then writes the matching total-space value to the user's BackupApp record
 * through the Amplify API. onCreate reads the Firebase user, starts a profile query and a billing
 * connection, and wires the four plan rows. Once the connection is set up, the three products are
 * fetched to fill the price labels, and getOldToken reads the current subscription to pre-select
 * its row and keep its token. A purchase update acknowledges each new purchase and only then
 * records the plan; selectedPackage is the shared state linking the row tap, the purchase flow and
 * that record.
 */
package com.example.backupapp.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.amplifyframework.api.graphql.model.ModelMutation;
import com.amplifyframework.api.graphql.model.ModelQuery;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.datastore.generated.model.BackupApp;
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
import com.bumptech.glide.Glide;
import com.example.backupapp.R;
import com.example.backupapp.databinding.ActivitySubscriptionBinding;
import com.example.backupapp.utils.Constants;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionActivity extends AppCompatActivity {
    /**
     * Log tag taken from the runtime simple class name.
     */
    String TAG= getClass().getSimpleName();
    ActivitySubscriptionBinding binding;
    /**
     * One of "Free", "Standard", "Premium" or "Unlimited"; written by row taps and by getOldToken,
     * read by packageSelection and by the acknowledgement callback. It stays null until one of
     * those writers runs.
     */
    String selectedPackage;
    /**
     * Used as the BackupApp record id; for an anonymous user it holds the Firebase uid instead of
     * an email, and it stays null when no user is signed in.
     */
    String userEmail;
    Intent intent;
    BillingClient billingClient;
    FirebaseAuth firebaseAuth;
    /**
     * Set only inside the acknowledgement callback, so it decides whether onBackPressed reports
     * RESULT_OK.
     */
    boolean doneSubscription;
    /**
     * Purchase token of the first owned subscription; when non-null a purchase is launched as a
     * replacement, and choosing "Free" opens the cancel dialog instead of closing.
     */
    String oldToken;
    ProductDetails productDetail;
    /**
     * Product id of that owned subscription, passed into the cancel dialog's store link.
     */
    String selectedSubscription;
    /**
     * Filled from the product details response; packageSelection maps positions 0, 1 and 2 to
     * Standard, Premium and Unlimited.
     */
    List<ProductDetails> productDetailsListFinal = new ArrayList<>();
    long totalSpace;
    /**
     * Stays 0 until getUserProfile's response arrives; every updateProfile call passes it back
     * unchanged, so an update only changes the total.
     */
    long spaceUsed;
    String userName;
    boolean guest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= ActivitySubscriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        firebaseAuth=FirebaseAuth.getInstance();

        intent = getIntent();

        // With no current user, userEmail and userName stay null and are still handed to
        // getUserProfile below.
        if (firebaseAuth.getCurrentUser()!=null)
        {
            // Anonymous accounts carry no email, so the uid becomes the record id and the name is
            // fixed to "Guest".
            guest = firebaseAuth.getCurrentUser().isAnonymous();

            if (guest)
            {
                userEmail= firebaseAuth.getCurrentUser().getUid();
                userName= "Guest";
            }
            else
            {
                userEmail = firebaseAuth.getCurrentUser().getEmail();
                userName = firebaseAuth.getCurrentUser().getDisplayName();

            }
        }

        // Both calls are asynchronous, so the profile values and billing results can arrive in
        // either order.
        getUserProfile(userEmail);
        inAppSubscription();

        binding.agreeTermsPrivacy.setLinkTextColor(getColor(R.color.sky_blue));
        binding.agreeTermsPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        // The string resource holds HTML anchors; LinkMovementMethod set above is what makes those
        // links tappable.
        binding.agreeTermsPrivacy.setText(HtmlCompat.fromHtml(getString(R.string.agree_terms_privacy), HtmlCompat.FROM_HTML_MODE_LEGACY));

        // Each row tap only records the choice and moves the tick to that row; nothing is bought
        // until the continue button runs packageSelection.
        binding.layoutfree.setOnClickListener(view -> {
            selectedPackage="Free";
            binding.freeSelected.setBackgroundResource(R.drawable.tick_icon);
            binding.standardSelected.setBackgroundResource(R.color.transparent);
            binding.premiumSelected.setBackgroundResource(R.color.transparent);
            binding.unlimitedSelected.setBackgroundResource(R.color.transparent);
        });

        binding.layoutStandard.setOnClickListener(view -> {
            selectedPackage="Standard";
            binding.freeSelected.setBackgroundResource(R.color.transparent);
            binding.standardSelected.setBackgroundResource(R.drawable.tick_icon);
            binding.premiumSelected.setBackgroundResource(R.color.transparent);
            binding.unlimitedSelected.setBackgroundResource(R.color.transparent);
        });

        binding.layoutPremium.setOnClickListener(view -> {
            selectedPackage="Premium";
            binding.freeSelected.setBackgroundResource(R.color.transparent);
            binding.standardSelected.setBackgroundResource(R.color.transparent);
            binding.premiumSelected.setBackgroundResource(R.drawable.tick_icon);
            binding.unlimitedSelected.setBackgroundResource(R.color.transparent);
        });

        binding.layoutUnlimited.setOnClickListener(view -> {
            selectedPackage="Unlimited";
            binding.freeSelected.setBackgroundResource(R.color.transparent);
            binding.standardSelected.setBackgroundResource(R.color.transparent);
            binding.premiumSelected.setBackgroundResource(R.color.transparent);
            binding.unlimitedSelected.setBackgroundResource(R.drawable.tick_icon);
        });

        // Acts on whichever plan selectedPackage holds at the moment of the tap.
        binding.continueWithAdsBtn.setOnClickListener(view -> packageSelection());

        // Opens the store's subscription-management page in whatever app handles the view intent.
        binding.cancelSubText.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"));
            startActivity(intent);
        });

        // Routed through onBackPressed so the result code is set the same way as the system back
        // key.
        binding.backButton.setOnClickListener(view -> onBackPressed());

    }

    /**
     * Free with an owned subscription asks the user to cancel it in the store; Free without one
     * just closes. Paid plans pick a product by position, e.g. Premium takes index 1 and launches
     * its flow. When details have not loaded yet, a paid tap does nothing.
     */
    private void packageSelection() {

        switch (selectedPackage)
        {
            case "Free":
                if (oldToken != null)
                {
                    cancelDialog();
                }
                else
                {
                    finish();
                }

                break;
            case "Standard":
                if (!productDetailsListFinal.isEmpty())
                {
                    productDetail = productDetailsListFinal.get(0);
                    launchingFlow(productDetail);
                }
                break;

            case "Premium":
                if (!productDetailsListFinal.isEmpty())
                {
                    productDetail = productDetailsListFinal.get(1);
                    launchingFlow(productDetail);
                }
                break;

            case "Unlimited":
                if (!productDetailsListFinal.isEmpty())
                {
                    productDetail = productDetailsListFinal.get(2);
                    launchingFlow(productDetail);
                }
                break;
        }
        
    }
    /**
     * Loads the BackupApp record whose id is userEmail and parses its string size fields into
     * longs; on error it only logs, so both fields keep their previous values.
     */
    private void getUserProfile(String userEmail) {

        Amplify.API.query(
                ModelQuery.get(BackupApp.class, userEmail),
                response -> {
                    if (response.hasData())
                    {
                        // The record stores sizes as strings, hence the parse here and
                        // String.valueOf in updateProfile.
                        totalSpace = Long.parseLong(response.getData().getTotalSpace());
                        spaceUsed = Long.parseLong(response.getData().getSpaceUsed());
                    }
                },
                error -> Log.e(TAG, "Error", error)
        );
    }

    /**
     * Builds a full record from the given values and sends it as an update mutation; success sets
     * the shared Constants.uploaded flag, failure is only logged.
     */
    private void updateProfile(String userName, String userEmail, String totalSpace, long spaceUsed) {


        BackupApp item = BackupApp.builder()
                .name(userName)
                .id(userEmail)
                .totalSpace(totalSpace)
                .spaceUsed(String.valueOf(spaceUsed))
                .build();

        Amplify.API.mutate(
                ModelMutation.update(item),
                response -> Constants.uploaded=true,
                error -> Log.e(TAG, "Create failed", error)
        );
    }

    /**
     * Creates the billing client with a purchase listener, connects, then on a successful setup
     * fetches the three products' prices and the user's current subscription.
     */
    private void inAppSubscription() {
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
                // Called after a billing flow ends; only an OK result with a purchase list
                // continues, so codes such as a user cancel leave state unchanged. It refreshes
                // oldToken and acknowledges each purchase.
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null){
                    Constants.isSubscribed = true;
                    getOldToken();
                    for (Purchase purchase : list) {
                        handlePurchase(purchase);
                    }
                }
            }
        };

        // The library requires enablePendingPurchases before build() will succeed.
        billingClient = BillingClient.newBuilder(SubscriptionActivity.this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        // Setup is asynchronous; nothing below runs unless the response code is OK.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {



                    // All three products are subscriptions; their order in the response is what
                    // packageSelection and the price labels rely on.
                    QueryProductDetailsParams queryProductDetailsParams =
                            QueryProductDetailsParams.newBuilder()
                                    .setProductList(
                                            ImmutableList.of(
                                                    QueryProductDetailsParams.Product.newBuilder()
                                                            .setProductId("monthly_1")
                                                            .setProductType(BillingClient.ProductType.SUBS)
                                                            .build(),
                                                    QueryProductDetailsParams.Product.newBuilder()
                                                            .setProductId("monthly_2")
                                                            .setProductType(BillingClient.ProductType.SUBS)
                                                            .build(),
                                                    QueryProductDetailsParams.Product.newBuilder()
                                                            .setProductId("monthly_3")
                                                            .setProductType(BillingClient.ProductType.SUBS)
                                                            .build()
                                            )
                                    )
                                    .build();


                    billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                            new ProductDetailsResponseListener() {
                                @Override
                                public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                                                                     @NonNull List<ProductDetails> productDetailsList) {
                                    // Clearing first keeps repeated responses from appending
                                    // duplicates, which would shift the index mapping.
                                    productDetailsListFinal.clear();
                                    productDetailsListFinal.addAll(productDetailsList);

                                    // Each label shows the formatted price of the first pricing
                                    // phase of the first offer, e.g. a phase priced "$2.99"
                                    // becomes "$2.99/month".
                                    String paymentStandard = productDetailsList.get(0).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    String paymentPremium = productDetailsList.get(1).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    String paymentUnlimited = productDetailsList.get(2).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();

                                    // The details listener may run off the main thread, so the
                                    // text views are updated through runOnUiThread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.paymentStandard.setText(paymentStandard + "/month");
                                            binding.paymentPremium.setText(paymentPremium + "/month");
                                            binding.paymentUnlimited.setText(paymentUnlimited + "/month");
                                        }
                                    });

                                }
                            });

                    // Runs alongside the details query rather than after it.
                    getOldToken();
                }
            }

            // Left empty, so a dropped connection is not retried here.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });

    }

    /**
     * With an owned subscription, the flow carries update params using oldToken so the new plan
     * replaces the old one; otherwise it is a fresh purchase. Both branches use the first offer's
     * token, and the outcome arrives in purchasesUpdatedListener.
     */
    private void launchingFlow(ProductDetails productDetail) {
        if (oldToken!=null)
        {
            ImmutableList productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                    .setProductDetails(productDetail)
                                    .setOfferToken(productDetail.getSubscriptionOfferDetails().get(0).getOfferToken())
                                    .build()
                    );

            // replaces the current subscription at once, charging the full price
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setSubscriptionUpdateParams(
                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldPurchaseToken(oldToken)
                                    .setReplaceProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_FULL_PRICE)
                                    .build()
                    )
                    .build();

            // Shows the Play purchase sheet over this activity.
            billingClient.launchBillingFlow(SubscriptionActivity.this, billingFlowParams);
        }
        else
        {
            ImmutableList productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                    .setProductDetails(productDetail)
                                    // For subscriptions, to get an offer token, call ProductDetails.subscriptionOfferDetails()
                                    // for a list of offers that are available to the user
                                    .setOfferToken(productDetail.getSubscriptionOfferDetails().get(0).getOfferToken())
                                    .build()
                    );

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            billingClient.launchBillingFlow(SubscriptionActivity.this, billingFlowParams);
        }


    }
    /**
     * Only purchases in the PURCHASED state that are not yet acknowledged are handled; pending and
     * already acknowledged purchases pass through without any action.
     */
    void handlePurchase(Purchase purchase) {
        if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
            if(!purchase.isAcknowledged()){

                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()

                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                // The profile update and tick change happen inside the acknowledgement callback.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

                        // The tier written comes from selectedPackage, the row chosen before the
                        // flow, not from the purchase's product id; e.g. buying with Premium
                        // selected writes the Premium total and ticks the Premium row.
                        switch (selectedPackage)
                        {
                            case "Standard":
                                updateProfile(userName, userEmail,"107374182400",spaceUsed);
                                doneSubscription = true;
                                binding.standardSelected.setBackgroundResource(R.drawable.tick_icon);
                                binding.freeSelected.setBackgroundResource(R.color.transparent);
                                binding.premiumSelected.setBackgroundResource(R.color.transparent);
                                binding.unlimitedSelected.setBackgroundResource(R.color.transparent);
                                break;
                            case "Premium":
                                updateProfile(userName, userEmail,"536870912000",spaceUsed);
                                doneSubscription = true;
                                binding.premiumSelected.setBackgroundResource(R.drawable.tick_icon);
                                binding.freeSelected.setBackgroundResource(R.color.transparent);
                                binding.standardSelected.setBackgroundResource(R.color.transparent);
                                binding.unlimitedSelected.setBackgroundResource(R.color.transparent);
                                break;
                            case "Unlimited":
                                updateProfile(userName, userEmail,"1099511627776",spaceUsed);
                                doneSubscription = true;
                                binding.unlimitedSelected.setBackgroundResource(R.drawable.tick_icon);
                                binding.freeSelected.setBackgroundResource(R.color.transparent);
                                binding.standardSelected.setBackgroundResource(R.color.transparent);
                                binding.premiumSelected.setBackgroundResource(R.color.transparent);
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Queries owned subscriptions, keeps the first one's token and product id, and maps that id to
     * a row and total-space value; an empty list resets to Free and writes the free total.
     */
    private void getOldToken() {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                        // No subscription: tick Free, and record the free-tier total so the stored
                        // total drops back after a lapse or cancel.
                        if (purchases.isEmpty())
                        {
                            binding.freeSelected.setBackgroundResource(R.drawable.tick_icon);
                            selectedPackage="Free";
                            binding.standardSelected.setBackgroundResource(R.color.transparent);
                            binding.premiumSelected.setBackgroundResource(R.color.transparent);
                            binding.unlimitedSelected.setBackgroundResource(R.color.transparent);
                            updateProfile(userName, userEmail,"10737418240",spaceUsed);
                            return;
                        }
                        // Only the first purchase and its first product are looked at, even if
                        // several are returned.
                        oldToken = purchases.get(0).getPurchaseToken();
                        selectedSubscription = purchases.get(0).getProducts().get(0);

                        // Product ids map in the same order as the details query: monthly_1
                        // Standard, monthly_2 Premium, monthly_3 Unlimited.
                        switch (selectedSubscription)
                        {
                            case "monthly_1":
                                binding.standardSelected.setBackgroundResource(R.drawable.tick_icon);
                                selectedPackage = "Standard";
                                updateProfile(userName, userEmail,"107374182400",spaceUsed);
                                binding.freeSelected.setBackgroundResource(R.color.transparent);
                                binding.premiumSelected.setBackgroundResource(R.color.transparent);
                                binding.unlimitedSelected.setBackgroundResource(R.color.transparent);
                                break;
                            case "monthly_2":
                                binding.premiumSelected.setBackgroundResource(R.drawable.tick_icon);
                                selectedPackage = "Premium";
                                updateProfile(userName, userEmail,"536870912000",spaceUsed);
                                binding.freeSelected.setBackgroundResource(R.color.transparent);
                                binding.standardSelected.setBackgroundResource(R.color.transparent);
                                binding.unlimitedSelected.setBackgroundResource(R.color.transparent);
                                break;
                            case "monthly_3":
                                binding.unlimitedSelected.setBackgroundResource(R.drawable.tick_icon);
                                selectedPackage="Unlimited";
                                updateProfile(userName, userEmail,"1099511627776",spaceUsed);
                                binding.freeSelected.setBackgroundResource(R.color.transparent);
                                binding.standardSelected.setBackgroundResource(R.color.transparent);
                                binding.premiumSelected.setBackgroundResource(R.color.transparent);
                                break;
                            // An unknown product id ticks Free without a profile update, and
                            // oldToken remains set from the purchase above.
                            default:
                                binding.freeSelected.setBackgroundResource(R.drawable.tick_icon);
                                selectedPackage="Free";
                                binding.standardSelected.setBackgroundResource(R.color.transparent);
                                binding.premiumSelected.setBackgroundResource(R.color.transparent);
                                binding.unlimitedSelected.setBackgroundResource(R.color.transparent);
                                break;
                        }
                    }
                });
    }

    /**
     * Returns the launching intent as result data, with RESULT_OK only if an acknowledgement
     * completed during this visit.
     */
    @Override
    public void onBackPressed() {
        if (doneSubscription)
        {
            setResult(RESULT_OK, intent);
            finish();
        }
        else
        {
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    /**
     * Shows a full-width confirmation dialog; "no" just closes it, while "yes" opens the store
     * page where the subscription is actually cancelled. Nothing here cancels the subscription
     * itself.
     */
    private void cancelDialog() {

        Dialog dialog;
        dialog = new Dialog(SubscriptionActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_cancel);
        // Transparent window background so only the custom layout's own shape shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        // The back key closes the dialog but taps outside it do not.
        dialog.setCanceledOnTouchOutside(false);
        // Copies the window's current attributes and widens them; they are applied after show() at
        // the end so the dialog spans the screen width with height fitted to content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ImageView cancel_animation = dialog.findViewById(R.id.permissionAnimation);
        String cancel_plan = getString(R.string.cancelSub_text);
        ((TextView) dialog.findViewById(R.id.textDialog)).setText(cancel_plan);
        // Glide loads the drawable resource into the dialog's image view.
        Glide.with(SubscriptionActivity.this).load(R.drawable.cancel_animation).into(cancel_animation);
        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is built from the owned product id so the store page opens on that
                // subscription.
                String uri = "https://play.google.com/store/account/subscriptions?sku=" + selectedSubscription + "&package=com.cloudstorage.cloudbackup.drivebackup";
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                startActivity(intent);
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }
}
