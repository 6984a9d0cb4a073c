/*
 * Serves MediaStore queries, inserts, updates and deletes from one in-memory SQLite table. The uri
 * sets a media_type filter and an optional row id, which where() puts in front of the caller's
 * selection and arguments. insert fills in the columns the real store derives and first adds any
 * unknown column to the table. Cursors returned by query go into handedOut, and
 * create_delete_request calls park their uris in pendingDeletes; TestMediaStore reads and empties
 * both static lists. openFile maps a row to the file named in its _data.
 */
package testsupport;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The MediaStore for Robolectric: authority "media" over an in-memory SQLite table, so the app's
 * own selections (REGEXP included) and sort orders run as written. Paths route by collection:
 * .../images/media, .../video/media, .../audio/media (one media_type each) and .../file (all);
 * a trailing id selects one row. Deleting a row deletes its file, as the real store does.
 * .../images/thumbnails has no rows, as on a device with no cached thumbnails.
 */
public class TestMediaProvider extends ContentProvider {
    /**
     * The media_type values stored in each row, the same numbers MediaStore.Files.FileColumns
     * uses. mediaType maps a collection uri to one of them.
     */
    static final int TYPE_IMAGE = 1;
    static final int TYPE_AUDIO = 2;
    static final int TYPE_VIDEO = 3;

    private SQLiteDatabase db;
    private final Set<String> columns = new HashSet<>();

