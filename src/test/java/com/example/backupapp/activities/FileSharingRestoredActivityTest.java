/*
 * Checks two lists built from files on external storage: the drawer's received-files screen, fed
 * by "Cloud Backup/File Sharing", and the Restore tab, fed by "Cloud Backup/Restore". leave()
 * plants files, list() compares a list's count with its empty-state text and taps the first row to
 * capture the viewer Intent. The second test drives RecentAdapter directly to check that a row's
 * late picture load does not overwrite a newer icon.
 */
package com.example.backupapp.activities;

import static com.example.backupapp.activities.RestoreActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.backupapp.AppTestSupport;
import com.example.backupapp.R;
import com.example.backupapp.adapters.RecentAdapter;
import com.example.backupapp.models.RecentModel;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer's received-files screen and the Restore tab (RecentFragment). */
@RunWith(RobolectricTestRunner.class)
public class FileSharingRestoredActivityTest {

    /** A file that an earlier receive or restore left under external storage. */
    static void leave(String path, int size) throws Exception {
        // Path is relative to the external storage root; parent folders are made and size zero
        // bytes written.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    static Activity receivedFiles(MainActivity main) {
        // Opens the drawer, runs its received-files entry, then builds the screen from the Intent
        // it started.
        tap(main.binding.menuButton);
        main.binding.navigationView.getMenu().performIdentifierAction(R.id.FileSharingRestored, 0);
        AppTestSupport.idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        Activity received = Robolectric.buildActivity(FileSharingRestoredActivity.class, open).setup().get();
        AppTestSupport.idle();
        return received;
    }

    static Activity restoreTab(MainActivity main) {
        // Home first, so the tap on Restore is always a switch from another tab.
        tap(main.binding.buttonHome);
        tap(main.binding.buttonRestore);
        return main;
    }

    /** The screen's list, checked against its empty state; a tap on its first row gives the viewer Intent. */
    static Intent list(Activity screen, int rowsId, int count) {
        RecyclerView rows = screen.findViewById(rowsId);
        assertEquals(count, rows.getAdapter().getItemCount());
        // The empty-state text shows only when the list has no rows.
        assertEquals(count == 0 ? View.VISIBLE : View.GONE, screen.findViewById(R.id.noItemFoundText).getVisibility());
        if (count == 0) {
            return null;
        }
        // Needs a laid-out first row; the tap must start a viewer Intent.
        tap(rows.getChildAt(0));
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer gets a content URI, so the Intent must grant read permission.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return view;
    }

    @Test
    public void listsReceivedAndRestoredFilesAndOpensThem() throws Exception {
        RestoreActivityTest.startAsGuest();
        MainActivity main = RestoreActivityTest.startMain();
        // Before any file exists both lists are empty.
        list(receivedFiles(main), R.id.recyclerView, 0);
        list(restoreTab(main), R.id.recentRecycler, 0);

        leave("Cloud Backup/File Sharing/notes.txt", 5);
        leave("Cloud Backup/File Sharing/pics/p.jpg", 5);
        leave("Cloud Backup/Restore/Contacts/Contacts.vcf", 300);
        leave("Cloud Backup/Restore/loose.txt", 3);
        // Only notes.txt counts; pics/p.jpg in a subfolder is not listed. The URI is the provider
        // path with spaces escaped.
        Intent view = list(receivedFiles(main), R.id.recyclerView, 1);
        assertEquals(Uri.parse("content://com.example.backupapp.provider/external_files/Cloud%20Backup/File%20Sharing/notes.txt"),
                view.getData());
        assertEquals("text/plain", view.getType());
        // Here only the file inside a category folder counts; loose.txt at the top level does not.
        // The .vcf file gets text/x-vcard.
        view = list(restoreTab(main), R.id.recentRecycler, 1);
        assertEquals(Uri.parse("content://com.example.backupapp.provider/external_files/Cloud%20Backup/Restore/Contacts/Contacts.vcf"),
                view.getData());
        assertEquals("text/x-vcard", view.getType());
    }

    /** A row bound for a picture and at once again for an audio file keeps the audio icon. */
    @Test
    public void reusedRestoreRowKeepsItsIconWhenTheEarlierPictureLoads() throws Exception {
        RestoreActivityTest.startAsGuest();
        MainActivity main = RestoreActivityTest.startMain();
        File picture = new File(Environment.getExternalStorageDirectory(), "p.png");
        // A real 8 by 8 PNG so the picture load has a file to decode.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The second path points to no file; its row is still expected to show the audio icon.
        RecentAdapter adapter = new RecentAdapter(main, List.of(new RecentModel(picture.getPath(), 9),
                new RecentModel("/Restore/Audios/s.mp3", 9)), position -> { });
        RecentAdapter.viewHolder row = adapter.createViewHolder(new FrameLayout(main), 0);
        // Bound twice with no idle between, so the picture's load is still pending when the row is
        // rebound.
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        // About two seconds of idling lets the background load finish and post its result.
        for (int i = 0; i < 100; i++) {
            AppTestSupport.idle();
            Thread.sleep(20);
        }
        ImageView icon = row.itemView.findViewById(R.id.icon);
        assertEquals(R.drawable.audio_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
