/*
 * Drives MainActivity's Cloud tab against a signed-in user's plan record and cloud keys, then
 * reads back the ring and the six category rows as one string through figures and text. The first
 * test checks those figures, the thumbnail and WhatsApp lists filled from the same listing, and a
 * plan change through SubscriptionActivity. After that change the figures and the fragment's total
 * argument must be unchanged. The second test leaves the tab before its listings are delivered and
 * checks that coming back still shows them.
 */
package com.example.backupapp.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.backupapp.AppTestSupport;
import com.example.backupapp.R;
import com.example.backupapp.activities.MainActivity;
import com.example.backupapp.activities.SubscriptionActivity;
import com.example.backupapp.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloudFragmentTest {

    /** Ring, then per category: items, size, percentage of the plan. */
    private static String figures(MainActivity main) {
        StringBuilder shown = new StringBuilder(text(main, R.id.usedspaceText) + "/" + text(main, R.id.totalspaceText)
                + " " + text(main, R.id.percentage));
        // Each row is items text, size text and progress bar, and this order (images, video,
        // audio, documents, apps, contacts) must match the order of the expected strings.
        int[][] categories = {{R.id.imageItems, R.id.imagesSizeTV, R.id.imagesProgress},
                {R.id.videoItems, R.id.videoSizeTV, R.id.videoProgress}, {R.id.audioItems, R.id.audioSizeTV, R.id.audioProgress},
                {R.id.documentItems, R.id.documentSizeTV, R.id.documentProgress}, {R.id.appsItems, R.id.appsSizeTV, R.id.appsProgress},
                {R.id.contactsItems, R.id.contactsSizeTV, R.id.contactsProgress}};
        for (int[] category : categories) {
            shown.append(", ").append(text(main, category[0])).append(" ").append(text(main, category[1])).append(" ")
                    .append(((ProgressBar) main.findViewById(category[2])).getProgress()).append("%");
        }
        return shown.toString();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void cloudTabShowsPlanUseAndCategoryFiguresAlsoAfterPlanChange() throws Exception {
        AppTestSupport.startApp();
        String user = AppTestSupport.signInGoogle("ann@example.com", "Ann");
        // 2097152 bytes is the plan total the ring shows as 2 MB; the 1.7 MB used matches the
        // objects put below.
        AppTestSupport.putRecord(user, 2097152, 0);
        AppTestSupport.putInCloud(user + "/Images/a.jpg", 204800);
        AppTestSupport.putInCloud(user + "/Images/b.jpg", 104858);
        // Keys under ThumbnailImages and WhatsApp/Images go to their own lists, checked after the
        // figures. The key of another user lies outside this user's prefix. None of these add to
        // the Images row, which counts 2.
        AppTestSupport.putInCloud(user + "/ThumbnailImages/a.jpg", 1000);
        AppTestSupport.putInCloud(user + "/Videos/v.mp4", 1048576);
        AppTestSupport.putInCloud(user + "/Audios/s.mp3", 700);
        AppTestSupport.putInCloud(user + "/Documents/d.pdf", 3000);
        AppTestSupport.putInCloud(user + "/Contacts/Contacts.vcf", 300000);
        AppTestSupport.putInCloud(user + "/Contacts/old.vcf", 124288);
        AppTestSupport.putInCloud(user + "/WhatsApp/Images/w.jpg", 10);
        AppTestSupport.putInCloud("bob@example.com/Images/x.jpg", 10);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        main.findViewById(R.id.buttonCloud).performClick();
        AppTestSupport.idle();
        // Images 204800 + 104858 = 309658 B, shown as 302 KB, and 309658 / 2097152 = 14.77%, shown
        // as 14, so sizes and percentages are cut down, not rounded; 3000 B of documents shows as
        // 2 KB for the same reason. Contacts 300000 + 124288 = 424288 B, 414 KB, 20%. Apps have no
        // objects: 0 Items 0 B 0%. The category sizes add to 1786222 B, which is 1.7 MB and 85% of
        // the plan.
        String expected = "1.7 MB/2 MB 85%, 2 Items 302 KB 14%, 1 Items 1 MB 50%, 1 Items 700 B 0%,"
                + " 1 Items 2 KB 0%, 0 Items 0 B 0%, 2 Items 414 KB 20%";
        assertEquals(expected, figures(main));
        assertEquals(1, Constants.listOfCloudAllImagesThumbnails.size());
        assertEquals(1, Constants.listOfCloudAllWhatsAppImages.size());

        main.findViewById(R.id.subscriptionButton).performClick();
        // Pops the intent that was started for a result, so the result can be fed back to
        // MainActivity.
        Intent plans = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SubscriptionActivity.class.getName(), plans.getComponent().getClassName());
        // An OK result with an empty intent is fed back; the same expected string afterwards shows
        // the result handling keeps the figures.
        shadowOf(main).receiveResult(plans, Activity.RESULT_OK, new Intent());
        AppTestSupport.idle();
        assertEquals(expected, figures(main));
        // CloudFragment reads the plan's total as a long when its view is made again.
        CloudFragment cloud = (CloudFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        assertEquals(2097152, cloud.getArguments().getLong("TotalSpace"));
    }

    @Test
    public void leavingCloudTabBeforeItsListingsArriveKeepsTheirFigures() throws Exception {
        AppTestSupport.startApp();
        String user = AppTestSupport.signInGuest();
        AppTestSupport.putRecord(user, 2097152, 0);
        AppTestSupport.putInCloud(user + "/Images/a.jpg", 100);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        main.findViewById(R.id.buttonCloud).performClick();
        // executePendingTransactions attaches the Cloud fragment at once, and no idle runs before
        // Restore is clicked, so the cloud listings are still pending when the tab is left.
        main.getSupportFragmentManager().executePendingTransactions();
        main.findViewById(R.id.buttonRestore).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        // This idle delivers those listings while the Cloud fragment is not shown.
        AppTestSupport.idle();
        main.findViewById(R.id.buttonCloud).performClick();
        AppTestSupport.idle();
        // One item of 100 B, the single object put above, must show on the second visit.
        assertEquals("1 Items 100 B", text(main, R.id.imageItems) + " " + text(main, R.id.imagesSizeTV));
    }
}
