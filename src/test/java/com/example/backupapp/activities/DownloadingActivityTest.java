/*
 * Exercises the screen that pulls files from cloud storage in two modes: receiving a shared zip by
 * a typed or scanned code and unpacking it under the external "Cloud Backup/File Sharing" folder,
 * and restoring queued files into "Cloud Backup/Restore". Each test starts as a guest, plants
 * objects in the test cloud through Amplify storage, then either drives the main screen's receive
 * flow or builds DownloadingActivity straight from an Intent carrying "RestoreType" and
 * "FileCode". The download advances only as the main looper is idled or stepped, so several tests
 * depend on how far the looper runs before a tap. Assertions check the files left on disk, toasts,
 * dialogs and whether the activity finishes.
 */
package com.example.backupapp.activities;

import static com.example.backupapp.activities.RestoreActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.amplifyframework.core.Amplify;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.example.backupapp.AppTestSupport;
import com.example.backupapp.R;
import com.example.backupapp.models.RestoreModel;
import com.example.backupapp.utils.Constants;
import com.google.zxing.integration.android.IntentIntegrator;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadingActivityTest {

    /**
     * Folder where received files are expected to land; read() and the existence checks resolve
     * entry names against it.
     */
    File sharing = new File(Environment.getExternalStorageDirectory(), "Cloud Backup/File Sharing");
    /**
     * Set only by receiveWith, so tests that read started activities from it must call receiveWith
     * first.
     */
    MainActivity main;

    String user;

    @Before
    public void setUp() throws Exception {
        // The guest's id; restore tests use it as the first part of every cloud key they plant or
        // queue.
        user = RestoreActivityTest.startAsGuest();
    }

    /** A real zip of the given name/text pairs, as a sender's upload leaves it in the cloud. */
    static void putZipInCloud(String code, String... entries) throws Exception {
        // Entries come as name/text pairs, so their count must be even; an odd count throws at
        // entries[i + 1].
        File zip = File.createTempFile("share", ".zip", RuntimeEnvironment.getApplication().getCacheDir());
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        // Stored under "FileSharing/<code>.zip"; both callbacks are empty, so a failed upload
        // shows up only later as a missing file.
        Amplify.Storage.uploadFile("FileSharing/" + code + ".zip", zip, StorageUploadFileOptions.defaultInstance(),
                result -> { }, error -> { });
        AppTestSupport.idle();
    }

    /** The file-sharing tab's receive button, then the given choice in its dialog. */
    void receiveWith(int choiceId) {
        // Opens the file-sharing tab, then its receive dialog; choiceId picks the code or the QR
        // route.
        main = RestoreActivityTest.startMain();
        tap(main.binding.buttonTransfer);
        tap(main.findViewById(R.id.receiveButton));
        tap(ShadowDialog.getLatestDialog().findViewById(choiceId));
    }

    DownloadingActivity download(Intent intent) {
        // Checks that the started Intent targets DownloadingActivity in FileSharing mode, then
        // creates, resumes and idles it so the download and unpacking run through.
        assertEquals(DownloadingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("FileSharing", intent.getStringExtra("RestoreType"));
        DownloadingActivity downloading = Robolectric.buildActivity(DownloadingActivity.class, intent).setup().get();
        AppTestSupport.idle();
        return downloading;
    }

    String read(String name) throws Exception {
        // Decoded as UTF-8; name may hold a subfolder, as in "pics/p.jpg".
        return new String(Files.readAllBytes(new File(sharing, name).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void receivesByTypedCode() throws Exception {
        putZipInCloud("123456", "notes.txt", "hello", "pics/p.jpg", "jpeg");
        receiveWith(R.id.codeButton);
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        // A save with the field still empty must toast and leave the dialog open.
        tap(codeDialog.findViewById(R.id.saveButton));
        assertEquals("Enter Code", ShadowToast.getTextOfLatestToast());
        assertTrue(codeDialog.isShowing());
        ((EditText) codeDialog.findViewById(R.id.entercode)).setText("123456");
        tap(codeDialog.findViewById(R.id.saveButton));

        // With a code entered, the main screen starts the download and passes the code as
        // "FileCode".
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("123456", intent.getStringExtra("FileCode"));
        DownloadingActivity downloading = download(intent);
        // Once done, the percentage reads 100%, nested entries keep their folders and the zip
        // itself is not left in the sharing folder.
        assertEquals("100%", downloading.binding.percentage.getText().toString());
        assertEquals("hello", read("notes.txt"));
        assertEquals("jpeg", read("pics/p.jpg"));
        assertFalse(new File(sharing, "123456.zip").exists());
        // Done on the completion dialog closes the screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.Done));
        assertTrue(downloading.isFinishing());
    }

    @Test
    public void receivesByScannedCode() throws Exception {
        putZipInCloud("654321", "song.mp3", "la");
        receiveWith(R.id.qrButton);
        // The QR route starts the scanner for a result with IntentIntegrator's request code; the
        // test answers with the extras a scanner returns.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "654321").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));

        // A scanned code starts the download exactly as a typed one does.
        download(shadowOf(main).getNextStartedActivity());
        assertEquals("la", read("song.mp3"));
    }

    /** An unknown code ends with a toast; a scan given up starts nothing; no entry lands outside. */
    @Test
    public void failedReceivesLeaveNothingBehind() throws Exception {
        receiveWith(R.id.codeButton);
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        ((EditText) codeDialog.findViewById(R.id.entercode)).setText("000000");
        tap(codeDialog.findViewById(R.id.saveButton));
        // An unknown code still opens DownloadingActivity, which toasts and finishes on its own.
        DownloadingActivity downloading = download(shadowOf(main).getNextStartedActivity());
        assertEquals("No Such File Exists", ShadowToast.getTextOfLatestToast());
        assertTrue(downloading.isFinishing());

        // The file-sharing tab is still showing, so its receive button is found without reopening
        // the tab.
        tap(main.findViewById(R.id.receiveButton));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.qrButton));
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        // Cleared so an earlier start cannot pass for one caused by the cancelled scan.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_CANCELED, new Intent());
        assertNull(shadowOf(main).getNextStartedActivity());

        // First entry's name climbs out with "../"; extraction must write inside.txt yet nothing
        // in the parent of the sharing folder.
        putZipInCloud("111111", "../outside.txt", "x", "inside.txt", "y");
        // Built directly with the same extras the receive flow sends.
        Intent intent = new Intent(main, DownloadingActivity.class)
                .putExtra("RestoreType", "FileSharing").putExtra("FileCode", "111111");
        download(intent);
        assertEquals("y", read("inside.txt"));
        assertFalse(new File(sharing.getParentFile(), "outside.txt").exists());
    }

    @Test
    public void cancelStopsTheRestoreAndReturns() throws Exception {
        // Two images with thumbnails, so the cloud tab's image grid has two rows to select.
        RestoreActivityTest.putWithThumbnail(user, "Images", "a.jpg", 100);
        RestoreActivityTest.putWithThumbnail(user, "Images", "b.jpg", 100);
        RestoreActivity restore = RestoreActivityTest.openRestore(RestoreActivityTest.cloudTab(), R.id.imagesButton);
        tap(restore.imagesFragment.getView().findViewById(R.id.selectAllIcon));
        // Select-all queues the files in the grid's order.
        String first = new File(Constants.restoreList.get(0).getPath()).getName();
        tap(restore.binding.restoreButton);
        // The restore screen starts the download for a result; the test builds it from that Intent
        // to hand the result back later.
        Intent intent = shadowOf(restore).getNextStartedActivityForResult().intent;
        DownloadingActivity downloading = Robolectric.buildActivity(DownloadingActivity.class, intent).setup().get();
        // Up to the first file's download; the following steps wait on the main looper.
        while (downloading.binding.cancel.getVisibility() != View.VISIBLE) {
            // Stepping one task at a time stops the test while the first file is downloading; a
            // full idle would finish both files.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Taps with no idle between: the cancel dialog does not pause the chain.
        downloading.binding.cancel.performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        // "No" only closes the dialog; the screen keeps going.
        cancel.findViewById(R.id.no).performClick();
        assertFalse(cancel.isShowing());
        assertFalse(downloading.isFinishing());
        // Back raises the same cancel dialog, and "yes" confirms it.
        downloading.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        AppTestSupport.idle();

        // After a cancel the screen returns RESULT_OK, keeps the first file, never fetches the
        // second and shows no completion dialog.
        assertTrue(downloading.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(downloading).getResultCode());
        File restored = new File(Environment.getExternalStorageDirectory(), "Cloud Backup/Restore/Images");
        assertTrue(new File(restored, first).exists());
        assertFalse(new File(restored, first.equals("a.jpg") ? "b.jpg" : "a.jpg").exists());
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.Done));
        // Handing that result back closes the restore screen as well.
        shadowOf(restore).receiveResult(intent, Activity.RESULT_OK, shadowOf(downloading).getResultIntent());
        assertTrue(restore.isFinishing());
    }

    /** A file gone from the cloud since it was listed is passed over; the rest come and the restore ends. */
    @Test
    public void aMissingFileDoesNotStopTheRestore() throws Exception {
        // Only b.jpg exists in the cloud while both are queued, so a.jpg's download fails.
        AppTestSupport.putInCloud(user + "/Images/b.jpg", 100);
        Constants.restoreList.add(new RestoreModel(user + "/Images/a.jpg", "Images", 100, true));
        Constants.restoreList.add(new RestoreModel(user + "/Images/b.jpg", "Images", 100, true));
        // "Single" mode with an empty code restores whatever restoreList holds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadingActivity.class)
                .putExtra("RestoreType", "Single").putExtra("FileCode", "");
        DownloadingActivity downloading = Robolectric.buildActivity(DownloadingActivity.class, intent).setup().get();
        // Advances the clock by two seconds, running every task due in that span.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Cloud Backup/Restore/Images/b.jpg").isFile());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.Done));
        assertTrue(downloading.isFinishing());
    }

    @Test
    public void cancelStopsAReceive() throws Exception {
        putZipInCloud("222222", "late.txt", "z");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadingActivity.class)
                .putExtra("RestoreType", "FileSharing").putExtra("FileCode", "222222");
        // The download is under way; its end waits on the main looper.
        DownloadingActivity downloading = Robolectric.buildActivity(DownloadingActivity.class, intent).create().get();
        // The activity was only created, not resumed, so back and "yes" land while the download is
        // still pending; neither the entry nor the zip may remain.
        downloading.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        AppTestSupport.idle();
        assertTrue(downloading.isFinishing());
        assertFalse(new File(sharing, "late.txt").exists());
        assertFalse(new File(sharing, "222222.zip").exists());
    }
}
