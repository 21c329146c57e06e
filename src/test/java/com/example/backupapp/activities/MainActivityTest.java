/*
 * Drives MainActivity under Robolectric, with the app and accounts prepared by AppTestSupport
 * before each test. It checks the storage ring for the device and the cloud, every drawer item,
 * the language round trip, logout, account deletion and the back button. Most tests start the
 * screen through startMain and act through tapDrawerItem, which opens the drawer at once, fires
 * the menu item and then lets the slide end. They then read what was launched from the shadow
 * activity's queue of started intents. getNextStartedActivity pops that queue, so each check
 * consumes one launch in order.
 */
package com.example.backupapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;

import com.example.backupapp.AppTestSupport;
import com.example.backupapp.R;
import com.google.firebase.auth.FirebaseAuth;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApp();
    }

    private static MainActivity startMain() {
        // setup runs create, start and resume; the idle after it lets work posted during those
        // steps reach the views before a test reads them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        return main;
    }

    /** Lets the drawer's slide end: a second passes and a frame is drawn (Robolectric draws none). */
    private static void settleDrawer(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.drawerLayout.computeScroll();
        AppTestSupport.idle();
    }

    private static void tapDrawerItem(MainActivity main, int id) {
        // The drawer opens without animation, so the item's action runs against an open drawer;
        // the slide that closes it afterwards still needs settleDrawer to finish.
        main.drawerLayout.openDrawer(Gravity.START, false);
        main.binding.navigationView.getMenu().performIdentifierAction(id, 0);
        settleDrawer(main);
    }

    private static String drawerScreen(MainActivity main, int id) {
        tapDrawerItem(main, id);
        // A tapped item must have closed the drawer before the launched screen is read.
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps "yes" on the latest dialog and waits for the screen to finish. */
    private static void confirmAndWaitForFinish(MainActivity main) throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Polls up to 500 times with 10 ms sleeps, about five seconds, because a single idle of
        // the main looper is not enough for the screen to finish after sign-out.
        for (int i = 0; i < 500 && !main.isFinishing(); i++) {
            Thread.sleep(10);
            AppTestSupport.idle();
        }
        assertTrue(main.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static String ring(MainActivity main) {
        // Joins used, total and percentage into one string. The expected values show the device
        // tab's used text ending in a space ("24 GB /32 GB") and the cloud tab's not ("500 B/1
        // MB"), so the strings must keep that spacing.
        return main.binding.usedspaceText.getText() + "/" + main.binding.totalspaceText.getText() + " " + main.binding.percentage.getText();
    }

    @Test
    public void storageRingRoundsDeviceCapacityUpToGbTier() {
        AppTestSupport.signInGuest();
        // StatFs counts 4096-byte blocks, so 262144 blocks make one GB, and each figure below is
        // multiplied by it.
        int gb = 1024 * 1024 * 1024 / 4096;
        // {reported total GB, free GB}, expected ring
        int[][] sizes = {{32, 8}, {33, 4}, {128, 28}, {129, 12}, {513, 13}};
        String[] expected = {"24 GB /32 GB 75%", "60 GB /64 GB 93%", "100 GB /128 GB 78%", "500 GB /512 GB 97%", "/0 GB 0%"};
        for (int i = 0; i < sizes.length; i++) {
            // Free and available blocks are given the same count, so either one yields the same
            // free figure.
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), sizes[i][0] * gb, sizes[i][1] * gb, sizes[i][1] * gb);
            // Worked cases: {33, 4} is shown in the 64 GB tier, with 64 − 4 = 60 used and 60/64 =
            // 93.75 cut to 93%. {129, 12} goes to 512, not 256, giving 500/512 → 97%. At 513 the
            // used text is empty and the total is 0 GB.
            assertEquals(expected[i], ring(startMain()));
        }
    }

    @Test
    public void cloudFiguresFormatBytesByUnit() throws Exception {
        // {record total, bytes in the cloud}, expected ring on the Cloud tab
        long[][] figures = {{1048576, 500}, {1048576, 1536}, {4194304, 1572864}, {10737418240L, 0}, {2199023255552L, 0}};
        // For example, 1536 bytes shows as "1 KB" while 1572864 shows as "1.5 MB", and
        // 1572864/4194304 = 37.5% is cut to 37%. A fresh user for each row keeps every record and
        // cloud folder apart.
        String[] expected = {"500 B/1 MB 0%", "1 KB/1 MB 0%", "1.5 MB/4 MB 37%", "0 B/10 GB 0%", "0 B/2 TB 0%"};
        for (int i = 0; i < figures.length; i++) {
            String user = AppTestSupport.signInGoogle("user" + i + "@example.com", "User");
            AppTestSupport.putRecord(user, figures[i][0], 0);
            // A zero means nothing is uploaded, so the used figure comes from an empty folder.
            if (figures[i][1] > 0) {
                AppTestSupport.putInCloud(user + "/Images/a.jpg", (int) figures[i][1]);
            }
            MainActivity main = startMain();
            // The ring shows device figures until the Cloud tab button is pressed.
            main.binding.buttonCloud.performClick();
            AppTestSupport.idle();
            assertEquals(expected[i], ring(main));
        }
    }

    @Test
    public void drawerItemsOpenTheirScreensAndIntents() throws Exception {
        AppTestSupport.signInGoogle("ann@example.com", "Ann");
        MainActivity main = startMain();
        // Each drawerScreen call pops exactly one started intent, so these checks must follow the
        // order of the taps.
        assertEquals(ProfileActivity.class.getName(), drawerScreen(main, R.id.Profile));
        assertEquals(AutoBackupActivity.class.getName(), drawerScreen(main, R.id.AutoBackup));
        assertEquals(FileSharingRestoredActivity.class.getName(), drawerScreen(main, R.id.FileSharingRestored));
        assertEquals(HelpScreenActivity.class.getName(), drawerScreen(main, R.id.Help));

        tapDrawerItem(main, R.id.Rateus);
        // Until checkActivities is turned on below, Robolectric does not check that an intent
        // resolves, so the market intent counts as launched here.
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.example.backupapp", rate.getDataString());

        tapDrawerItem(main, R.id.ShareApp);
        // The launched intent is a wrapper, as a chooser is, carrying the real send intent in
        // EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(main.getString(R.string.app_name)));

        // Without a store app, Rate us opens the web page instead.
        ShadowPackageManager packages = shadowOf(main.getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Web");
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        packages.addIntentFilterForActivity(browser, web);
        // From here on, an intent that no registered activity handles fails to start. Only the
        // browser's http VIEW filter is registered, so the market intent fails and the app falls
        // back to the http store page.
        shadowOf(main.getApplication()).checkActivities(true);
        tapDrawerItem(main, R.id.Rateus);
        assertEquals("http://play.google.com/store/apps/details?id=com.example.backupapp",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void guestProfileOffersChangeProfileDialog() {
        AppTestSupport.signInGuest();
        MainActivity main = startMain();
        tapDrawerItem(main, R.id.Profile);
        // A guest gets no profile screen. A dialog appears instead, and its login button must
        // close it and open ProfileChangeActivity.
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.logintocontinue).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(ProfileChangeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void languageChangeRecreatesScreenInChosenLocale() {
        AppTestSupport.signInGuest();
        // The controller is kept as well as the activity, because after a recreation
        // controller.get() returns the new instance while main still points at the old one.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals("en", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Row 0 picks English, the current language, so nothing changes; row 1 picks German, which
        // the checks after the loop expect.
        for (int row : new int[] {0, 1}) {
            tapDrawerItem(main, R.id.Language);
            ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
            // The language screen is started for a result with this request code, and
            // receiveResult below hands the result back through the same intent.
            assertEquals(1122, pick.requestCode);
            LanguageSelectionActivity language = Robolectric.buildActivity(LanguageSelectionActivity.class, pick.intent).setup().get();
            language.binding.languageRecycler.findViewHolderForAdapterPosition(row).itemView
                    .findViewById(R.id.selectedLanguage).performClick();
            language.binding.confirmButton.performClick();
            // English is already the language: the screen stays as it is.
            assertEquals(row == 0 ? Activity.RESULT_CANCELED : Activity.RESULT_OK, shadowOf(language).getResultCode());
            // Feeds the language screen's result into MainActivity as the framework would; a
            // RESULT_OK causes the screen to be recreated.
            shadowOf(main).receiveResult(pick.intent, shadowOf(language).getResultCode(), shadowOf(language).getResultIntent());
            AppTestSupport.idle();
            // True only when the screen was kept. Row 0 leaves main in place, so the second pass
            // can still tap on main; row 1 replaces it.
            assertEquals(row == 0, controller.get() == main);
        }
        assertEquals("de", controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Read through controller.get(), so the recreated screen's views are checked, now carrying
        // German strings.
        assertEquals("Telefon Speicher", controller.get().binding.mainText.getText().toString().trim());
    }

    @Test
    public void logoutSignsOutAndReturnsToSplash() throws Exception {
        AppTestSupport.signInGoogle("ann@example.com", "Ann");
        MainActivity main = startMain();
        tapDrawerItem(main, R.id.Logout);
        // "No" must close the dialog and leave the screen running; the second tap reopens the
        // dialog for the confirming path.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.isFinishing());
        tapDrawerItem(main, R.id.Logout);
        confirmAndWaitForFinish(main);
    }

    @Test
    public void deleteAccountSendsTokenAndSignsOutOnSuccessOrFailure() throws Exception {
        List<String> requests = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back below to build the API base
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String key = exchange.getRequestURI().getQuery();
            // Records path, query and the Authorization header, so the last entry can be matched
            // against the signed-in user's email and token.
            requests.add(exchange.getRequestURI().getPath() + "?" + key + " " + exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] body = "{}".getBytes();
            // Ann's request succeeds and bob's gets a 500, so both outcomes are covered; the test
            // expects sign-out and the splash screen either way.
            exchange.sendResponseHeaders(key.contains("ann") ? 200 : 500, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Points the app's API base at the local server through this property.
        System.setProperty("backupapp.api", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            for (String email : new String[] {"ann@example.com", "bob@example.com"}) {
                AppTestSupport.signInGoogle(email, "User");
                // The token is read before the screen opens so the header can be compared with it
                // exactly; the expected header is the bare token with no scheme before it.
                String token = FirebaseAuth.getInstance().getAccessToken(false).getResult().getToken();
                MainActivity main = startMain();
                tapDrawerItem(main, R.id.DeleteAccount);
                confirmAndWaitForFinish(main);
                assertEquals("/dev/userID?key=" + email + " " + token, requests.get(requests.size() - 1));
            }
        } finally {
            // Cleared and stopped in finally, so a failing case leaves neither the property nor
            // the server behind for later tests.
            System.clearProperty("backupapp.api");
            server.stop(0);
        }
    }

    @Test
    public void backClosesDrawerFirstThenAsksBeforeExit() {
        AppTestSupport.signInGuest();
        MainActivity main = startMain();
        main.drawerLayout.openDrawer(Gravity.START, false);
        // With the drawer open, back only closes it, and no dialog may appear yet.
        main.onBackPressed();
        settleDrawer(main);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        assertNull(ShadowDialog.getLatestDialog());

        // With the drawer closed, back asks before leaving: "no" keeps the screen and "yes"
        // finishes it.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(main.isFinishing());
    }
}
