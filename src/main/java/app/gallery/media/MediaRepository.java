/*
 * Reads images from the MediaStore external images table and groups them into folders.
 * queryAllPhotos fills folderFilterPattern with a folder regex to build a REGEXP selection,
 * queries newest first and hands the cursor to parseMedia, which turns rows into ImageFile
 * objects. getMediaInFolder and groupByFolder both start from queryAllPhotos and bucket the images
 * by the folder getParentFolder cuts from each path. The path column is chosen once per process in
 * the static block and serves the projection, the selection and the path parseMedia reads.
 */
package app.gallery.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import app.compressor.model.FolderItemModel;
import app.compressor.model.ImageFile;
import app.compressor.model.ModelBase;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public final class MediaRepository extends Object {

    public final Context context;

    public static final String pathColumn;

    public static final String folderFilterPattern;

    public MediaRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Returns the text before the last "/", so "DCIM/Camera/a.jpg" gives "DCIM/Camera". A path
     * with no "/" makes lastIndexOf return -1, substring throws and "" comes back; a null path
     * ends the same way.
     */
    public final String getParentFolder(String filePath) {
        try {
            String strSubstring = filePath.substring(0, filePath.lastIndexOf("/"));
            Intrinsics.checkNotNullExpressionValue(strSubstring, "this as java.lang.String…ing(startIndex, endIndex)");
            return strSubstring;
        } catch (Exception unused) {
            return "";
        }
    }

    public final ArrayList<ImageFile> parseMedia(Cursor cursor) {
        ArrayList<ImageFile> arrayList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Reads by index, so these positions must match the projection order in
                // queryAllPhotos: id, display name, width, height, size, path.
                int id = cursor.getInt(0);
                String string = cursor.getString(1);
                String string2 = cursor.getString(2);
                String string3 = cursor.getString(3);
                String string4 = cursor.getString(4);
                String str = null;
                try {
                    // A failure reading the path column is swallowed and leaves the path null
                    // instead of dropping the row.
                    str = cursor.getString(5);
                } catch (Exception unused) {
                }
                // Rows missing the name, width, height or size are skipped, and the content URI is
                // built from the row id. A non-numeric width, height or size throws out of the
                // loop, and queryAllPhotos then returns an empty list for the whole query.
                ImageFile media = (string == null || string2 == null || string3 == null || string4 == null) ? null : new ImageFile(id, string, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString(), Integer.parseInt(string2), Integer.parseInt(string3), Long.parseLong(string4), false, str);
                // Rows with a zero or negative height or width are left out.
                if (media != null && media.height > 0 && media.width > 0) {
                    arrayList.add(media);
                }
            }
        }
        return arrayList;
    }

    public final ArrayList<ImageFile> queryAllPhotos(String folderName) {
        Cursor cursorQuery = null;
        try {
            Log.d("repoTesting", "getAllPhotosByFolder: " + folderName);
            // parseMedia reads only indexes 0 to 5, so any new column has to go after the path
            // column to keep those positions.
            String[] strArr = {"_id", "_display_name", MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, "_size", pathColumn, MediaStore.Images.Media.DATE_MODIFIED};
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver contentResolver = this.context.getContentResolver();
            Locale locale = Locale.US;
            String str = folderFilterPattern;
            Object[] objArr = new Object[1];
            // A null folder becomes ".*", which matches any path, so groupByFolder receives every
            // image.
            if (folderName == null) {
                folderName = ".*";
            }
            // Quotes are doubled so the folder name cannot end the SQL string literal
            folderName = folderName.replace("'", "''");
            objArr[0] = folderName;
            // Locale.US keeps the formatting independent of the device locale. For "Camera" the
            // selection is the path column followed by REGEXP '.*(Camera).*', matching any path
            // that contains Camera.
            String selection = String.format(locale, str, Arrays.copyOf(objArr, 1));
            Intrinsics.checkNotNullExpressionValue(selection, "format(locale, format, *args)");
            // The folder text sits inline in the selection, with no selection arguments. Rows come
            // back newest modified first, and that order carries into every list built from them.
            cursorQuery = contentResolver.query(uri, strArr, selection, null, "date_modified DESC");
            Locale locale2 = Locale.US;
            StringBuilder sb = new StringBuilder();
            sb.append("getAllPhotosByFolder: ");
            String str2 = folderFilterPattern;
            Object[] objArr2 = new Object[1];
            if (folderName == null) {
                folderName = ".*";
            }
            objArr2[0] = folderName;
            String selection2 = String.format(locale2, str2, Arrays.copyOf(objArr2, 1));
            Intrinsics.checkNotNullExpressionValue(selection2, "format(locale, format, *args)");
            sb.append(selection2);
            Log.d("asdhsghaghfuhga", sb.toString());
            ArrayList<ImageFile> imageFiles = parseMedia(cursorQuery);
            if (cursorQuery != null) {
                cursorQuery.close();
            }
            return imageFiles;
        } catch (Exception unused) {
            // Any failure, including a number parse error inside parseMedia, closes the cursor,
            // logs an image_query_ex analytics event and returns an empty list, so callers cannot
            // tell a failure from an empty folder.
            if (cursorQuery != null) {
                cursorQuery.close();
            }
            Context context = this.context;
            FirebaseAnalytics.getInstance(context).logEvent("image_query_ex", new Bundle());
            return new ArrayList<>();
        }
    }

    /**
     * The content of one folder: a FolderItemModel for each folder below it, then the photos that
     * lie in it directly. A trailing "/" on folderName is ignored.
     */
    public final ArrayList<ModelBase> getMediaInFolder(String folderName) {
        MediaRepository repository = this;
        Intrinsics.checkNotNullParameter(folderName, "folderName");
        // getParentFolder never keeps the slash it cuts at, so the key must drop a trailing slash
        // to compare equal: "DCIM/" becomes "DCIM".
        String folderKey = folderName.endsWith("/") ? folderName.substring(0, folderName.length() - 1) : folderName;
        ArrayList<ImageFile> directPhotos = new ArrayList<>();
        Log.d("repoTest3", "getOutputFolderAndMedias: " + folderName);
        // The appended ".*" adds no restriction, since the pattern already ends in ".*".
        // The folder's own name is matched as written, brackets and dots included.
        ArrayList<ImageFile> arrayListQueryAllPhotos = repository.queryAllPhotos(Pattern.quote(folderName) + ".*");
        // Maps each deeper parent folder to its photos. Every distinct parent gets its own entry,
        // so a photo in DCIM/a/b forms the group "DCIM/a/b", listed beside "DCIM/a" rather than
        // inside it.
        HashMap map = new HashMap();
        Iterator<ImageFile> it = arrayListQueryAllPhotos.iterator();
        while (it.hasNext()) {
            ImageFile media = it.next();
            String str = media.filePath;
            String parentFolder = repository.getParentFolder(str);
            // Photos whose parent folder is folderName itself are not grouped: they are shown as
            // they are, and only deeper folders become map entries.
            if (Intrinsics.areEqual(parentFolder, folderKey)) {
                directPhotos.add(media);
            } else {
                if (map.get(parentFolder) == null) {
                    map.put(parentFolder, new ArrayList());
                }
                List list = (List) map.get(parentFolder);
                if (list != null) {
                    list.add(media);
                }
            }
        }
        ArrayList arrayList = new ArrayList();
        for (Object obj : map.entrySet()) {
            // Keeps only groups whose key begins with folderName as passed. The regex also hits
            // the name deeper in other paths: a photo under x/DCIM/y, when asking for DCIM, yields
            // the key "x/DCIM/y", which does not start with DCIM and is dropped.
            if (((String) ((Map.Entry) obj).getKey()).startsWith(folderName)) {
                arrayList.add(obj);
            }
        }
        // Folder order follows HashMap iteration and is unspecified, unlike groupByFolder, which
        // sorts.
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            Map.Entry entry = (Map.Entry) it2.next();
            Log.d("repoTest2", "getOutputFolderAndMedia: " + entry);
            String str2 = (String) entry.getKey();
            String strSubstring = ((String) entry.getKey()).substring(((String) entry.getKey()).lastIndexOf("/") + 1);
            Intrinsics.checkNotNullExpressionValue(strSubstring, "this as java.lang.String).substring(startIndex)");
            arrayList2.add(new FolderItemModel(strSubstring, str2, (List) entry.getValue()));
        }
        ArrayList<ModelBase> arrayList3 = new ArrayList<>(arrayList2);
        arrayList3.addAll(directPhotos);
        return arrayList3;
    }

    /**
     * Every image, grouped by parent folder, folders ordered by title.
     */
    public final List<FolderItemModel> groupByFolder() {
        MediaRepository repository = this;
        List<ImageFile> arrayListQueryAllPhotos = repository.queryAllPhotos(null);
        ArrayList arrayList = new ArrayList();
        Iterator<ImageFile> it = arrayListQueryAllPhotos.iterator();
        while (it.hasNext()) {
            ImageFile mediaModel = it.next();
            arrayList.add(mediaModel);
        }
        HashMap map = new HashMap();
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            ImageFile mediaModel2 = (ImageFile) next;
            String str2 = mediaModel2.filePath;
            // A null path falls back to the key "internal storage" and skips getParentFolder; a
            // path with no slash instead gets the key "" from getParentFolder.
            if (str2 == null) {
                str2 = "internal storage";
            }
            String parentFolder = mediaModel2.filePath == null ? str2 : repository.getParentFolder(str2);
            if (map.get(parentFolder) == null) {
                map.put(parentFolder, new ArrayList());
            }
            List list = (List) map.get(parentFolder);
            if (list != null) {
                list.add(mediaModel2);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : map.entrySet()) {
            if (!((Collection) ((Map.Entry) obj).getValue()).isEmpty()) {
                arrayList2.add(obj);
            }
        }
        ArrayList arrayList3 = new ArrayList(arrayList2.size());
        Iterator it3 = arrayList2.iterator();
        while (it3.hasNext()) {
            Map.Entry entry = (Map.Entry) it3.next();
            // For the "internal storage" key, lastIndexOf returns -1 and substring(0) keeps the
            // whole key as the title.
            String str3 = (String) entry.getKey();
            // The display name is the key text after the last "/". The full
            // key is kept as the folder path.
            String strSubstring = ((String) entry.getKey()).substring(((String) entry.getKey()).lastIndexOf("/") + 1);
            Intrinsics.checkNotNullExpressionValue(strSubstring, "this as java.lang.String).substring(startIndex)");
            arrayList3.add(new FolderItemModel(strSubstring, str3, (List) entry.getValue()));
        }
        arrayList3.sort(new FolderTitleComparator());
        return arrayList3;
    }

    static {
        // Resolved once at class load: RELATIVE_PATH on API 29 (Q) and later, the _data column
        // before that.
        pathColumn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Images.Media.RELATIVE_PATH : "_data";
        // Holds one %s inside single quotes and parentheses; queryAllPhotos fills it with the
        // quote-doubled folder regex.
        folderFilterPattern = pathColumn + " REGEXP '.*(%s).*'";
    }
}
