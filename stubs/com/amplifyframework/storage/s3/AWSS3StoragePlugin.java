// Stand-in for Amplify's AWSS3StoragePlugin (aws-storage-s3, not served here): the bucket is a local
// folder, files/s3-bucket/<key>; uploadFile, downloadFile (with progress) and list work on it.
package com.amplifyframework.storage.s3;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.StorageItem;
import com.amplifyframework.storage.StoragePlugin;
import com.amplifyframework.storage.operation.StorageDownloadFileOperation;
import com.amplifyframework.storage.operation.StorageGetUrlOperation;
import com.amplifyframework.storage.operation.StorageListOperation;
import com.amplifyframework.storage.operation.StorageRemoveOperation;
import com.amplifyframework.storage.operation.StorageUploadFileOperation;
import com.amplifyframework.storage.operation.StorageUploadInputStreamOperation;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.amplifyframework.storage.options.StorageGetUrlOptions;
import com.amplifyframework.storage.options.StorageListOptions;
import com.amplifyframework.storage.options.StorageRemoveOptions;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.amplifyframework.storage.options.StorageUploadInputStreamOptions;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageGetUrlResult;
import com.amplifyframework.storage.result.StorageListResult;
import com.amplifyframework.storage.result.StorageRemoveResult;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.amplifyframework.storage.result.StorageUploadInputStreamResult;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keys map to paths under the bucket folder ("<userKey>/Images/a.jpg", "FileSharing/123456.zip");
 * every caller uses the default options, so access levels are not kept apart. The folder lies in
 * the files dir of the running Application (found through ActivityThread on each call, else of
 * the Context given to configure()), so a fresh app data dir starts with an empty bucket.
 *
 * Threads: the copy or listing runs at once on the calling thread. A caller on the main thread
 * gets its callbacks posted to the main looper, so they run on the main thread after the call has
 * returned (the screens touch views in them); a caller off the main thread (AutoBackupWM.doWork)
 * gets them inline before the call returns, so its lists are filled when the call is done.
 * cancel() on a transfer drops the callbacks not yet delivered.
 */
public final class AWSS3StoragePlugin extends StoragePlugin<Void> {
    private static final String BUCKET_FOLDER = "s3-bucket";
    private Context context;

    @Override
    public String getPluginKey() {
        return "awsS3StoragePlugin";
    }

