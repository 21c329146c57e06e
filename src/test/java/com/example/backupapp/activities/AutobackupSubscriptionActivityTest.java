/*
 * Tests the auto backup plan screen, opened from the Auto backup screen's plan button. Purchases
 * come from the static BillingClient.testPurchases list. It is empty unless a test adds to it, and
 * it is cleared after each test. One test checks the shown price, that select without a purchase
 * leaves the user unsubscribed and starts nothing, and that the cancel text opens the store's
 * subscriptions page. The other seeds a purchased "auto_backup" product and expects the plan to
 * show as already selected.
 */
package com.example.backupapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.example.backupapp.AppTestSupport;
import com.example.backupapp.R;
import com.example.backupapp.utils.Constants;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutobackupSubscriptionActivityTest {

    @After
    public void noPurchases() {
        // The list is static, so a purchase added by one test would otherwise reach the next.
        BillingClient.testPurchases.clear();
    }

    /** The plan screen as the Auto backup screen's plan button opens it. */
    private AutobackupSubscriptionActivity openPlan() throws Exception {
        AutoBackupActivity autoBackup = AutoBackupActivityTest.openFromDrawer();
        // The plan activity that the button starts is recorded by the shadow and built on the next
        // lines.
        autoBackup.findViewById(R.id.subbutton).performClick();
        Intent next = shadowOf(autoBackup).getNextStartedActivity();
        AutobackupSubscriptionActivity plan = Robolectric.buildActivity(AutobackupSubscriptionActivity.class, next).setup().get();
        AppTestSupport.idle();
        return plan;
    }

    @Test
    public void showsThePriceAndSelectEndsUnpaidAndCancelOpensTheSubscriptionsPage() throws Exception {
        AutoBackupActivityTest.signedInUser(10000, 0);
        AutobackupSubscriptionActivity plan = openPlan();
        assertEquals("$0.99\nper month", plan.binding.paymentPremium.getText().toString());

        plan.binding.selectButton.performClick();
        AppTestSupport.idle();
        // The flag stays false because select ended without a purchase.
        assertFalse(Constants.isAutoBackupSubscribed);
        // The select button stays visible, so the user can try again.
        assertEquals(View.VISIBLE, plan.binding.selectButton.getVisibility());
        // Null means select opened no further screen.
        assertNull(shadowOf(plan).getNextStartedActivity());

        plan.binding.cancelSubText.performClick();
        Intent page = shadowOf(plan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the path of the page's URI is checked, not its host.
        assertEquals("/store/account/subscriptions", page.getData().getPath());
    }

    @Test
    public void aKeptAutoBackupPlanShowsAsSelected() throws Exception {
        AutoBackupActivityTest.signedInUser(10000, 0);
        BillingClient.testPurchases.add(new Purchase(Collections.singletonList("auto_backup"), "token-1",
                Purchase.PurchaseState.PURCHASED, true));
        AutobackupSubscriptionActivity plan = openPlan();
        // INVISIBLE, not GONE: the button keeps its place in the layout while the selected icon
        // shows.
        assertEquals(View.INVISIBLE, plan.binding.selectButton.getVisibility());
        assertEquals(View.VISIBLE, plan.binding.selectdicon.getVisibility());
    }
}
