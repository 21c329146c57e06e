/*
 * Runs the quick backup path from MainActivity's "+" sheet to UploadingActivity, against device
 * content installed by DeviceContent. That content is a 300-byte image, a 4000-byte video, a
 * 150-byte audio file, a 100-byte document, one contact and the installed apps. Every item starts
 * selected in the static Constants.quickBackupList. Ticking a row's check takes that category's
 * items out or puts them back, and updates the size and the confirm button. Screen, wait and
 * storage helpers come from BackupScreens.
 */
package com.example.backupapp.activities;

import static com.example.backupapp.activities.BackupScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.backupapp.AppTestSupport;
import com.example.backupapp.DeviceContent;
import com.example.backupapp.R;
import com.example.backupapp.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A tall screen, so that all six rows are laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class QuickBackupActivityTest {

    /**
     * The vCard the single contact is expected to produce; its length enters every size figure
     * below.
     */
    private static final String VCF = card("Ann", "123");
    private String user;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApp();
        DeviceContent.install();
        DeviceContent.image("DCIM/Camera/a.jpg", 300);
        videoFrame(DeviceContent.video("DCIM/Camera/v.mp4", 4_000));
        DeviceContent.audio("Music/s.mp3", 150);
        DeviceContent.document("Download/d.pdf", 100);
        DeviceContent.contact("Ann", "123");
        // The user key is kept because it prefixes every uploaded object and names the record.
        user = AppTestSupport.signInGoogle("ann@example.com", "Ann");
    }

    /** QuickBackupActivity as the "+" sheet's quick backup button opens it, once its rows are in. */
    private static QuickBackupActivity openQuickBackup(MainActivity main) throws InterruptedException {
        main.binding.buttonAdd.performClick();
        AppTestSupport.idle();
        main.getSupportFragmentManager().findFragmentByTag("BottomSheet").getView()
                .findViewById(R.id.quickBackupButton).performClick();
        QuickBackupActivity quick = next(main, QuickBackupActivity.class);
        // Rows arrive asynchronously, so this waits for all six before layOut gives them views for
        // rows and tick to use.
        waitFor(() -> quick.binding.recyvlerView.getAdapter().getItemCount() == 6);
        layOut();
        return quick;
    }

    /** "name count" of each row, in order. */
    private static List<String> rows(QuickBackupActivity quick) {
        List<String> rows = new ArrayList<>();
        // Walks laid-out child views, not the adapter, so it sees only the rows the tall screen
        // has room for.
        for (int i = 0; i < quick.binding.recyvlerView.getChildCount(); i++) {
            View row = quick.binding.recyvlerView.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.textType)).getText() + " "
                    + ((TextView) row.findViewById(R.id.items)).getText());
        }
        return rows;
    }

    private static void tick(QuickBackupActivity quick, int row) {
        // Position 4 is Apps and position 5 is Contacts, in the order rows reports.
        RecyclerView.ViewHolder holder = quick.binding.recyvlerView.findViewHolderForAdapterPosition(row);
        holder.itemView.findViewById(R.id.check).performClick();
        AppTestSupport.idle();
    }

    @Test
    public void quickBackupUploadsTheTickedCategories() throws Exception {
        MainActivity main = openMain(user, 1_000_000, 0);
        QuickBackupActivity quick = openQuickBackup(main);
        int apps = Constants.listOfAllApps.size();
        assertEquals(Arrays.asList("Images 1 Items", "Videos 1 Items", "Audios 1 Items", "Documents 1 Items",
                "Apps " + apps + " Items", "Contacts 1 Items"), rows(quick));
        // All items start selected: each app plus one item from each of the other five categories
        // makes apps + 5.
        assertEquals(apps + 5, Constants.quickBackupList.size());

        tick(quick, 4);
        // Unticking Apps leaves five items: 300 + 4000 + 150 + 100 = 4550 bytes, plus a 70-byte
        // card, is 4620 bytes, shown as 4.51 KB.
        assertEquals(5, Constants.quickBackupList.size());
        assertEquals("4.51 KB", quick.binding.selectdDataSize.getText().toString());
        assertEquals(View.VISIBLE, quick.binding.confirmBackupButton.getVisibility());
        // A file gone since it was picked doesn't stop the others.
        new File(Environment.getExternalStorageDirectory(), "Download/d.pdf").delete();
        quick.binding.confirmBackupButton.performClick();
        UploadingActivity uploading = next(quick, UploadingActivity.class);
        tap(dialog(), R.id.Done);
        assertEquals(Activity.RESULT_OK, shadowOf(uploading).getResultCode());
        // Thumbnails are made for the image and the video, and the contacts go up as a single
        // Contacts.vcf.
        assertEquals(Arrays.asList("Audios/s.mp3=150", "Contacts/Contacts.vcf=" + VCF.length(),
                "Images/a.jpg=300", "ThumbnailImages/a.jpg", "ThumbnailVideos/v.jpg", "Videos/v.mp4=4000"),
                objects(user + "/"));
        // Used space counts only the uploaded files, 300 + 4000 + 150 = 4450 plus the card; the
        // thumbnails add nothing to it.
        assertEquals(String.valueOf(4_450 + VCF.length()), AppTestSupport.record(user).getSpaceUsed());
    }

    @Test
    public void confirmShowsOnlyForSelectionStrictlySmallerThanFreeSpace() throws Exception {
        AppTestSupport.putInCloud(user + "/Images/old.jpg", 100);
        MainActivity main = openMain(user, 4_720, 0);
        QuickBackupActivity quick = openQuickBackup(main);
        // Free: 4720 - 100 = 4620 bytes. Without the apps the selection is 4620 bytes too, without
        // the contacts' card (70 bytes) 4550.
        assertEquals("4.51 KB", quick.binding.availableStorageNumber.getText().toString());
        // With the apps still selected, the selection is larger than the free space, so confirm
        // stays hidden.
        assertEquals(View.GONE, quick.binding.confirmBackupButton.getVisibility());

        tick(quick, 4);
        // Equal is not enough: confirm needs a selection strictly smaller than the free space.
        assertEquals(View.GONE, quick.binding.confirmBackupButton.getVisibility());
        tick(quick, 5);
        // Unticking the contacts drops the selection to 4550 < 4620, which shows confirm; ticking
        // them back hides it again.
        assertEquals(View.VISIBLE, quick.binding.confirmBackupButton.getVisibility());
        tick(quick, 5);
        assertEquals(View.GONE, quick.binding.confirmBackupButton.getVisibility());
        // Ticked again, the contacts are written once.
        assertEquals(VCF, new String(Files.readAllBytes(QuickBackupActivity.vcfFile.toPath()), StandardCharsets.UTF_8));
    }
}
