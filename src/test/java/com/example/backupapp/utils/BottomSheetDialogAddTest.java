/*
 * Checks the add sheet that MainActivity opens. Its six device counts must be right after a scan
 * and stay the same after a new MainActivity scans again. Each category button opens
 * BackupActivity on its tab and closes the sheet. The quick backup button passes the cloud's total
 * and used space to QuickBackupActivity. openSheet opens the sheet and returns its view; counts
 * joins its six count texts.
 */
package com.example.backupapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.backupapp.AppTestSupport;
import com.example.backupapp.DeviceContent;
import com.example.backupapp.R;
import com.example.backupapp.activities.BackupActivity;
import com.example.backupapp.activities.MainActivity;
import com.example.backupapp.activities.QuickBackupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetDialogAddTest {

    private static View openSheet(MainActivity main) {
        main.findViewById(R.id.buttonAdd).performClick();
        AppTestSupport.idle();
        // The sheet is looked up by the tag "BottomSheet"; the cast fails if another kind of
        // fragment holds that tag.
        return ((BottomSheetDialogAdd) main.getSupportFragmentManager().findFragmentByTag("BottomSheet")).getView();
    }

    private static String counts(View sheet) {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[] {R.id.imageItems, R.id.videoItems, R.id.audioItems, R.id.documentItems, R.id.appItems, R.id.contactItems}) {
            // No space after the last count, so the joined text has no trailing blank.
            shown.append(((TextView) sheet.findViewById(id)).getText()).append(id == R.id.contactItems ? "" : " ");
        }
        return shown.toString();
    }

    @Test
    public void sheetShowsDeviceCountsAndOpensBackupTabsAndQuickBackup() throws Exception {
        AppTestSupport.startApp();
        String user = AppTestSupport.signInGoogle("ann@example.com", "Ann");
        // 10737418240 bytes is 10 GiB, handed on later as CloudTotalSpace.
        AppTestSupport.putRecord(user, 10737418240L, 0);
        AppTestSupport.putInCloud(user + "/Images/a.jpg", 2048);
        DeviceContent.install();
        DeviceContent.image("DCIM/a.jpg", 10);
        DeviceContent.image("DCIM/b.jpg", 10);
        DeviceContent.document("Download/d.pdf", 10);
        DeviceContent.contact("Ann", "111");
        // Runs the scan's background work inline, so the counts are set by the next idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.idle();
        // Apps: this app itself.
        assertEquals("2 Items 0 Items 0 Items 1 Items 1 Items 1 Items", counts(openSheet(first.get())));
        // Destroyed before the second start, so only one MainActivity is live.
        first.pause().stop().destroy();

        // A later start scans the device again: the counts stay the same.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        int[] buttons = {R.id.imagesButton, R.id.videosButton, R.id.audioButton, R.id.documentsButton, R.id.appsButton, R.id.contactButton};
        String[] tabs = {"Images", "Videos", "Audios", "Documents", "Apps", "Contacts"};
        // buttons[i] and tabs[i] pair up: each category button must open BackupActivity with that
        // tab name and the type "Backup".
        for (int i = 0; i < buttons.length; i++) {
            // Opened afresh each round, since the previous click closed the sheet, as the check at
            // the end of the loop shows.
            View sheet = openSheet(main);
            assertEquals("2 Items 0 Items 0 Items 1 Items 1 Items 1 Items", counts(sheet));
            sheet.findViewById(buttons[i]).performClick();
            AppTestSupport.idle();
            Intent backup = shadowOf(main).getNextStartedActivity();
            assertEquals(BackupActivity.class.getName(), backup.getComponent().getClassName());
            assertEquals(tabs[i], backup.getStringExtra("SelectedTab"));
            assertEquals("Backup", backup.getStringExtra("Type"));
            assertNull(main.getSupportFragmentManager().findFragmentByTag("BottomSheet"));
        }
        openSheet(main).findViewById(R.id.quickBackupButton).performClick();
        Intent quick = shadowOf(main).getNextStartedActivity();
        assertEquals(QuickBackupActivity.class.getName(), quick.getComponent().getClassName());
        assertEquals(10737418240L, quick.getLongExtra("CloudTotalSpace", 0));
        // 2048 is the size of the one cloud object, not the record's second figure of 0, so used
        // space here comes from the cloud listing.
        assertEquals(2048, quick.getLongExtra("CloudUsedSpace", 0));
    }
}