    @Override
    public void configure(JSONObject pluginConfiguration, Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Void getEscapeHatch() {
        return null;
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local,
            Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        return uploadFile(key, local, StorageUploadFileOptions.defaultInstance(), progress -> { }, onSuccess, onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, StorageUploadFileOptions options,
            Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        return uploadFile(key, local, options, progress -> { }, onSuccess, onError);
    }

    /**
     * Copies the file to the key's object, replacing an object of the same key.
     */
    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, StorageUploadFileOptions options,
            Consumer<StorageTransferProgress> onProgress, Consumer<StorageUploadFileResult> onSuccess,
            Consumer<StorageException> onError) {
        Upload operation = new Upload(key);
        Delivery delivery = new Delivery(operation.cancelled);
        try {
            if (!local.isFile()) {
                throw new IOException("No local file " + local);
            }
            copy(local, new File(bucket(), key), onProgress, delivery);
            delivery.deliver(() -> onSuccess.accept(StorageUploadFileResult.fromKey(key)));
        } catch (IOException e) {
            StorageException error = new StorageException("Upload of " + key + " failed", e, "Check the local file.");
            delivery.deliver(() -> onError.accept(error));
        }
        return operation;
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local,
            Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        return downloadFile(key, local, StorageDownloadFileOptions.defaultInstance(), progress -> { }, onSuccess, onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, StorageDownloadFileOptions options,
            Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        return downloadFile(key, local, options, progress -> { }, onSuccess, onError);
    }

    /**
     * Copies the key's object to the file (making its folders); an error when there is no object
     * of that key.
     */
    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, StorageDownloadFileOptions options,
            Consumer<StorageTransferProgress> onProgress, Consumer<StorageDownloadFileResult> onSuccess,
            Consumer<StorageException> onError) {
        Download operation = new Download(key);
        Delivery delivery = new Delivery(operation.cancelled);
        try {
            File object = new File(bucket(), key);
            if (!object.isFile()) {
                throw new IOException("No object with key " + key);
            }
            copy(object, local, onProgress, delivery);
            delivery.deliver(() -> onSuccess.accept(StorageDownloadFileResult.fromFile(local)));
        } catch (IOException e) {
            StorageException error = new StorageException("Download of " + key + " failed", e, "Check the key.");
            delivery.deliver(() -> onError.accept(error));
        }
        return operation;
    }

    @Override
    public StorageListOperation<?> list(String path,
            Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        return list(path, StorageListOptions.defaultInstance(), onSuccess, onError);
    }

    /**
     * Every object whose key starts with the path (as an S3 prefix, through all sub-folders), in
     * key order, with its size, last change time and an eTag made of those two.
     */
    @Override
    public StorageListOperation<?> list(String path, StorageListOptions options,
            Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        List<StorageItem> items = new ArrayList<>();
        collect(bucket(), "", path, items);
        Collections.sort(items, (a, b) -> a.getKey().compareTo(b.getKey()));
        StorageListResult result = StorageListResult.fromItems(items);
        new Delivery(new AtomicBoolean()).deliver(() -> onSuccess.accept(result));
        return new Listing(path);
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(String key,
            Consumer<StorageGetUrlResult> onSuccess, Consumer<StorageException> onError) {
        return getUrl(key, StorageGetUrlOptions.defaultInstance(), onSuccess, onError);
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(String key, StorageGetUrlOptions options,
            Consumer<StorageGetUrlResult> onSuccess, Consumer<StorageException> onError) {
        onError.accept(notKept("getUrl"));
        return null;
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local,
            Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        return uploadInputStream(key, local, StorageUploadInputStreamOptions.defaultInstance(), progress -> { }, onSuccess, onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local,
            StorageUploadInputStreamOptions options, Consumer<StorageUploadInputStreamResult> onSuccess,
            Consumer<StorageException> onError) {
        return uploadInputStream(key, local, options, progress -> { }, onSuccess, onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local,
            StorageUploadInputStreamOptions options, Consumer<StorageTransferProgress> onProgress,
            Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        onError.accept(notKept("uploadInputStream"));
        return null;
    }

    @Override
    public StorageRemoveOperation<?> remove(String key,
            Consumer<StorageRemoveResult> onSuccess, Consumer<StorageException> onError) {
        return remove(key, StorageRemoveOptions.defaultInstance(), onSuccess, onError);
    }

    @Override
    public StorageRemoveOperation<?> remove(String key, StorageRemoveOptions options,
            Consumer<StorageRemoveResult> onSuccess, Consumer<StorageException> onError) {
        onError.accept(notKept("remove"));
        return null;
    }

    private static StorageException notKept(String method) {
        return new StorageException(method + " is not kept by this stand-in", "The app does not call it.");
    }

    private File bucket() {
        Context current = context;
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application != null) {
                current = application;
            }
        } catch (ReflectiveOperationException e) {
            // keep the Context given to configure()
        }
        return new File(current.getFilesDir(), BUCKET_FOLDER);
    }

    private static void collect(File folder, String keyPrefix, String path, List<StorageItem> items) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String key = keyPrefix + file.getName();
            if (file.isDirectory()) {
                collect(file, key + "/", path, items);
            } else if (key.startsWith(path)) {
                String eTag = Long.toHexString(file.lastModified()) + "-" + Long.toHexString(file.length());
                items.add(new StorageItem(key, file.length(), new Date(file.lastModified()), eTag, null));
            }
        }
    }

    /**
     * Copies in 64 KB steps, telling the progress after each step; a failed copy leaves no part of
     * the file behind.
     */
    private static void copy(File from, File to, Consumer<StorageTransferProgress> onProgress, Delivery delivery)
            throws IOException {
        File folder = to.getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot make " + folder);
        }
        long total = from.length();
        long current = 0;
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                StorageTransferProgress progress = new StorageTransferProgress(current, total);
                delivery.deliver(() -> onProgress.accept(progress));
            }
        } catch (IOException e) {
            to.delete();
            throw e;
        }
    }

    /**
     * Sends callbacks to the caller's thread as the class comment says, none after a cancel.
     */
    private static final class Delivery {
        private final AtomicBoolean cancelled;
        private final Handler mainHandler;

        Delivery(AtomicBoolean cancelled) {
            this.cancelled = cancelled;
            mainHandler = Looper.myLooper() == Looper.getMainLooper() ? new Handler(Looper.getMainLooper()) : null;
        }

        void deliver(Runnable callback) {
            Runnable unlessCancelled = () -> {
                if (!cancelled.get()) {
                    callback.run();
                }
            };
            if (mainHandler != null) {
                mainHandler.post(unlessCancelled);
            } else {
                unlessCancelled.run();
            }
        }
    }

    private static final class Upload extends StorageUploadFileOperation<String> {
        final AtomicBoolean cancelled = new AtomicBoolean();

        Upload(String key) {
            super(key);
        }

        /**
         * The copy is done when the operation is returned.
         */
        @Override
        public void start() {
        }

        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void cancel() {
            cancelled.set(true);
        }
    }

    private static final class Download extends StorageDownloadFileOperation<String> {
        final AtomicBoolean cancelled = new AtomicBoolean();

        Download(String key) {
            super(key);
        }

        @Override
        public void start() {
        }

        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void cancel() {
            cancelled.set(true);
        }
    }

    private static final class Listing extends StorageListOperation<String> {

        Listing(String path) {
            super(path);
        }

        @Override
        public void start() {
        }
    }
}
