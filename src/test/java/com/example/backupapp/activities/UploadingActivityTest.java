/*
 * Checks UploadingActivity, reached from BackupActivity, against the fake cloud and the user's
 * record. It covers a backup that runs out of space, a cancel during an upload, and send-by-code,
 * which zips the picks under a six-digit code and shares it as text and as a QR image.
 * BackupScreens helpers open the screens, tap rows and read dialogs, after DeviceContent has put
 * files and contacts on the device.
 */
package com.example.backupapp.activities;

import static com.example.backupapp.activities.BackupScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.amplifyframework.core.Amplify;
import com.example.backupapp.AppTestSupport;
import com.example.backupapp.DeviceContent;
import com.example.backupapp.R;
import com.example.backupapp.utils.Constants;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class UploadingActivityTest {

    private String user;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApp();
        DeviceContent.install();
        user = AppTestSupport.signInGoogle("ann@example.com", "Ann");
    }

    /** Images a (300 bytes) and b (200) picked on the Images tab, and backup tapped. */
    private BackupActivity backUpTwoImages(long total, long used) throws Exception {
        DeviceContent.image("DCIM/Camera/a.jpg", 300);
        DeviceContent.image("DCIM/Camera/b.jpg", 200);
        BackupActivity backup = openBackup(openMain(user, total, used), R.id.imagesButton);
        tapRow(backup.imagesFragment, 0);
        tapRow(backup.imagesFragment, 1);
        backup.binding.backupButton.performClick();
        return backup;
    }

    @Test
    public void fileNotStrictlySmallerThanFreeSpaceShowsStorageFull() throws Exception {
        // Trace: 1,500 total and 1,000 used leave 500. a (300) fits, so used becomes 1,300 and 200
        // remain; b (200) is not strictly smaller than that, so storage is full.
        UploadingActivity uploading = next(backUpTwoImages(1_500, 1_000), UploadingActivity.class);
        Dialog full = dialog();
        assertEquals(uploading.getString(R.string.storagefull_text), text(full, R.id.text));
        // Only a and its thumbnail reach the cloud.
        assertEquals(Arrays.asList("Images/a.jpg=300", "ThumbnailImages/a.jpg"), objects(user + "/"));
        assertEquals("1300", AppTestSupport.record(user).getSpaceUsed());
        assertTrue(Constants.uploaded);
        tap(full, R.id.Done);
        assertEquals(Activity.RESULT_OK, shadowOf(uploading).getResultCode());
    }

    @Test
    public void cancelAsksThenStopsAfterTheFileInFlight() throws Exception {
        // There is room for both images here, so only the cancel stops b.
        Intent intent = shadowOf(backUpTwoImages(100_000, 1_000)).getNextStartedActivity();
        // Resumed without idling, so that the uploads' callbacks can be run one by one.
        UploadingActivity uploading = Robolectric.buildActivity(UploadingActivity.class, intent).create().start().resume().get();
        // Runs one main-looper task at a time, at most 100, until the first upload's name shows,
        // so cancel is tapped while a is in flight.
        for (int i = 0; i < 100 && !uploading.binding.fileName.getText().toString().equals("a.jpg"); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("a.jpg", uploading.binding.fileName.getText().toString());
        uploading.binding.cancel.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(uploading.getString(R.string.cancelProcessBackup_text), text(ask, R.id.textDialog));
        ask.findViewById(R.id.no).performClick();
        // No closes the question and lets the upload go on.
        assertFalse(ask.isShowing() || uploading.isFinishing());
        uploading.binding.cancel.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(uploading.isFinishing());
        // Idling lets the upload in flight finish; only a is stored, and used grows by 300 to
        // 1,300.
        AppTestSupport.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(uploading).getResultCode());
        assertEquals(Arrays.asList("Images/a.jpg=300", "ThumbnailImages/a.jpg"), objects(user + "/"));
        assertEquals("1300", AppTestSupport.record(user).getSpaceUsed());
    }

    @Test
    public void sendByCodeZipsPicksUnderCodeAndSharesTheCode() throws Exception {
        File image = fill(DeviceContent.image("DCIM/Camera/a.jpg", 300));
        File trip = fill(DeviceContent.image("Pictures/Trip/a.jpg", 250));
        File document = fill(DeviceContent.document("Download/d.pdf", 100));
        DeviceContent.contact("Ann", "123");
        MainActivity main = openMain(user, 100_000, 0);
        main.binding.buttonTransfer.performClick();
        AppTestSupport.idle();
        BackupActivity backup = openBackup(main, R.id.sendButton);
        // In send mode the backup button is hidden.
        assertEquals(View.INVISIBLE, backup.binding.backupButton.getVisibility());
        tapSelectAll(backup.imagesFragment);
        tapRow(backup.documentsFragment, 0);
        tapSelectAll(backup.contactsFragment);
        backup.binding.sendButton.performClick();
        tap(dialog(), R.id.yes);
        UploadingActivity uploading = next(backup, UploadingActivity.class);
        // Share leads to the dialog with the code and its QR image.
        tap(dialog(), R.id.shareFielButton);

        Dialog qr = dialog();
        String code = text(qr, R.id.codeText);
        assertTrue(code.matches("[0-9]{6}"));
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.QRImage)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The QR bitmap's pixels are read by ZXing and must decode to the code shown as text.
        assertEquals(code, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());
        tap(qr, R.id.sendButton);
        Intent chooser = shadowOf(uploading).getNextStartedActivity();
        // The chooser wraps the share intent, whose text is the code.
        assertEquals(code, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        tap(qr, R.id.doneButton);
        assertEquals(Activity.RESULT_OK, shadowOf(uploading).getResultCode());

        // Exactly one object lands under FileSharing/, named after the code.
        assertEquals(Arrays.asList("FileSharing/" + code + ".zip"), new ArrayList<>(cloud("FileSharing/").keySet()));
        File zip = new File(uploading.getCacheDir(), "received.zip");
        Amplify.Storage.downloadFile("FileSharing/" + code + ".zip", zip, result -> { }, error -> { });
        AppTestSupport.idle();
        Map<String, String> entries = new TreeMap<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                // Contents are stored as Arrays.toString strings so the entries can be compared as
                // a set of values.
                entries.put(entry.getName(), Arrays.toString(in.readAllBytes()));
            }
        }
        // The two a.jpg keep both, the second under a prefix; the picked contacts go as Contacts.vcf.
        assertEquals(Set.of("1_a.jpg", "Contacts.vcf", "a.jpg", "d.pdf"), entries.keySet());
        // Matching by contents lets either a.jpg be the one with the prefix; the contact entry
        // must equal the text card gives for it.
        assertEquals(Set.of(Arrays.toString(Files.readAllBytes(image.toPath())), Arrays.toString(Files.readAllBytes(trip.toPath())),
                Arrays.toString(Files.readAllBytes(document.toPath())), Arrays.toString(card("Ann", "123").getBytes())),
                new HashSet<>(entries.values()));
    }

    /** Gives the file distinct bytes, its size kept. */
    private static File fill(File file) throws Exception {
        // Byte i is i * 7 plus the first letter of the name, wrapped by the byte cast. For a.jpg,
        // with 'a' at 97, the bytes start 97, 104, 111, so the two a.jpg files share their first
        // 250 bytes and differ in length.
        byte[] bytes = new byte[(int) file.length()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 7 + file.getName().charAt(0));
        }
        Files.write(file.toPath(), bytes);
        return file;
    }
}
