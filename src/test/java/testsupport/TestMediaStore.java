package testsupport;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills a MediaStore for a Robolectric test with real image files.
 * <pre>
 *   TestMediaStore.install(context);   // provider for "media" + media permissions granted
 *   Uri uri = TestMediaStore.addImage(context, "DCIM/Camera", "a.jpg", 640, 480, Bitmap.CompressFormat.JPEG);
 * </pre>
 * Files go under the external storage directory ({@link #root()}); rows carry _data, relative_path,
 * _display_name, title, width, height, _size, dates (each image one second newer than the last),
 * mime_type and bucket_display_name. {@link #scan} does the media scanner's part (see ShadowMediaScanner).
 */
public final class TestMediaStore {
    /**
     * Static, so it is shared by all tests in the process. addRow increments it before each use,
     * which gives every row strictly rising dates one second apart, so the newest image sorts
     * first on date descending.
     */
    private static long clock = 1_700_000_000L;

    private TestMediaStore() {
    }

    public static void install(Context context) {
        // The provider's lists are static and outlive a test, so they are emptied here.
        TestMediaProvider.pendingDeletes.clear();
        TestMediaProvider.handedOut.clear();
        // Each test has a new data directory: the database and its store are opened anew in it,
        // not kept from an earlier test whose late work could still reach them.
        com.draranor.image_compressor.db.AppDatabase.instance = null;
        try {
            // Clears ImageStore's private static instance through reflection. If the field cannot
            // be found or set, the test fails with an AssertionError.
            java.lang.reflect.Field store = app.media.ImageStore.class.getDeclaredField("instance");
            store.setAccessible(true);
            store.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Robolectric keeps the public directories (Pictures, DCIM...) apart from the external
        // storage directory; on a device they are one volume, as FileProvider and the store's
        // relative paths expect.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // Registers a fresh provider for MediaStore.AUTHORITY. Its onCreate opens a new empty
        // in-memory table, so rows from earlier tests are gone.
        Robolectric.setupContentProvider(TestMediaProvider.class, MediaStore.AUTHORITY);
        Application app = (Application) context.getApplicationContext();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The columns of each cursor that the app read from the store and has not closed. */
    public static List<List<String>> openCursors() {
        List<List<String>> open = new ArrayList<>();
        // Iterates while holding the list's lock, because query may add cursors from other threads
        // at the same time.
        synchronized (TestMediaProvider.handedOut) {
            for (android.database.Cursor cursor : TestMediaProvider.handedOut) {
                if (!cursor.isClosed()) open.add(java.util.Arrays.asList(cursor.getColumnNames()));
            }
        }
        return open;
    }

    /** The uris the app asked to delete through MediaStore.createDeleteRequest (last request). */
    public static List<Uri> pendingDeleteRequest() {
        // Returns a copy, so a later request does not change the list the caller holds.
        return new ArrayList<>(TestMediaProvider.pendingDeletes);
    }

    /** The user allows the pending delete request: its rows and files go. */
    public static void confirmDeleteRequest(Context context) {
        // Each delete goes through the content resolver, so the provider removes the file as well
        // as the row and notifies observers.
        for (Uri uri : pendingDeleteRequest()) {
            context.getContentResolver().delete(uri, null, null);
        }
        TestMediaProvider.pendingDeletes.clear();
        // handedOut is emptied too, so openCursors afterwards reports only cursors opened after
        // the confirmation.
        TestMediaProvider.handedOut.clear();
    }

    public static File root() {
        return Environment.getExternalStorageDirectory();
    }

    /** Writes a w x h image into root()/folder/name and adds its row; folder like "DCIM/Camera". */
    public static Uri addImage(Context context, String folder, String name, int width, int height,
                               Bitmap.CompressFormat format) {
        File file = new File(new File(root(), folder), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Only the red channel varies: 40 + name.length() * 10 % 200, since * and % bind before +.
        // For "a.jpg" that is 40 + 50 = 90, and the result always stays between 40 and 230.
        new Canvas(bitmap).drawColor(Color.rgb(40 + name.length() * 10 % 200, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Any format other than PNG or JPEG is recorded as image/webp.
        return addRow(context, file, width, height, format == Bitmap.CompressFormat.PNG ? "image/png"
                : format == Bitmap.CompressFormat.JPEG ? "image/jpeg" : "image/webp");
    }

    /**
     * What the device's media scanner does with a path: a file already in the store keeps its row,
     * a new image gets one, a file that is gone loses its row. Returns the row's uri, null when none.
     */
    public static synchronized Uri scan(Context context, File file) {
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] path = {file.getAbsolutePath()};
        // Looks up the row by the file's exact absolute path in _data.
        try (Cursor cursor = context.getContentResolver().query(collection, new String[]{"_id"}, "_data = ?", path, null)) {
            if (cursor.moveToFirst()) {
                // A row whose file exists is kept and its uri returned. A row whose file is gone
                // is deleted, and null is returned.
                if (file.exists()) return ContentUris.withAppendedId(collection, cursor.getLong(0));
                context.getContentResolver().delete(collection, "_data = ?", path);
                return null;
            }
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds, only the size and mime type are read and no pixels are decoded.
        // A file that is not a decodable image leaves outMimeType null and gets no row.
        BitmapFactory.decodeFile(file.getPath(), bounds);
        return bounds.outMimeType == null ? null : addRow(context, file, bounds.outWidth, bounds.outHeight, bounds.outMimeType);
    }

    private static Uri addRow(Context context, File file, int width, int height, String mimeType) {
        String name = file.getName();
        // Takes the parent's path after root() plus a slash, so root/DCIM/Camera gives
        // "DCIM/Camera/". This requires the file to lie below root().
        String relative = file.getParent().substring(root().getAbsolutePath().length() + 1) + "/";
        int dot = name.lastIndexOf('.');
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relative);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.TITLE, dot > 0 ? name.substring(0, dot) : name);
        values.put(MediaStore.MediaColumns.WIDTH, width);
        values.put(MediaStore.MediaColumns.HEIGHT, height);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        // The pre-increment means no two rows ever share a date, even for files written in the
        // same second.
        long time = ++clock;
        values.put(MediaStore.MediaColumns.DATE_ADDED, time);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, time);
        // Every row goes into the images collection, so the provider gives it media_type 1.
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
