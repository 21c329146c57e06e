package com.example.backupapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.amplifyframework.api.graphql.model.ModelMutation;
import com.amplifyframework.api.graphql.model.ModelQuery;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.datastore.generated.model.BackupApp;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.example.backupapp.activities.SplashActivity;
import com.example.backupapp.utils.Constants;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: the app's start (SplashActivity configures Amplify), signing in through
 * the Firebase stand-in, objects and records in the Amplify stand-ins, and a fresh Constants.
 */
public final class AppTestSupport {

    private AppTestSupport() {}

    /** Fresh shared state, then the app's start, which configures Amplify once per process. */
    public static void startApp() throws Exception {
        for (Field field : Constants.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                continue;
            }
            if (field.getType() == ArrayList.class) {
                field.set(null, new ArrayList<>());
            } else if (field.getType() == boolean.class && !field.getName().equals("amplifyInIt")) {
                field.setBoolean(null, false);
            } else if (field.getType() == long.class) {
                field.setLong(null, 0);
            } else if (field.getType() == String.class) {
                field.set(null, null);
            }
        }
        EventBus.getDefault().removeAllStickyEvents();
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String signInGuest() {
        FirebaseAuth.getInstance().signInAnonymously();
        idle();
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** An ID token as Google Sign-In returns it: header.claims.signature, base64url. */
    public static String idToken(String email, String name) throws Exception {
        JSONObject claims = new JSONObject().put("sub", "google-" + email).put("email", email).put("name", name);
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString("{\"alg\":\"RS256\"}".getBytes(), flags) + "."
                + Base64.encodeToString(claims.toString().getBytes(), flags) + ".c2ln";
    }

    public static String signInGoogle(String email, String name) throws Exception {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken(email, name), null));
        idle();
        return email;
    }

    /** Puts an object of the given size into the cloud stand-in under key. */
    public static void putInCloud(String key, int size) throws Exception {
        File file = File.createTempFile("cloud", ".bin", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        Amplify.Storage.uploadFile(key, file, StorageUploadFileOptions.defaultInstance(), result -> { }, error -> { });
        idle();
    }

    public static void putRecord(String userKey, long totalSpace, long spaceUsed) {
        BackupApp record = BackupApp.builder().name("User").id(userKey)
                .totalSpace(String.valueOf(totalSpace)).spaceUsed(String.valueOf(spaceUsed)).build();
        Amplify.API.mutate(ModelMutation.create(record), response -> { }, error -> { });
        idle();
    }

    /** The stored record, or null. */
    public static BackupApp record(String userKey) {
        AtomicReference<BackupApp> found = new AtomicReference<>();
        Amplify.API.query(ModelQuery.get(BackupApp.class, userKey),
                response -> found.set(response.hasData() ? response.getData() : null), error -> { });
        idle();
        return found.get();
    }

    /**
     * WorkManager as this host runs it (work-testing is not served, and Robolectric starts no
     * InitializationProvider): a fresh instance for this test's app, its executors running each
     * task on the calling thread; workers start from the main looper.
     */
    public static WorkManager runWorkManager() {
        Configuration configuration = new Configuration.Builder()
                .setExecutor(Runnable::run).setTaskExecutor(Runnable::run)
                // Robolectric leaves ApplicationInfo.processName null once the manifest has
                // application meta-data, and WorkManager then takes itself for a secondary process
                .setDefaultProcessName(RuntimeEnvironment.getApplication().getPackageName()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
        return WorkManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, while Robolectric gives every
     * test a new external storage folder: forget the roots a former test left.
     */
    public static void forgetFileProviderRoots() throws Exception {
        Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }
}
