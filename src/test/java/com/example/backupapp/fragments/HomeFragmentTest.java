/*
 * Fills the device with media, a WhatsApp image and document, an app, contacts and StatFs figures.
 * It then checks that MainActivity's Home tab shows the storage ring and six category counts on
 * first show and again after a trip to the Cloud tab. It also checks that the WhatsApp files land
 * in their own lists.
 */
package com.example.backupapp.fragments;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.widget.TextView;

import com.example.backupapp.AppTestSupport;
import com.example.backupapp.DeviceContent;
import com.example.backupapp.R;
import com.example.backupapp.activities.MainActivity;
import com.example.backupapp.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsDeviceRingAndCategoryCounts() throws Exception {
        AppTestSupport.startApp();
        AppTestSupport.signInGuest();
        DeviceContent.install();
        DeviceContent.image("DCIM/a.jpg", 10);
        DeviceContent.image("WhatsApp/Media/WhatsApp Images/w.jpg", 10);
        DeviceContent.video("Movies/v.mp4", 10);
        DeviceContent.audio("Music/s.mp3", 10);
        DeviceContent.document("Download/d.pdf", 10);
        DeviceContent.document("WhatsApp/Media/WhatsApp Documents/w.pdf", 10);
        DeviceContent.app("org.example.notes", "Notes", 100);
        // Ann has two numbers: one contact.
        DeviceContent.contact("Ann", "111");
        DeviceContent.contact("Ann", "222");
        DeviceContent.contact("Bob", "333");
        // Robolectric's StatFs counts in 4096-byte blocks, so 1024^3 / 4096 = 262144 blocks make
        // one GiB: 20 GiB in all, 7 GiB free and available.
        int gb = 1024 * 1024 * 1024 / 4096;
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 20 * gb, 7 * gb, 7 * gb);
        // The scan's background part runs at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        // 0 marks the first show, with no click; the Cloud tab puts other figures under some of
        // the same ids, so it is only passed through and Home is checked again on return.
        for (int tab : new int[] {0, R.id.buttonCloud, R.id.buttonHome}) {
            if (tab != 0) {
                main.findViewById(tab).performClick();
                AppTestSupport.idle();
            }
            if (tab != R.id.buttonCloud) {
                // The expected total is 32 GB, not the 20 GiB StatFs reports; used is 32 − 7 free
                // = 25, and 25 / 32 = 78.1%, shown as 78.
                assertEquals("25 GB /32 GB 78%", text(main, R.id.usedspaceText) + "/" + text(main, R.id.totalspaceText)
                        + " " + text(main, R.id.percentage));
                // Apps: Notes and this app itself.
                assertEquals("2 Items 1 Items 1 Items 2 Items 2 Items 2 Items", text(main, R.id.imageItems) + " "
                        + text(main, R.id.videoItems) + " " + text(main, R.id.audioItems) + " " + text(main, R.id.documentItems)
                        + " " + text(main, R.id.appItems) + " " + text(main, R.id.contactItems));
            }
        }
        // The WhatsApp image and document count in the Images and Documents rows above and are
        // also held here, one each after Home was shown twice.
        assertEquals(1, Constants.listOfWhatsAppImages.size());
        assertEquals(1, Constants.listOfWhatsAppDocuments.size());
    }
}
