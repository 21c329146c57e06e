/*
 * Checks SubscriptionActivity against the user record and BillingClient.testPurchases. buy puts
 * one purchase in the fake billing list, and opening the screen ticks the matching plan and writes
 * that plan's size as the record's total space. Without a purchase the total is set to the free
 * size, and picking a paid plan does not subscribe by itself. tearDown clears the shared purchase
 * list so no purchase carries over to another test.
 */
package com.example.backupapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.example.backupapp.AppTestSupport;
import com.example.backupapp.R;
import com.example.backupapp.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {
    /**
     * The same key signs in and reads the record back in total.
     */
    private static final String EMAIL = "ann@example.com";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApp();
        AppTestSupport.signInGoogle(EMAIL, "Ann");
    }

    @After
    public void tearDown() {
        BillingClient.testPurchases.clear();
    }

    private static void buy(String product) {
        BillingClient.testPurchases.clear();
        // Replaces any earlier purchase so exactly one product counts as bought.
        BillingClient.testPurchases.add(new Purchase(List.of(product), "token", Purchase.PurchaseState.PURCHASED, true));
    }

    private static SubscriptionActivity plans() {
        SubscriptionActivity plans = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        AppTestSupport.idle();
        return plans;
    }

    /** The one plan that shows the tick. */
    private static View ticked(SubscriptionActivity plans) {
        View found = null;
        for (View tick : new View[] {plans.binding.freeSelected, plans.binding.standardSelected,
                plans.binding.premiumSelected, plans.binding.unlimitedSelected}) {
            // The ticked plan is the one whose tick view has a bitmap background; assertNull fails
            // if a second tick has one too.
            if (tick.getBackground() instanceof BitmapDrawable) {
                assertNull(found);
                found = tick;
            }
        }
        return found;
    }

    private static String total() {
        return AppTestSupport.record(EMAIL).getTotalSpace();
    }

    @Test
    public void unpaidUserSeesPricesOnFreePlanAndPurchaseEndsUnpaid() {
        // The record starts at 107,374,182,400 total and 123 used.
        AppTestSupport.putRecord(EMAIL, 107374182400L, 123);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        main.binding.subscriptionButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // MainActivity opens the plans for a result with request code 890.
        assertEquals(890, started.requestCode);
        SubscriptionActivity plans = Robolectric.buildActivity(SubscriptionActivity.class, started.intent).setup().get();
        AppTestSupport.idle();

        assertEquals("$1.99/month", plans.binding.paymentStandard.getText().toString());
        assertEquals("$4.99/month", plans.binding.paymentPremium.getText().toString());
        assertEquals("$9.99/month", plans.binding.paymentUnlimited.getText().toString());
        assertEquals(plans.binding.freeSelected, ticked(plans));
        // Without a purchase the total becomes 10,737,418,240, which is 10 × 1024³, while space
        // used stays 123.
        assertEquals("10737418240", total());
        assertEquals("123", AppTestSupport.record(EMAIL).getSpaceUsed());

        plans.binding.layoutStandard.performClick();
        plans.binding.continueWithAdsBtn.performClick();
        AppTestSupport.idle();
        // Picking Standard and continuing without a purchase leaves the user unsubscribed, the
        // total unchanged and the screen open.
        assertFalse(Constants.isSubscribed);
        assertEquals("10737418240", total());
        assertFalse(plans.isFinishing());

        plans.binding.backButton.performClick();
        assertTrue(plans.isFinishing());
        // Back closes with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(plans).getResultCode());
    }

    @Test
    public void recordedPurchaseSetsPlanSizeShownOnCloudTab() {
        AppTestSupport.putRecord(EMAIL, 10737418240L, 0);
        buy("monthly_2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        main.binding.buttonCloud.performClick();
        AppTestSupport.idle();
        main.binding.subscriptionButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        SubscriptionActivity plans = Robolectric.buildActivity(SubscriptionActivity.class, started.intent).setup().get();
        AppTestSupport.idle();
        assertEquals(plans.binding.premiumSelected, ticked(plans));
        // monthly_2 ticks Premium and sets 536,870,912,000, which is 500 × 1024³.
        assertEquals("536870912000", total());

        plans.binding.backButton.performClick();
        // The result is delivered by hand; the Cloud tab then shows the new total as "500 GB".
        shadowOf(main).receiveResult(started.intent, shadowOf(plans).getResultCode(), shadowOf(plans).getResultIntent());
        main.binding.buttonCloud.performClick();
        AppTestSupport.idle();
        assertEquals("500 GB", main.binding.totalspaceText.getText().toString());
    }

    @Test
    public void eachPlanHasItsSizeAndFreeClosesOnlyWithoutPlan() {
        SubscriptionActivity plans = plans();
        plans.binding.continueWithAdsBtn.performClick();
        // Without a plan, continue closes the screen at once.
        assertTrue(plans.isFinishing());

        buy("monthly_1");
        plans = plans();
        assertEquals(plans.binding.standardSelected, ticked(plans));
        // monthly_1 is Standard at 100 × 1024³; monthly_3 is Unlimited at 1024⁴,
        // 1,099,511,627,776.
        assertEquals("107374182400", total());
        buy("monthly_3");
        plans = plans();
        assertEquals(plans.binding.unlimitedSelected, ticked(plans));
        assertEquals("1099511627776", total());

        // With a plan, picking free and continuing asks first and keeps the screen open; yes
        // starts an activity whose data names the active product, sku=monthly_3.
        plans.binding.layoutfree.performClick();
        plans.binding.continueWithAdsBtn.performClick();
        assertFalse(plans.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(shadowOf(plans).getNextStartedActivity().getData().toString().contains("sku=monthly_3"));
    }
}
