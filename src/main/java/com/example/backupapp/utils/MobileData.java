/*
 * Reads the device's media store, installed packages and phone contacts into per-category lists of
 * BackupModel entries. Each fetch clears its instance list, fills it from one query, publishes it
 * in Constants and returns it. The six general fetchers hand Constants the very list object they
 * return, while the four WhatsApp fetchers clear the Constants list and copy their results into
 * it. Each entry holds a path, a display name, a category label, a size, a boolean set to false
 * and an icon that only apps fill in.
 */
package com.example.backupapp.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.example.backupapp.models.BackupModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MobileData {
    String TAG = this.getClass().getSimpleName();
    /**
     * Each list is reused by its fetcher across calls; the first six become the matching Constants
     * field after a fetch, so clearing one here also empties what Constants exposes.
     */
    ArrayList<BackupModel> listOfAllImages = new ArrayList<>();
    ArrayList<BackupModel> listOfAllVideos = new ArrayList<>();
    ArrayList<BackupModel> listOfAllAudios = new ArrayList<>();
    ArrayList<BackupModel> listOfAllDocuments = new ArrayList<>();
    ArrayList<BackupModel> listOfAllApps = new ArrayList<>();
    ArrayList<BackupModel> listOfAllContacts = new ArrayList<>();
    ArrayList<BackupModel> listOfWhatsAppImages = new ArrayList<>();
    ArrayList<BackupModel> listOfWhatsAppVideos = new ArrayList<>();
    ArrayList<BackupModel> listOfWhatsAppDocuments = new ArrayList<>();
    ArrayList<BackupModel> listOfWhatsAppAudios = new ArrayList<>();


    /**
     * Shared by the image, video and audio fetchers, which each assign and close it in turn; the
     * two document fetchers use their own local cursor instead.
     */
    Cursor cursor;

    /**
     * Queries every external image with no selection and reads columns by position in projection
     * order: 0 path, 1 title, 3 size, with the bucket name at 2 left unread.
     */
    public ArrayList<BackupModel> fetchImages(Context context) {
        listOfAllImages.clear();
        Uri getimageURI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.SIZE};
        cursor = context.getContentResolver().query(getimageURI, projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String fileLocation = cursor.getString(0);
                // The extension is fixed whatever the real format, so a PNG titled IMG_01 is
                // listed as IMG_01.jpg.
                String filename = cursor.getString(1) + ".jpg";
                long fileSize = 0;
                try {
                    // SIZE is read as text; a null or non-numeric value makes parseLong throw,
                    // which is logged and leaves the size at 0.
                    fileSize = Long.parseLong(cursor.getString(3));
                } catch (Exception ex) {
                    Log.e(TAG, "fetchImages: " + ex.getLocalizedMessage());
                }
                listOfAllImages.add(new BackupModel(fileLocation, filename, "Images", fileSize, false, null));
            }
            cursor.close();
        }
        // Assigns the instance list itself, not a copy, so the returned list and
        // Constants.listOfAllImages are one object.
        Constants.listOfAllImages = listOfAllImages;
        return listOfAllImages;
    }

    /**
     * Mirrors fetchImages for videos, with the fixed .mp4 extension and the Videos category.
     */
    public ArrayList<BackupModel> fetchVideos(Context context) {
        listOfAllVideos.clear();
        Uri getvideoURI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.SIZE};
        cursor = context.getContentResolver().query(getvideoURI, projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String fileLocation = cursor.getString(0);
                String filename = cursor.getString(1) + ".mp4";
                long fileSize = 0;
                try {
                    fileSize = Long.parseLong(cursor.getString(3));
                } catch (Exception ex) {
                    Log.e(TAG, "fetchVideos: " + ex.getLocalizedMessage());
                }
                listOfAllVideos.add(new BackupModel(fileLocation, filename, "Videos", fileSize, false, null));
            }
            cursor.close();
        }
        Constants.listOfAllVideos = listOfAllVideos;
        return listOfAllVideos;
    }

    /**
     * Mirrors fetchImages for audio, with a fixed .mp3 extension and the Audios category.
     */
    public ArrayList<BackupModel> fetchAudios(Context context) {
        listOfAllAudios.clear();
        Uri getAudioURI = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.SIZE};
        cursor = context.getContentResolver().query(getAudioURI, projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String fileLocation = cursor.getString(0);
                String filename = cursor.getString(1) + ".mp3";
                long fileSize = 0;
                try {
                    // With no bucket column in this projection, size sits at index 2; a failed
                    // parse leaves 0 and, unlike the other fetchers, logs nothing.
                    fileSize = Long.parseLong(cursor.getString(2));
                } catch (Exception ex) {
                }
                listOfAllAudios.add(new BackupModel(fileLocation, filename, "Audios", fileSize, false, null));
            }
            cursor.close();
        }
        Constants.listOfAllAudios = listOfAllAudios;
        return listOfAllAudios;
    }

    /**
     * Scans every file in external storage with no selection and keeps rows whose MIME type
     * matches one of seven document extensions. Columns are found by name, so projection order
     * does not matter here.
     */
    public ArrayList<BackupModel> fetchDocuments(Context context) {
        listOfAllDocuments.clear();
        String[] projection =
                {MediaStore.Files.FileColumns.MIME_TYPE,
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.DISPLAY_NAME,
                        MediaStore.Files.FileColumns.SIZE};

        String[] documentFormatsArray = {
                "pdf", "csv", "doc", "docx", "xls", "xlsx", "txt"
        };
        List<String> documentFormats = new ArrayList<>();
        for (String s : documentFormatsArray) {
            documentFormats.add(s);
        }

        List<String> mimeTypes = new ArrayList<>();
        for (String format : documentFormats) {
            // getMimeTypeFromExtension returns null for an extension it does not know; such a null
            // can sit in the list but never matches, because rows with a null MIME type are
            // skipped below.
            mimeTypes.add(MimeTypeMap.getSingleton().getMimeTypeFromExtension(format));
        }

        Cursor cursor = context.getApplicationContext().getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
                if (mimeType != null && mimeTypes.contains(mimeType)) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                    String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));
                    // SIZE is read directly as a long, so there is no text-parsing step as in the
                    // media fetchers.
                    long fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
                    // Falls back to the last path segment, so a row at
                    // /storage/emulated/0/Download/report.pdf with no display name is listed as
                    // report.pdf.
                    if (fileName == null) {
                        fileName = new File(path).getName();
                    }
                    listOfAllDocuments.add(new BackupModel(path, fileName, "Documents", fileSize, false, null));
                }
            }
            cursor.close();
        }
        Constants.listOfAllDocuments = listOfAllDocuments;
        return listOfAllDocuments;
    }

    /**
     * Lists every installed package not flagged as a system app, naming each after its label plus
     * .apk and pointing its path at the package's public source APK.
     */
    public ArrayList<BackupModel> fetchApps(Context context) {
        listOfAllApps.clear();
        List<PackageInfo> setOfPackages;
        setOfPackages = context.getPackageManager().getInstalledPackages(0);
        long fileSize = 0;
        Drawable icon = null;
        for (int i = 0; i < setOfPackages.size(); i++) {
            PackageInfo packageInfo = setOfPackages.get(i);
            if (!isSystemPackage(packageInfo)) {
                String filename = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString() + ".apk";
                File sourceFile = new File(packageInfo.applicationInfo.publicSourceDir);
                try {
                    ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageInfo.applicationInfo.packageName, 0);
                    File file = new File(applicationInfo.publicSourceDir);
                    // The size is the APK file length, taken from a fresh ApplicationInfo lookup;
                    // File.length gives 0 when the file cannot be read.
                    fileSize = file.length();
                    // Icons are loaded only on Android 8.0 and later; below that every entry's
                    // icon stays null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        icon = packageInfo.applicationInfo.loadIcon(context.getPackageManager());
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                listOfAllApps.add(new BackupModel(sourceFile.getPath(), filename, "Apps", fileSize, false, icon));
            }
        }
        Constants.listOfAllApps = listOfAllApps;
        return listOfAllApps;
    }

    /**
     * True when the FLAG_SYSTEM bit is set in the package's application flags, as for a
     * preinstalled app, so such packages are left out of fetchApps.
     */
    private boolean isSystemPackage(PackageInfo pkg) {
        return ((pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    /**
     * Reads phone-number rows sorted by upper-cased display name and keeps one entry per name. The
     * name goes in the path slot and the number in the name slot, with size 0. A missing contacts
     * permission raises SecurityException, which is caught here.
     */
    public ArrayList<BackupModel> fetchContacts(Context context) {
        listOfAllContacts.clear();
        try {
            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            Cursor contacts = context.getContentResolver().query(uri, null, null, null, "UPPER(display_name) ASC");
            if (contacts != null && contacts.getCount() > 0) {
                while (contacts.moveToNext()) {
                    String name = contacts.getString(contacts.getColumnIndexOrThrow(ContactsContract.Data.DISPLAY_NAME));
                    String contactNumber = contacts.getString(contacts.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Seeds the list with the first row so the duplicate scan below has something
                    // to compare against; that same row then matches itself and is not added
                    // twice.
                    if (listOfAllContacts.size() == 0) {
                        listOfAllContacts.add(new BackupModel(name, contactNumber, "Contacts", 0, false, null));
                    }
                    boolean isFind = false;
                    // a contact is only added once at least one stored entry has a non-empty name
                    boolean hasNamed = false;
                    // Trace for rows Alice, Bob, Bob: Alice seeds the list and matches itself; Bob
                    // misses Alice, sets hasNamed and is added; the second Bob row matches the
                    // stored Bob and is skipped, so only a name's first number is kept.
                    for (int i = 0; i < listOfAllContacts.size(); i++) {
                        if (listOfAllContacts.get(i).getPath() != null && !listOfAllContacts.get(i).getPath().equals("")) {
                            // Only the stored side is trimmed before this exact, case-sensitive
                            // comparison.
                            isFind = listOfAllContacts.get(i).getPath().trim().equals(name);
                            if (isFind) {
                                break;
                            }
                            hasNamed = true;
                        }
                    }
                    if (!isFind && hasNamed) {
                        listOfAllContacts.add(new BackupModel(name, contactNumber, "Contacts", 0, false, null));
                    }
                }
            }
            if (contacts != null) {
                contacts.close();
            }
            // Reached only when the query succeeds; after a SecurityException the cleared instance
            // list is returned while Constants keeps its previous list.
            Constants.listOfAllContacts = listOfAllContacts;
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }
        return listOfAllContacts;
    }

    /**
     * Limits the image query to paths containing WhatsApp/Media/WhatsApp Images; the projection
     * order differs from fetchImages, so size is read at index 1 and title at 2. Entries carry the
     * Images category, and the same rows also appear in the fetchImages result.
     */
    public ArrayList<BackupModel> getWhatsAppImages(Context context) {
        listOfWhatsAppImages.clear();
        // Constants is cleared here and refilled with addAll at the end, so it keeps its object
        // while holding a copy of the results.
        Constants.listOfWhatsAppImages.clear();
        String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.TITLE};
        String[] selection = new String[]{"%WhatsApp/Media/WhatsApp Images%"};
        Uri getimageURI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        cursor = context.getContentResolver().query(getimageURI, projection, MediaStore.Files.FileColumns.DATA + " like ?", selection, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int column_index_data = cursor.getColumnIndex(projection[0]);
                String fileLocation = cursor.getString(column_index_data);
                String filename = cursor.getString(2) + ".jpg";
                long fileSize = 0;
                try {
                    fileSize = Long.parseLong(cursor.getString(1));
                } catch (Exception ex) {
                    Log.e(TAG, "FetchWhatsAppImages: " + ex.getLocalizedMessage());
                }
                listOfWhatsAppImages.add(new BackupModel(fileLocation, filename, "Images", fileSize, false, null));
            }
            cursor.close();
        }
        Constants.listOfWhatsAppImages.addAll(listOfWhatsAppImages);
        return listOfWhatsAppImages;
    }

    /**
     * Same pattern as getWhatsAppImages for videos; the trailing wildcard also matches any folder
     * whose name begins with WhatsApp Video.
     */
    public ArrayList<BackupModel> getWhatsAppVideos(Context context) {
        listOfWhatsAppVideos.clear();
        Constants.listOfWhatsAppVideos.clear();
        Uri getvideoURI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.TITLE};
        String[] selection = new String[]{"%WhatsApp/Media/WhatsApp Video%"};
        cursor = context.getContentResolver().query(getvideoURI, projection, MediaStore.Files.FileColumns.DATA + " like ?", selection, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String fileLocation = cursor.getString(0);
                String filename = cursor.getString(2) + ".mp4";
                long fileSize = 0;
                try {
                    fileSize = Long.parseLong(cursor.getString(1));
                } catch (Exception ex) {
                    Log.e(TAG, "FetchWhatsAppVideos: " + ex.getLocalizedMessage());
                }
                listOfWhatsAppVideos.add(new BackupModel(fileLocation, filename, "Videos", fileSize, false, null));
            }
            cursor.close();
        }
        Constants.listOfWhatsAppVideos.addAll(listOfWhatsAppVideos);
        return listOfWhatsAppVideos;
    }

    /**
     * Queries external files under the WhatsApp documents folder, newest modification first, and
     * keeps the same seven document MIME types as fetchDocuments. Unlike fetchDocuments, a missing
     * display name is stored as null rather than taken from the path.
     */
    public ArrayList<BackupModel> getWhatsAppDocuments(Context context) {
        listOfWhatsAppDocuments.clear();
        Constants.listOfWhatsAppDocuments.clear();

        Uri uri = MediaStore.Files.getContentUri("external");
        String selection = MediaStore.Files.FileColumns.DATA + " like ?";
        String[] projection = {
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.MIME_TYPE
        };

        String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
        String[] selectionArgs = new String[]{"%WhatsApp/Media/WhatsApp Documents%"};
        Cursor cursor = context.getApplicationContext()
                .getContentResolver()
                .query(uri,
                        projection,
                        selection,
                        selectionArgs,
                        sortOrder);
        String[] documentFormatsArray = {
                "pdf", "csv", "doc", "docx", "xls", "xlsx", "txt"};
        List<String> documentFormats = new ArrayList<>();
        for (String s : documentFormatsArray) {
            documentFormats.add(s);
        }
        List<String> mimeTypes = new ArrayList<>();
        for (String format : documentFormats) {
            mimeTypes.add(MimeTypeMap.getSingleton().getMimeTypeFromExtension(format));
        }
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String docMimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
                    if (docMimeType != null && mimeTypes.contains(docMimeType)) {
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                        final String title = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));
                        long docSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
                        listOfWhatsAppDocuments.add(new BackupModel(path, title, "Documents", docSize, false, null));
                    }
                }
            } finally {
                // Inside finally, so the cursor is closed even when a column lookup or read throws
                // in the loop.
                cursor.close();
            }
        }
        Constants.listOfWhatsAppDocuments.addAll(listOfWhatsAppDocuments);
        return listOfWhatsAppDocuments;
    }

    /**
     * Same pattern as getWhatsAppImages for audio, with a fixed .mp3 extension; size is at index 1
     * and title at 2, and the wildcard matches any folder beginning with WhatsApp Audio.
     */
    public ArrayList<BackupModel> getWhatsAppAudios(Context context) {
        listOfWhatsAppAudios.clear();
        Constants.listOfWhatsAppAudios.clear();
        Uri getAudioURI = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.TITLE};
        String[] selection = new String[]{"%WhatsApp/Media/WhatsApp Audio%"};
        cursor = context.getContentResolver().query(getAudioURI, projection, MediaStore.Files.FileColumns.DATA + " like ?", selection, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String fileLocation = cursor.getString(0);
                String filename = cursor.getString(2) + ".mp3";
                long fileSize = 0;
                try {
                    fileSize = Long.parseLong(cursor.getString(1));
                } catch (Exception ex) {
                    Log.e(TAG, "FetchWhatsAppAudio: " + ex.getLocalizedMessage());
                }
                listOfWhatsAppAudios.add(new BackupModel(fileLocation, filename, "Audios", fileSize, false, null));
            }
            cursor.close();
        }
        Constants.listOfWhatsAppAudios.addAll(listOfWhatsAppAudios);
        return listOfWhatsAppAudios;
    }

}
