/*
 * Checks the restore flow under Robolectric. Files and thumbnails are put in the cloud through
 * AppTestSupport, and MainActivity's Cloud tab opens RestoreActivity on the page of the tapped
 * button. Grid taps and select-all icons fill Constants.restoreList, and DownloadingActivity is
 * run to its completed dialog so the files land under external storage. Constants.restoreList is
 * static state that every page and both activities read and change. The tests assert on it
 * directly, including that unpicking on one page leaves the picks made on other pages alone.
 */
package com.example.backupapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.backupapp.AppTestSupport;
import com.example.backupapp.R;
import com.example.backupapp.models.CloudUploadedDataModel;
import com.example.backupapp.models.RestoreModel;
import com.example.backupapp.utils.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RestoreActivityTest {

    /**
     * Key of the guest signed in by setUp; every cloud key the tests put starts with it, and
     * picked strips it off again.
     */
    String user;

    @Before
    public void setUp() throws Exception {
        user = startAsGuest();
    }

    /** A fresh start with a guest who has a plan record; returns the guest's key. */
    public static String startAsGuest() throws Exception {
        // The screens' AsyncTasks run at once, as they do before the first frame on a phone.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppTestSupport.startApp();
        AppTestSupport.forgetFileProviderRoots();
        String user = AppTestSupport.signInGuest();
        // Amounts are total then used: 1L << 30 is 1,073,741,824, with nothing used.
        AppTestSupport.putRecord(user, 1L << 30, 0);
        return user;
    }

    public static MainActivity startMain() {
        // setup() takes the activity through create, start and resume; idling then runs what those
        // steps posted, so the screen has loaded before it is returned.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        return main;
    }

    /** A backed-up image or video and the thumbnail the restore grid shows for it. */
    static void putWithThumbnail(String prefix, String folder, String name, int size) throws Exception {
        AppTestSupport.putInCloud(prefix + "/" + folder + "/" + name, size);
        // An image keeps its own name as its thumbnail, while a video's extension becomes .jpg, so
        // clip.mp4 gets clip.jpg; a video name needs a dot or substring gets an end index of -1.
        String thumbnail = folder.equals("Images") ? name : name.substring(0, name.lastIndexOf('.')) + ".jpg";
        // The thumbnail goes under Thumbnail<folder> beside the file's folder and is 10 bytes
        // whatever the file's size.
        AppTestSupport.putInCloud(prefix + "/Thumbnail" + folder + "/" + thumbnail, 10);
    }

    /**
     * Each media tab of prefix with two rows and two files: "a" with its thumbnail, "b" whose
     * thumbnail never landed, "c" and "d" thumbnails alone; and two audios.
     */
    static void cloudOfTwo(String prefix) throws Exception {
        // Per page the thumbnail folder holds a, c and d, so the grid has three cells, but only a
        // has a file behind its thumbnail; b is a file with no cell.
        for (String folder : List.of("Images", "Videos")) {
            String extension = folder.equals("Images") ? ".jpg" : ".mp4";
            putWithThumbnail(prefix, folder, "a" + extension, 100);
            AppTestSupport.putInCloud(prefix + "/" + folder + "/b" + extension, 100);
            AppTestSupport.putInCloud(prefix + "/Thumbnail" + folder + "/c.jpg", 10);
            AppTestSupport.putInCloud(prefix + "/Thumbnail" + folder + "/d.jpg", 10);
        }
        AppTestSupport.putInCloud(prefix + "/Audios/a.mp3", 100);
        AppTestSupport.putInCloud(prefix + "/Audios/b.mp3", 100);
    }

    public static void tap(View view) {
        // Idling after the click lets the work the click posted run before the caller checks
        // anything.
        view.performClick();
        AppTestSupport.idle();
    }

    /** MainActivity on its Cloud tab (which lists the cloud). */
    static MainActivity cloudTab() {
        MainActivity main = startMain();
        tap(main.binding.buttonCloud);
        return main;
    }

    static RestoreActivity openRestore(MainActivity main, int buttonId) {
        tap(main.findViewById(buttonId));
        // Robolectric records the intent instead of launching the activity; the test takes it from
        // the queue and builds RestoreActivity from it, so whatever the button put in it reaches
        // the screen.
        Intent open = shadowOf(main).getNextStartedActivity();
        RestoreActivity restore = Robolectric.buildActivity(RestoreActivity.class, open).setup().get();
        AppTestSupport.idle();
        return restore;
    }

    static Set<String> picked() {
        Set<String> names = new TreeSet<>();
        for (RestoreModel model : Constants.restoreList) {
            // Cuts up to the first slash, which removes the user key:
            // "<key>/WhatsApp/Images/w.jpg" becomes "WhatsApp/Images/w.jpg". The TreeSet drops
            // duplicates and ignores the order of picks.
            names.add(model.getPath().substring(model.getPath().indexOf('/') + 1));
        }
        return names;
    }

    static List<String> paths() {
        // Unlike picked, keeps full paths in list order with duplicates, so a test can see which
        // entry a tap removed.
        List<String> paths = new ArrayList<>();
        for (RestoreModel model : Constants.restoreList) {
            paths.add(model.getPath());
        }
        return paths;
    }

    /** Taps restore, runs DownloadingActivity to its completed dialog and taps Done. */
    static void restoreAndFinish(RestoreActivity restore) {
        tap(restore.binding.restoreButton);
        // The restore button starts DownloadingActivity for a result, so its intent comes from the
        // for-result queue.
        Intent download = shadowOf(restore).getNextStartedActivityForResult().intent;
        DownloadingActivity downloading = Robolectric.buildActivity(DownloadingActivity.class, download).setup().get();
        // Two seconds of main-looper time let delayed posts run until the download shows its
        // completed dialog.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Read while the list still holds the picks; with three picks the status must read "3/3",
        // without the spaces the page counters use.
        int total = Constants.restoreList.size();
        assertEquals(total + "/" + total, downloading.binding.downloadstatus.getText().toString());
        assertEquals("100%", downloading.binding.percentage.getText().toString());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.Done));
        assertTrue(downloading.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(downloading).getResultCode());
        // Robolectric does not hand the result back by itself, and delivering it is what lets
        // RestoreActivity finish and empty the list.
        shadowOf(restore).receiveResult(download, Activity.RESULT_OK, shadowOf(downloading).getResultIntent());
        assertTrue(restore.isFinishing());
        assertTrue(Constants.restoreList.isEmpty());
    }

    static File external(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    @Test
    public void restoresPickedImagesAndVideoIntoRestoreFolder() throws Exception {
        // Each file has its own size, so the lengths checked at the end show each file reached its
        // own path.
        putWithThumbnail(user, "Images", "a.jpg", 2048);
        putWithThumbnail(user, "Images", "b.jpg", 4096);
        putWithThumbnail(user, "Videos", "clip.mp4", 3000);
        // A thumbnail whose video never landed.
        AppTestSupport.putInCloud(user + "/ThumbnailVideos/lost.jpg", 10);

        RestoreActivity restore = openRestore(cloudTab(), R.id.imagesButton);
        assertEquals(0, restore.binding.frameLayout.getCurrentItem());
        View images = restore.imagesFragment.getView();
        RecyclerView grid = images.findViewById(R.id.RecyclerView);
        // Only the two image thumbnails make cells; lost.jpg is a video thumbnail.
        assertEquals(2, grid.getAdapter().getItemCount());

        tap(grid.getChildAt(0));
        assertEquals(1, Constants.restoreList.size());
        // With one cell picked, select-all picks the rest rather than clearing, giving 2.
        tap(images.findViewById(R.id.selectAllIcon));
        assertEquals(Set.of("Images/a.jpg", "Images/b.jpg"), picked());
        assertEquals(2, Constants.restoreList.size());
        assertEquals("2 / 2", ((TextView) images.findViewById(R.id.selectedFiles)).getText().toString());
        // With all picked, select-all clears; the tap after it picks both again for the restore.
        tap(images.findViewById(R.id.selectAllIcon));
        assertTrue(Constants.restoreList.isEmpty());
        tap(images.findViewById(R.id.selectAllIcon));

        View videos = restore.videosFragment.getView();
        // Here the two taps pick and unpick clip.mp4 alone; lost.jpg has no video, so nothing is
        // added for it, and the image picks stay.
        tap(videos.findViewById(R.id.selectAllIcon));
        tap(videos.findViewById(R.id.selectAllIcon));
        assertEquals(Set.of("Images/a.jpg", "Images/b.jpg"), picked());
        tap(videos.findViewById(R.id.selectAllIcon));
        assertEquals(Set.of("Images/a.jpg", "Images/b.jpg", "Videos/clip.mp4"), picked());

        restoreAndFinish(restore);
        // Plain picks restore into Cloud Backup/Restore/<folder> at their cloud sizes.
        assertEquals(2048, external("Cloud Backup/Restore/Images/a.jpg").length());
        assertEquals(4096, external("Cloud Backup/Restore/Images/b.jpg").length());
        assertEquals(3000, external("Cloud Backup/Restore/Videos/clip.mp4").length());
    }

    @Test
    public void restoresWhatsAppPicksIntoWhatsAppFolder() throws Exception {
        putWithThumbnail(user, "Images", "a.jpg", 2048);
        putWithThumbnail(user + "/WhatsApp", "Images", "w.jpg", 1500);
        putWithThumbnail(user + "/WhatsApp", "Videos", "v.mp4", 2500);

        RestoreActivity restore = openRestore(cloudTab(), R.id.whatsAppButton);
        assertEquals(0, restore.binding.frameLayout.getCurrentItem());
        View images = restore.imagesFragment.getView();
        // Only the WhatsApp image has a cell; a.jpg outside that prefix is not listed.
        assertEquals(1, ((RecyclerView) images.findViewById(R.id.RecyclerView)).getAdapter().getItemCount());
        tap(images.findViewById(R.id.selectAllIcon));
        assertEquals(Set.of("WhatsApp/Images/w.jpg"), picked());
        RecyclerView videoGrid = restore.videosFragment.getView().findViewById(R.id.RecyclerView);
        tap(videoGrid.getChildAt(0));
        assertEquals(Set.of("WhatsApp/Images/w.jpg", "WhatsApp/Videos/v.mp4"), picked());

        restoreAndFinish(restore);
        // WhatsApp picks land in Cloud Backup/WhatsApp, and the unpicked a.jpg is not written.
        assertEquals(1500, external("Cloud Backup/WhatsApp/Images/w.jpg").length());
        assertEquals(2500, external("Cloud Backup/WhatsApp/Videos/v.mp4").length());
        assertFalse(external("Cloud Backup/Restore/Images/a.jpg").exists());
    }

    /** Unpicking one grid cell takes out that cell's file, whatever order the picks came in. */
    @Test
    public void unpickingACellRemovesItsOwnFile() throws Exception {
        for (String name : List.of("a", "b")) {
            putWithThumbnail(user, "Images", name + ".jpg", 100);
            putWithThumbnail(user, "Videos", name + ".mp4", 100);
        }
        MainActivity main = cloudTab();
        // The Videos button opens page 1 with its tab selected to match.
        RestoreActivity restore = openRestore(main, R.id.videosButton);
        assertEquals(1, restore.binding.frameLayout.getCurrentItem());
        assertEquals(1, restore.binding.tabLayout.getSelectedTabPosition());
        for (View page : List.of(restore.imagesFragment.getView(), restore.videosFragment.getView())) {
            RecyclerView grid = page.findViewById(R.id.RecyclerView);
            // Trace: cell 0 gives [first], cell 1 gives [first, second], cell 0 again leaves
            // [second]; then cell 0 gives [second, first], cell 1 leaves [first] and the last tap
            // empties the list, so an unpick removes by cell, not by position.
            tap(grid.getChildAt(0));
            String first = Constants.restoreList.get(0).getPath();
            tap(grid.getChildAt(1));
            String second = Constants.restoreList.get(1).getPath();
            tap(grid.getChildAt(0));
            assertEquals(List.of(second), paths());
            tap(grid.getChildAt(0));
            tap(grid.getChildAt(1));
            assertEquals(List.of(first), paths());
            tap(grid.getChildAt(0));
        }
        assertTrue(Constants.restoreList.isEmpty());
        // With nothing picked the button only shows a toast and starts no activity.
        tap(restore.binding.restoreButton);
        assertEquals("No Item Selected", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(restore).getNextStartedActivity());

        assertEquals(5, openRestore(main, R.id.contactsButton).binding.frameLayout.getCurrentItem());
    }

    /** Select-all picks the file of each thumbnail's own name, and nothing for a thumbnail without one. */
    @Test
    public void selectAllPicksEachThumbnailsOwnFile() throws Exception {
        cloudOfTwo(user);
        cloudOfTwo(user + "/WhatsApp");
        MainActivity main = cloudTab();
        // An empty source means the plain prefix and the Images button; "WhatsApp/" means the
        // WhatsApp prefix and its button.
        for (String source : List.of("", "WhatsApp/")) {
            RestoreActivity restore = openRestore(main, source.isEmpty() ? R.id.imagesButton : R.id.whatsAppButton);
            List<Fragment> tabs = List.of(restore.imagesFragment, restore.videosFragment);
            for (Fragment tab : tabs) {
                tap(tab.getView().findViewById(R.id.selectAllIcon));
                // All three cells a, c and d count as picked, though only a has a file behind it.
                assertEquals("3 / 3", BackupScreens.counter(tab));
            }
            // The list holds only a's image and video; c and d add nothing, and b, with no
            // thumbnail, is not offered.
            assertEquals(Set.of(source + "Images/a.jpg", source + "Videos/a.mp4"), picked());
            for (Fragment tab : tabs) {
                tap(tab.getView().findViewById(R.id.selectAllIcon));
            }
            assertTrue(Constants.restoreList.isEmpty());
            restore.onBackPressed();
        }
    }

    /** A thumbnail whose download fails is left out, and the ones after it still come. */
    @Test
    public void aThumbnailThatFailsToDownloadIsLeftOut() throws Exception {
        cloudOfTwo(user);
        MainActivity main = cloudTab();
        for (String folder : List.of("Images", "Videos")) {
            // The cloud objects are files under s3-bucket in the files dir, so deleting a's
            // thumbnail there makes its download fail.
            assertTrue(new File(main.getFilesDir(), "s3-bucket/" + user + "/Thumbnail" + folder + "/a.jpg").delete());
        }
        RestoreActivity restore = openRestore(main, R.id.imagesButton);
        for (Fragment tab : List.of(restore.imagesFragment, restore.videosFragment)) {
            // Each page still lists c and d after a is dropped: two cells, none picked.
            assertEquals("0 / 2", BackupScreens.counter(tab));
            assertEquals(2, ((RecyclerView) tab.getView().findViewById(R.id.RecyclerView)).getAdapter().getItemCount());
        }
    }

    /**
     * A tab whose view is made anew lists what the cloud holds now, unpicked, and a pick made
     * while its thumbnails download stays.
     */
    @Test
    public void tabsMadeAnewShowTheirListsUnpicked() throws Exception {
        cloudOfTwo(user);
        for (String key : List.of("/Apps/n.apk", "/Documents/d.pdf", "/Contacts/Contacts.vcf")) {
            AppTestSupport.putInCloud(user + key, 100);
        }
        RestoreActivity restore = openRestore(cloudTab(), R.id.imagesButton);
        List<Fragment> lists = List.of(restore.appsFragment, restore.documentsFragment, restore.contactsFragment);
        // Picks: a from Images and Videos, the first audio and the first row of Apps, Documents
        // and Contacts, six in all.
        tap(restore.imagesFragment.getView().findViewById(R.id.selectAllIcon));
        tap(restore.videosFragment.getView().findViewById(R.id.selectAllIcon));
        restore.audiosFragment.onitemclick(0);
        for (Fragment tab : lists) {
            BackupScreens.tapRow(tab, 0);
        }
        assertEquals(6, Constants.restoreList.size());
        // A thumbnail backed up since then.
        AppTestSupport.putInCloud(user + "/ThumbnailImages/e.jpg", 10);
        AppTestSupport.putInCloud(user + "/ThumbnailVideos/e.jpg", 10);
        // Putting e both in the cloud and in the Constants thumbnail lists is what makes the
        // recreated pages show it as a fourth cell.
        Constants.listOfCloudAllImagesThumbnails.add(new CloudUploadedDataModel(user + "/ThumbnailImages/e.jpg", 10));
        Constants.listOfCloudAllVideosThumbnails.add(new CloudUploadedDataModel(user + "/ThumbnailVideos/e.jpg", 10));

        for (Fragment tab : List.of(restore.imagesFragment, restore.videosFragment, restore.audiosFragment,
                restore.appsFragment, restore.documentsFragment, restore.contactsFragment)) {
            // Recreating every page's view drops all six picks, as the next assertion shows.
            BackupScreens.recreateView(tab);
        }
        assertTrue(Constants.restoreList.isEmpty());
        for (Fragment tab : lists) {
            BackupScreens.tapRow(tab, 0);
            assertEquals("1 / 1", BackupScreens.counter(tab));
        }
        // Before the new thumbnail's download ends.
        restore.videosFragment.onitemclick(0);
        restore.audiosFragment.onitemclick(0);
        // After idling, the video pick made during the download still counts, and the untouched
        // image page shows a, c, d and e with none picked.
        AppTestSupport.idle();
        assertEquals("0 / 4", BackupScreens.counter(restore.imagesFragment));
        assertEquals("1 / 4", BackupScreens.counter(restore.videosFragment));
        assertEquals("1 / 2", BackupScreens.counter(restore.audiosFragment));
    }
}
