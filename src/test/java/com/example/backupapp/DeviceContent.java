/*
 * Gives tests a device with content, without a real phone. install makes a fresh in-memory SQLite
 * database and registers this provider under both the MediaStore and the contacts authority. The
 * static helpers write real zero-filled files and insert matching rows, or install packages
 * through the shadow package manager. query then answers the app's own provider queries from those
 * rows. The static database is the state that the helpers and both provider instances share.
 */
package com.example.backupapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Device content for tests, as a phone gives it: the MediaStore and contacts providers (answering
 * the app's own queries from a small SQLite table), real files on external storage, and installed
 * apps through Robolectric's package manager. Call install() first in each test.
 */
public class DeviceContent extends ContentProvider {

    /**
     * Static, so both registered provider instances and the static helpers see the same tables.
     * Each install replaces it.
     */
    private static SQLiteDatabase db;

    public static void install() {
        // A null path gives an in-memory database, so each install starts empty and drops the rows
        // of the former test.
        db = SQLiteDatabase.create(null);
        // One table holds all categories. The kind column tells them apart, and the other columns
        // carry the MediaStore names the app asks for.
        db.execSQL("CREATE TABLE media (kind TEXT, _data TEXT, title TEXT, _display_name TEXT,"
                + " bucket_display_name TEXT, _size INTEGER, mime_type TEXT, date_modified INTEGER)");
        // data1 is the column name ContactsContract uses for a phone number.
        db.execSQL("CREATE TABLE contacts (display_name TEXT, data1 TEXT)");
        // The same class serves two authorities. Robolectric creates one instance for each, and
        // query tells them apart by the URI's authority.
        Robolectric.setupContentProvider(DeviceContent.class, MediaStore.AUTHORITY);
        Robolectric.setupContentProvider(DeviceContent.class, ContactsContract.AUTHORITY);
    }

    /** A file of the given size under external storage, listed by MediaStore as kind (images, video, audio, file). */
    public static File media(String kind, String relativePath, String mimeType, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        // Creates nested folders such as DCIM/Camera for relative paths. It does nothing when they
        // already exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        String name = file.getName();
        ContentValues row = new ContentValues();
        row.put("kind", kind);
        row.put("_data", file.getPath());
        // The title is the name without its last extension: "a.jpg" gives "a", "x.tar.gz" gives
        // "x.tar", and "README" stays "README".
        row.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        row.put("_display_name", name);
        // The bucket is the immediate parent folder: "DCIM/Camera/a.jpg" gives "Camera".
        row.put("bucket_display_name", file.getParentFile().getName());
        row.put("_size", size);
        row.put("mime_type", mimeType);
        // MediaStore keeps date_modified in seconds, hence the division by 1000.
        row.put("date_modified", System.currentTimeMillis() / 1000);
        db.insert("media", null, row);
        return file;
    }

    public static File image(String relativePath, int size) throws IOException {
        return media("images", relativePath, "image/jpeg", size);
    }

    public static File video(String relativePath, int size) throws IOException {
        return media("video", relativePath, "video/mp4", size);
    }

    public static File audio(String relativePath, int size) throws IOException {
        return media("audio", relativePath, "audio/mpeg", size);
    }

    public static File document(String relativePath, int size) throws IOException {
        return media("file", relativePath, "application/pdf", size);
    }

    public static void contact(String name, String number) {
        ContentValues row = new ContentValues();
        row.put("display_name", name);
        row.put("data1", number);
        db.insert("contacts", null, row);
    }

    /** An installed, non-system app whose package file has the given size. */
    public static void app(String packageName, String label, int size) throws IOException {
        // The package file holds size zero bytes, so code that reads the length of sourceDir gets
        // exactly size.
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), packageName + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[size]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // A new ApplicationInfo has flags 0, so FLAG_SYSTEM is unset and the package counts as
        // non-system.
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel gives the label directly, without any string resource.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Contacts queries ignore the URI path, so every contacts URI reads the one table. The
        // caller's projection, selection and order pass through unchanged.
        if (ContactsContract.AUTHORITY.equals(uri.getAuthority())) {
            return db.query("contacts", projection, selection, selectionArgs, null, null, sortOrder);
        }
        // content://media/external/<kind>/media, or content://media/external/file for all files
        String kind = uri.getPathSegments().get(1);
        // "file" returns rows of every kind, not only documents, because documents are also stored
        // with kind "file".
        if (kind.equals("file")) {
            return db.query("media", projection, selection, selectionArgs, null, null, sortOrder);
        }
        // The kind is bound first, so the caller's placeholders move one place along and their
        // arguments follow it in order.
        String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        args[0] = kind;
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        }
        // The caller's selection is wrapped in parentheses so an OR inside it cannot escape the
        // kind filter: "a OR b" becomes "kind = ? AND (a OR b)".
        String where = "kind = ?" + (selection == null ? "" : " AND (" + selection + ")");
        return db.query("media", projection, where, args, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The providers are read-only: insert returns no URI, and delete and update report zero
        // rows changed.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
