/*
 * Tests the backup screen's picking and uploading end to end. Each test first resets app state and
 * installs fresh device content. It then creates files, contacts or apps, signs in, and opens
 * MainActivity with a stored plan record. From there it opens BackupActivity through one of
 * MainActivity's buttons and picks rows in the tabs. backUp runs the upload screen to its
 * completed dialog and hands the result back. The tests then check the cloud object keys and
 * sizes, the record's spaceUsed, and how contact picks are written to a vCard file.
 */
package com.example.backupapp.activities;

import static com.example.backupapp.activities.BackupScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.backupapp.AppTestSupport;
import com.example.backupapp.DeviceContent;
import com.example.backupapp.R;
import com.example.backupapp.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackupActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApp();
        DeviceContent.install();
    }

    /** Backup's upload, its completed dialog's Done, and the result back in BackupActivity. */
    private static UploadingActivity backUp(BackupActivity backup) {
        // The first tap starts UploadingActivity. Its completed dialog's Done sets RESULT_OK.
        backup.binding.backupButton.performClick();
        UploadingActivity uploading = next(backup, UploadingActivity.class);
        Dialog completed = dialog();
        assertEquals(uploading.getString(R.string.uploadCompletedCloud_text), text(completed, R.id.text));
        tap(completed, R.id.Done);
        assertEquals(Activity.RESULT_OK, shadowOf(uploading).getResultCode());
        // Delivers the result by hand, matched to the request BackupActivity started for a result.
        // BackupActivity then finishes and sets Constants.uploaded.
        shadowOf(backup).receiveResult(shadowOf(backup).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertTrue(backup.isFinishing());
        assertTrue(Constants.uploaded);
        return uploading;
    }

    @Test
    public void backsUpPicksOfAllSixTabsThenCloudTabShowsThem() throws Exception {
        DeviceContent.image("DCIM/Camera/a.jpg", 300);
        DeviceContent.image("DCIM/Camera/b.jpg", 200);
        videoFrame(DeviceContent.video("DCIM/Camera/v.mp4", 400));
        DeviceContent.document("Download/d.pdf", 100);
        DeviceContent.app("com.example.notes", "Notes", 500);
        DeviceContent.audio("Music/s.mp3", 150);
        DeviceContent.contact("Ann", "123");
        DeviceContent.contact("Bob", "456");
        String user = AppTestSupport.signInGoogle("ann@example.com", "Ann");
        // The record starts with 1,000 bytes used out of 100,000.
        MainActivity main = openMain(user, 100_000, 1_000);

        BackupActivity backup = openBackup(main, R.id.imagesButton);
        assertEquals("0 / 2", counter(backup.imagesFragment));
        // Picking row 1 gives one of two. Select all then picks the remaining one, for "2 / 2".
        tapRow(backup.imagesFragment, 1);
        assertEquals("1 / 2", counter(backup.imagesFragment));
        tapSelectAll(backup.imagesFragment);
        assertEquals("2 / 2", counter(backup.imagesFragment));
        tapRow(backup.videosFragment, 0);
        tapRow(backup.documentsFragment, 0);
        int notes = 0;
        // Other installed packages share the app list, so the Notes row is found by its name,
        // which is the label plus ".apk".
        while (!Constants.listOfAllApps.get(notes).getName().equals("Notes.apk")) {
            notes++;
        }
        tapRow(backup.appsFragment, notes);
        tapRow(backup.audiosFragment, 0);
        assertEquals("1 / 1", counter(backup.audiosFragment));
        tapSelectAll(backup.contactsFragment);
        assertEquals("2 / 2", counter(backup.contactsFragment));

        UploadingActivity uploading = backUp(backup);
        // 7 uploads: 2 images, 1 video, 1 document, 1 app, 1 audio and the single vCard that holds
        // both contacts.
        assertEquals("7/7", uploading.binding.downloadstatus.getText().toString());
        assertEquals("100%", uploading.binding.percentage.getText().toString());
        String vcf = card("Ann", "123") + card("Bob", "456");
        // Each object is listed as key=size. Thumbnails are listed without a size, and the video's
        // thumbnail is a .jpg named after the video.
        assertEquals(Arrays.asList("Apps/Notes.apk=500", "Audios/s.mp3=150", "Contacts/Contacts.vcf=" + vcf.length(),
                "Documents/d.pdf=100", "Images/a.jpg=300", "Images/b.jpg=200", "ThumbnailImages/a.jpg",
                "ThumbnailImages/b.jpg", "ThumbnailVideos/v.jpg", "Videos/v.mp4=400"), objects(user + "/"));
        // 1,650 = 300 + 200 + 400 + 100 + 500 + 150. The vCard's length is added to that, and
        // thumbnails do not count toward the total.
        assertEquals(String.valueOf(1_000 + 1_650 + vcf.length()), AppTestSupport.record(user).getSpaceUsed());

        main.binding.buttonCloud.performClick();
        AppTestSupport.idle();
        // The cloud tab counts the single vCard as one contacts item.
        assertEquals("2 Items", ((TextView) main.findViewById(R.id.imageItems)).getText().toString());
        assertEquals("1 Items", ((TextView) main.findViewById(R.id.contactsItems)).getText().toString());
    }

    @Test
    public void backsUpWhatsAppMediaUnderWhatsAppFolder() throws Exception {
        DeviceContent.image("DCIM/Camera/c.jpg", 50);
        DeviceContent.image("WhatsApp/Media/WhatsApp Images/w.jpg", 120);
        videoFrame(DeviceContent.video("WhatsApp/Media/WhatsApp Video/wv.mp4", 220));
        DeviceContent.audio("WhatsApp/Media/WhatsApp Audio/wa.mp3", 80);
        DeviceContent.document("WhatsApp/Media/WhatsApp Documents/wd.pdf", 60);
        DeviceContent.contact("Ann", "123");
        String user = AppTestSupport.signInGuest();
        MainActivity main = openMain(user, 100_000, 0);

        BackupActivity backup = openBackup(main, R.id.whatsappButton);
        // Only the WhatsApp image counts, not c.jpg from the camera folder. The contacts and apps
        // tabs show their empty text.
        assertEquals("0 / 1", counter(backup.imagesFragment));
        assertEquals(View.VISIBLE, backup.contactsFragment.getView().findViewById(R.id.noItemFoundText).getVisibility());
        assertEquals(View.VISIBLE, backup.appsFragment.getView().findViewById(R.id.noItemFoundText).getVisibility());
        tapSelectAll(backup.imagesFragment);
        tapSelectAll(backup.videosFragment);
        tapSelectAll(backup.audiosFragment);
        tapSelectAll(backup.documentsFragment);
        assertEquals("1 / 1", counter(backup.documentsFragment));

        backUp(backup);
        assertEquals(Arrays.asList("WhatsApp/Audios/wa.mp3=80", "WhatsApp/Documents/wd.pdf=60",
                "WhatsApp/Images/w.jpg=120", "WhatsApp/ThumbnailImages/w.jpg", "WhatsApp/ThumbnailVideos/wv.jpg",
                "WhatsApp/Videos/wv.mp4=220"), objects(user + "/"));
        // 480 = 120 + 220 + 80 + 60, starting from 0, with thumbnails not counted.
        assertEquals("480", AppTestSupport.record(user).getSpaceUsed());
    }

    @Test
    public void contactPicksWriteOneVCardPerPickedContact() throws Exception {
        DeviceContent.contact("Ann", "123");
        DeviceContent.contact("Ann", "789");
        DeviceContent.contact("Bob", "456");
        MainActivity main = openMain(AppTestSupport.signInGuest(), 100_000, 0);
        // The screen's task at once, as when its posted page change is handled before it goes on.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        BackupActivity backup = openBackup(main, R.id.contactsButton);
        // Position 5, the sixth tab, is the contacts tab that the contacts button selects.
        assertEquals(5, backup.binding.tabLayout.getSelectedTabPosition());
        // The file is rewritten on each pick, so reading it shows the current picks.
        File vcf = new File(backup.getFilesDir(), "BackUp/Contacts.vcf");
        String ann = card("Ann", "123");
        String bob = card("Bob", "456");

        // Ann's two numbers make one row, with her first number.
        assertEquals("0 / 2", counter(backup.contactsFragment));
        // Picking row 1 alone writes only Bob's card.
        tapRow(backup.contactsFragment, 1);
        assertEquals(bob, read(vcf));
        // Select all writes the cards in row order, Ann first.
        tapSelectAll(backup.contactsFragment);
        assertEquals(ann + bob, read(vcf));
        // A second select all unpicks every row and leaves the file empty.
        tapSelectAll(backup.contactsFragment);
        assertEquals("0 / 2", counter(backup.contactsFragment));
        assertEquals("", read(vcf));
        // Nothing picked: an empty vCard is not backed up.
        backup.binding.backupButton.performClick();
        assertEquals("No Item Selected", ShadowToast.getTextOfLatestToast());
        // Nothing is queued for upload when nothing is picked.
        assertTrue(Constants.backupList.isEmpty());
        tapRow(backup.contactsFragment, 0);
        tapRow(backup.contactsFragment, 1);
        // Tapping Ann again unpicks her, so only Bob's card remains.
        tapRow(backup.contactsFragment, 0);
        assertEquals(bob, read(vcf));
        // Back from the upload screen without success, backup again: the card goes once.
        backup.binding.backupButton.performClick();
        backup.binding.backupButton.performClick();
        // The second press does not queue the card a second time.
        assertEquals(1, Constants.backupList.size());
    }

    /** A tab made anew, its view or with the whole screen, lists its rows unpicked and keeps no earlier pick. */
    @Test
    public void tabsMadeAnewStartUnpicked() throws Exception {
        DeviceContent.image("DCIM/Camera/a.jpg", 300);
        videoFrame(DeviceContent.video("DCIM/Camera/v.mp4", 400));
        DeviceContent.audio("Music/s.mp3", 150);
        DeviceContent.document("Download/d.pdf", 100);
        DeviceContent.contact("Ann", "123");
        MainActivity main = openMain(AppTestSupport.signInGuest(), 100_000, 0);
        main.findViewById(R.id.imagesButton).performClick();
        ActivityController<BackupActivity> screen = Robolectric.buildActivity(BackupActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        BackupActivity backup = screen.get();
        // The progress bar is gone once the screen has loaded its rows.
        waitFor(() -> backup.binding.progressbar.getVisibility() == View.GONE);
        for (Fragment tab : Arrays.asList(backup.imagesFragment, backup.videosFragment, backup.audiosFragment,
                backup.appsFragment, backup.documentsFragment, backup.contactsFragment)) {
            tapRow(tab, 0);
            // After its view is made anew, the tab shows its one row unpicked, and picking it
            // works again.
            recreateView(tab);
            assertEquals("0 / 1", counter(tab));
            tapRow(tab, 0);
            assertEquals("1 / 1", counter(tab));
        }
        // Five entries for six picked tabs: the contact pick appears in the vCard file checked
        // next instead.
        assertEquals(5, Constants.backupList.size());
        assertEquals(card("Ann", "123"), read(new File(backup.getFilesDir(), "BackUp/Contacts.vcf")));

        // As after a rotation: the framework makes the tabs anew through their no-argument constructors.
        screen.recreate();
        AppTestSupport.idle();
        List<String> counters = new ArrayList<>();
        for (Fragment tab : screen.get().getSupportFragmentManager().getFragments()) {
            // Only the tabs with a view are counted, which should be all six.
            if (tab.getView() != null) {
                counters.add(counter(tab));
            }
        }
        // All six rebuilt tabs start unpicked, and the picks queued before the recreate are gone.
        assertEquals(Collections.nCopies(6, "0 / 1"), counters);
        assertTrue(Constants.backupList.isEmpty());
    }

    private static String read(File file) throws Exception {
        // Read as UTF-8, an empty file gives an empty string.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
