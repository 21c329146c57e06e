package com.example.backupapp.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amplifyframework.core.Amplify;
import com.amplifyframework.storage.StorageItem;
import com.example.backupapp.AppTestSupport;
import com.example.backupapp.R;
import com.example.backupapp.utils.Constants;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

/** Steps the backup job tests share: the main screen, taps on a tab's rows, the cloud's objects. */
final class BackupScreens {

    private BackupScreens() {}

    /** Idles the main looper until done holds (the screens scan the device in AsyncTasks). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            AppTestSupport.idle();
            Thread.sleep(10);
        }
        AppTestSupport.idle();
        assertTrue(done.getAsBoolean());
    }

    /** The signed-in user's plan, then MainActivity once its Home tab has scanned the device. */
    static MainActivity openMain(String user, long total, long used) throws InterruptedException {
        AppTestSupport.putRecord(user, total, used);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> Constants.isMobileDataLoaded);
        return main;
    }

    /** The activity that from started last (for a result or not), created and resumed. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** BackupActivity as a tap on a button of the main screen opens it. */
    static BackupActivity openBackup(MainActivity main, int button) throws InterruptedException {
        main.findViewById(button).performClick();
        BackupActivity backup = next(main, BackupActivity.class);
        waitFor(() -> backup.binding.progressbar.getVisibility() == View.GONE);
        return backup;
    }

    /** Runs the next frames, which lay out lists whose data changed. */
    static void layOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void tapRow(Fragment tab, int position) {
        layOut();
        rows(tab.getView()).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The tab's view made anew, as a pager does for a page it had let go. */
    static void recreateView(Fragment tab) {
        tab.getParentFragmentManager().beginTransaction().detach(tab).commitNow();
        tab.getParentFragmentManager().beginTransaction().attach(tab).commitNow();
    }

    static void tapSelectAll(Fragment tab) {
        tab.getView().findViewById(R.id.selectAllIcon).performClick();
    }

    static String counter(Fragment tab) {
        return ((TextView) tab.getView().findViewById(R.id.selectedFiles)).getText().toString();
    }

    private static RecyclerView rows(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = rows(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Dialog dialog() {
        AppTestSupport.idle();
        return ShadowDialog.getLatestDialog();
    }

    static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        AppTestSupport.idle();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Keys and sizes of the cloud objects under prefix. */
    static Map<String, Long> cloud(String prefix) {
        Map<String, Long> objects = new TreeMap<>();
        Amplify.Storage.list(prefix, result -> {
            for (StorageItem item : result.getItems()) {
                objects.put(item.getKey(), item.getSize());
            }
        }, error -> { });
        AppTestSupport.idle();
        return objects;
    }

    /** The cloud's objects under prefix as "key=size" without the prefix, a thumbnail by its key only. */
    static List<String> objects(String prefix) {
        List<String> objects = new ArrayList<>();
        for (Map.Entry<String, Long> object : cloud(prefix).entrySet()) {
            String key = object.getKey().substring(prefix.length());
            objects.add(key.contains("Thumbnail") ? key : key + "=" + object.getValue());
        }
        return objects;
    }

    /** One contact's vCard as Contacts.vcf holds it. */
    static String card(String name, String number) {
        return "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:" + name + "\r\nTEL;TYPE=WORK,VOICE:" + number + "\r\nEND:VCARD\r\n";
    }

    /** A frame in the middle of the video, as the device's decoder gives it for a thumbnail. */
    static void videoFrame(File video) {
        String path = video.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(path, 1_000_000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
    }
}
