/*
 * Exercises QuickRestoreActivity for a guest whose cloud holds one file in each of six folders,
 * opened from MainActivity's Cloud tab through RestoreActivityTest's helpers. The screen shows one
 * row per folder, each one ticked and listed in Constants.quickRestoreList, and its size label
 * sums the ticked files. Confirming starts DownloadingActivity, which writes the files under
 * "Cloud Backup/Restore" in external storage. toggle, row and size drive and read the list through
 * its view holders.
 */
package com.example.backupapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.backupapp.AppTestSupport;
import com.example.backupapp.R;
import com.example.backupapp.utils.Constants;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QuickRestoreActivityTest {

    /**
     * The order matches the rows, from Images at position 0 to Contacts at position 5.
     */
    static final String[] KEYS = {"Images/a.jpg", "Videos/v.mp4", "Audios/s.mp3", "Documents/d.pdf",
            "Apps/x.apk", "Contacts/Contacts.vcf"};

    QuickRestoreActivity quick;

    @Before
    public void openQuickRestore() throws Exception {
        String user = RestoreActivityTest.startAsGuest();
        // The sizes add to 2048 + 4 × 1024 + 100 = 6244 bytes, shown as "6 KB".
        int[] sizes = {2048, 1024, 1024, 1024, 1024, 100};
        for (int i = 0; i < KEYS.length; i++) {
            AppTestSupport.putInCloud(user + "/" + KEYS[i], sizes[i]);
        }
        MainActivity main = RestoreActivityTest.cloudTab();
        RestoreActivityTest.tap(main.findViewById(R.id.buttonQuickRestore));
        Intent open = shadowOf(main).getNextStartedActivity();
        quick = Robolectric.buildActivity(QuickRestoreActivity.class, open).setup().get();
        AppTestSupport.idle();
    }

    RecyclerView rows() {
        return quick.binding.restoreRecyclerView;
    }

    View row(int position) {
        // A view holder exists only for a laid-out row, so the list scrolls to the position and
        // idles before the lookup.
        rows().scrollToPosition(position);
        AppTestSupport.idle();
        return rows().findViewHolderForAdapterPosition(position).itemView;
    }

    void toggle(int position) {
        RestoreActivityTest.tap(row(position).findViewById(R.id.check));
    }

    String size() {
        return quick.binding.selectdDataSize.getText().toString();
    }

    @Test
    public void restoresTheTickedCategories() {
        assertEquals(6, rows().getAdapter().getItemCount());
        assertEquals("1 " + quick.getString(R.string.item_text),
                ((TextView) row(5).findViewById(R.id.items)).getText().toString());
        assertEquals(6, Constants.quickRestoreList.size());
        assertEquals("6 KB", size());

        toggle(0);
        assertEquals(5, Constants.quickRestoreList.size());
        // Unticking Images leaves 6244 − 2048 = 4196 bytes, shown as "4 KB".
        assertEquals("4 KB", size());

        RestoreActivityTest.tap(quick.binding.confirmRestoreButton);
        Intent download = shadowOf(quick).getNextStartedActivity();
        DownloadingActivity downloading = Robolectric.buildActivity(DownloadingActivity.class, download).setup().get();
        // The downloads complete while the main looper advances two seconds, after which the Done
        // dialog is showing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        RestoreActivityTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.Done));
        assertTrue(downloading.isFinishing());
        File restored = new File(Environment.getExternalStorageDirectory(), "Cloud Backup/Restore");
        // Each restored file keeps its cloud path below the Restore folder, and Images, which was
        // unticked, is not written.
        for (int i = 1; i < KEYS.length; i++) {
            assertTrue(KEYS[i], new File(restored, KEYS[i]).isFile());
        }
        assertEquals(false, new File(restored, KEYS[0]).exists());
    }

    /** The size follows every tick and untick, down to a few bytes and to nothing. */
    @Test
    public void sizeFollowsTheTicks() {
        for (int row = 0; row < 5; row++) {
            toggle(row);
        }
        // Only Contacts is left, 100 bytes, which stays in bytes.
        assertEquals(1, Constants.quickRestoreList.size());
        assertEquals("100 B", size());
        toggle(5);
        // An empty selection shows a bare "0", and confirming launches nothing.
        assertEquals("0", size());
        RestoreActivityTest.tap(quick.binding.confirmRestoreButton);
        assertEquals(null, shadowOf(quick).getNextStartedActivity());
        toggle(1);
        // Ticking Videos back gives 1024 bytes, "1 KB", and Videos is then the only entry in the
        // list, so it is also the first.
        assertEquals("1 KB", size());
        assertEquals("Videos", Constants.quickRestoreList.get(0).getFolderName());
    }
}