    @Override
    public boolean onCreate() {
        // A null path gives a database that exists only in memory, so every new provider starts
        // with an empty table.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, title TEXT,"
                + " width INTEGER, height INTEGER, _size INTEGER, _data TEXT, relative_path TEXT,"
                + " bucket_display_name TEXT, date_modified INTEGER, date_added INTEGER, datetaken INTEGER,"
                + " duration INTEGER, media_type INTEGER, mime_type TEXT, orientation INTEGER DEFAULT 0,"
                + " is_pending INTEGER DEFAULT 0, volume_name TEXT DEFAULT 'external_primary')");
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(files)", null)) {
            while (cursor.moveToNext()) {
                // Column 1 of each table_info row is the column name.
                columns.add(cursor.getString(1));
            }
        }
        return true;
    }

    /** media_type of the collection the uri names, 0 for the files collection. */
    static int mediaType(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // Any segment equal to "images" counts, so both .../images/media/5 and
        // .../images/thumbnails map to images. The checks run in the order images, audio, video.
        if (segments.contains("images")) return TYPE_IMAGE;
        if (segments.contains("audio")) return TYPE_AUDIO;
        if (segments.contains("video")) return TYPE_VIDEO;
        return 0;
    }

    private static Long rowId(Uri uri) {
        String last = uri.getLastPathSegment();
        // Only an all-digit last segment is a row id: ".../media/42" gives 42, while ".../media"
        // or ".../file" gives null.
        return last != null && last.matches("\\d+") ? Long.valueOf(last) : null;
    }

    /** The collection's filter ANDed onto the caller's selection, values as parameters. */
    private String where(Uri uri, String selection, List<String> args) {
        // Starting with the constant "1" lets every filter be appended with " AND ". For
        // .../images/media/7 with selection "width > ?", the result is "1 AND media_type = ? AND
        // _id = ? AND (width > ?)", and args gets "1" and "7" ahead of the caller's.
        StringBuilder where = new StringBuilder("1");
        int type = mediaType(uri);
        if (type != 0) {
            where.append(" AND media_type = ?");
            args.add(String.valueOf(type));
        }
        Long id = rowId(uri);
        if (id != null) {
            where.append(" AND _id = ?");
            args.add(String.valueOf(id));
        }
        // The caller's selection is wrapped in parentheses so an OR inside it cannot widen the
        // collection filter.
        if (selection != null && !selection.isEmpty()) {
            where.append(" AND (").append(selection).append(')');
        }
        return where.toString();
    }

    private static String[] join(List<String> first, String[] more) {
        // The provider's arguments go first because their placeholders come first in the where
        // string. Null caller arguments add nothing.
        List<String> all = new ArrayList<>(first);
        if (more != null) {
            for (String arg : more) all.add(arg);
        }
        return all.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Thumbnail queries return an empty cursor with the requested columns, or with _data alone
        // when no projection is given.
        if (uri.getPathSegments().contains("thumbnails")) {
            return new MatrixCursor(projection == null ? new String[]{"_data"} : projection);
        }
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, args);
        // A null projection selects all columns, and sortOrder reaches SQLite as written, so the
        // app's own ordering runs unchanged.
        Cursor cursor = db.query("files", projection, where, join(args, selectionArgs), null, null, sortOrder);
        // Every cursor is recorded, including the ones getType and openFile open through query and
        // close themselves.
        handedOut.add(cursor);
        return cursor;
    }

    /** Every cursor that query handed out, so tests can see which were never closed. */
    static final List<Cursor> handedOut = java.util.Collections.synchronizedList(new ArrayList<>());

    @Override
    public String getType(Uri uri) {
        // Returns the matching row's mime_type, or null when no row matches. For a collection uri
        // it is the first row's type.
        try (Cursor cursor = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Works on a copy, so the defaults added below never change the caller's ContentValues.
        ContentValues row = new ContentValues(values);
        int type = mediaType(uri);
        // A media_type given by the caller wins over the collection's, and the files collection
        // adds none.
        if (type != 0 && !row.containsKey("media_type")) row.put("media_type", type);
        String name = row.getAsString("_display_name");
        if (!row.containsKey("_data") && name != null) {
            // With a display name but no path, the file is placed under relative_path, or under
            // Pictures/ when none is given, inside external storage.
            String relative = row.containsKey("relative_path") ? row.getAsString("relative_path") : "Pictures/";
            row.put("_data", new File(new File(Environment.getExternalStorageDirectory(), relative), name).getAbsolutePath());
        }
        String data = row.getAsString("_data");
        if (data != null) {
            File file = new File(data);
            if (!row.containsKey("relative_path")) {
                String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
                String parent = file.getParent() + "/";
                // The relative path is the parent's path after the storage root, so
                // root/DCIM/Camera/a.jpg gives "DCIM/Camera/". A file outside the root keeps its
                // full parent path with a trailing slash.
                row.put("relative_path", parent.startsWith(root) ? parent.substring(root.length()) : parent);
            }
            if (!row.containsKey("_display_name")) row.put("_display_name", file.getName());
            if (!row.containsKey("bucket_display_name")) row.put("bucket_display_name", file.getParentFile().getName());
        }
        // Dates are seconds since the epoch and are set only when the caller gave none.
        long now = System.currentTimeMillis() / 1000L;
        if (!row.containsKey("date_added")) row.put("date_added", now);
        if (!row.containsKey("date_modified")) row.put("date_modified", now);
        if (!row.containsKey("title") && row.getAsString("_display_name") != null) {
            String display = row.getAsString("_display_name");
            int dot = display.lastIndexOf('.');
            // The title drops only the last extension, so "a.b.jpg" gives "a.b". A name starting
            // with a dot, such as ".nomedia", stays whole because dot must be above 0.
            row.put("title", dot > 0 ? display.substring(0, dot) : display);
        }
        for (String key : row.keySet()) {
            if (!columns.contains(key)) {
                // Unknown keys become columns with no type before the insert, so any value the app
                // writes is stored. Double quotes are removed so the name stays a single quoted
                // identifier.
                db.execSQL("ALTER TABLE files ADD COLUMN \"" + key.replace("\"", "") + "\"");
                columns.add(key);
            }
        }
        long id = db.insertOrThrow("files", null, row);
        // Observers registered on the insert uri are told of the new row.
        getContext().getContentResolver().notifyChange(uri, null);
        Long given = rowId(uri);
        // An insert into a collection returns that uri with the new id appended. A uri already
        // ending in an id comes back unchanged.
        return given == null ? ContentUris.withAppendedId(uri, id) : uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, args);
        String[] all = join(args, selectionArgs);
        // Files are deleted first, while their paths can still be read with the same where clause
        // and arguments that the row delete uses.
        try (Cursor cursor = db.query("files", new String[]{"_data"}, where, all, null, null, null)) {
            while (cursor.moveToNext()) {
                if (cursor.getString(0) != null) new File(cursor.getString(0)).delete();
            }
        }
        int count = db.delete("files", where, all);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, args);
        // Unlike insert, update adds no columns and sends no change notification.
        return db.update("files", values, where, join(args, selectionArgs));
    }

    /** Uris of the last MediaStore.createDeleteRequest, waiting for TestMediaStore.confirmDeleteRequest. */
    static final List<Uri> pendingDeletes = java.util.Collections.synchronizedList(new ArrayList<>());

    /** MediaStore.createDeleteRequest: the system would ask the user; here the request waits for the test. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"create_delete_request".equals(method)) {
            // Any other method goes to the base ContentProvider.call.
            return super.call(method, arg, extras);
        }
        // The uris arrive as ClipData under clip_data. Each item's uri is recorded, replacing any
        // earlier request.
        ClipData clip = extras.getParcelable("clip_data");
        pendingDeletes.clear();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            pendingDeletes.add(clip.getItemAt(i).getUri());
        }
        Bundle result = new Bundle();
        // The PendingIntent under result only carries the testsupport.DELETE_REQUEST action.
        // Nothing is deleted until TestMediaStore.confirmDeleteRequest runs.
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                new Intent("testsupport.DELETE_REQUEST"), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    /** The row's file, so openInputStream/openOutputStream on a media uri read and write it. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            // A uri with no row, or with a null path, raises FileNotFoundException with the uri as
            // its message.
            if (!cursor.moveToFirst() || cursor.getString(0) == null) {
                throw new FileNotFoundException(uri.toString());
            }
            File file = new File(cursor.getString(0));
            // Any mode other than "r" creates the parent folders first, so a row whose file does
            // not exist yet can be opened for writing. parseMode turns strings such as "w" or "rw"
            // into flags.
            if (!mode.equals("r")) file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }
}
