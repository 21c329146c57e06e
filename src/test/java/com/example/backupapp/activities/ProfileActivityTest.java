/*
 * Checks what ProfileActivity shows for a signed-in Google user: name, email, photo, and the free
 * cloud space with its bar. The photo test builds its own ID token whose picture claim points at a
 * local PNG, signs in with that token and opens the profile from MainActivity's drawer. The other
 * test builds a new screen for each case through profile, which rewrites ann's record first, so
 * each figure depends only on the totals passed in.
 */
package com.example.backupapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;

import com.example.backupapp.AppTestSupport;
import com.example.backupapp.R;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApp();
    }

    private static ProfileActivity profile(long totalSpace, long spaceUsed) {
        // The record is written before the activity is built, and the idle afterwards lets the
        // figures read from it reach the views.
        AppTestSupport.putRecord("ann@example.com", totalSpace, spaceUsed);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        AppTestSupport.idle();
        return profile;
    }

    @Test
    public void profileItemShowsUserPhotoAndFreeSpace() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ann.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the ID token Google gives, with the photo among its claims
        String[] token = AppTestSupport.idToken("ann@example.com", "Ann").split("\\.");
        // URL-safe, unwrapped and unpadded, to match the token's own encoding so the rebuilt
        // middle part joins with the other two.
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        JSONObject claims = new JSONObject(new String(Base64.decode(token[1], flags)))
                .put("picture", "file://" + photo.getPath());
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(
                token[0] + "." + Base64.encodeToString(claims.toString().getBytes(), flags) + "." + token[2], null));
        // A 10 GB total with 2 GB used leaves 8 GB free and fills 20% of the bar.
        AppTestSupport.putRecord("ann@example.com", 10737418240L, 2147483648L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.Profile, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        // The photo arrives asynchronously, so this polls for up to about five seconds, advancing
        // the main looper 10 ms each pass, until a bitmap is set.
        for (int i = 0; i < 500 && !(profile.binding.userImage.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }

        assertEquals("Ann", profile.binding.userNameTV.getText().toString());
        assertEquals("ann@example.com", profile.binding.userEmailTV.getText().toString());
        assertTrue(profile.binding.userImage.getDrawable() instanceof BitmapDrawable);
        assertEquals("8 GB", profile.binding.availableStorageNumber.getText().toString());
        assertEquals(20, profile.binding.progressBarCloud.getProgress());
    }

    @Test
    public void freeSpaceTakesLargestUnitWithTwoDecimals() throws Exception {
        AppTestSupport.signInGoogle("ann@example.com", "Ann");
        // Free space is total minus used: a full 10 GB gives "0 B" and a full bar.
        assertEquals("0 B", profile(10737418240L, 10737418240L).binding.availableStorageNumber.getText().toString());
        assertEquals(100, profile(10737418240L, 10737418240L).binding.progressBarCloud.getProgress());
        // Worked cases: 2047 − 1024 = 1023 stays in bytes, 2048 − 512 = 1536 is 1.5 KB, and
        // 1310720 is 1.25 MB. 107374182400 − 107374182 comes to about 99.9 GB. Trailing zeros are
        // dropped, so an exact terabyte reads "1 TB".
        assertEquals("1023 B", profile(2047, 1024).binding.availableStorageNumber.getText().toString());
        assertEquals("1.5 KB", profile(2048, 512).binding.availableStorageNumber.getText().toString());
        assertEquals("1.25 MB", profile(1310720, 0).binding.availableStorageNumber.getText().toString());
        assertEquals("99.9 GB", profile(107374182400L, 107374182).binding.availableStorageNumber.getText().toString());
        assertEquals("1 TB", profile(1099511627776L, 0).binding.availableStorageNumber.getText().toString());
        // With nothing used the bar stays at 0.
        assertEquals(0, profile(1099511627776L, 0).binding.progressBarCloud.getProgress());
    }
}
