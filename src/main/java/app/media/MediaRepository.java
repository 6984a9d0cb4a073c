package app.media;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.compressor.model.ImageFile;

import com.draranor.image_compressor.repository.MediaRepository$getAllPhotosbyFolder$2;

import f.e.b.c.i0.k_2;

import i.p.Continuation;

import j.a.Dispatchers;

import java.util.ArrayList;

public final class MediaRepository {

    public final Context context;


    public final Object getAllPhotosbyFolder(String bucketName,
                                           Continuation<? super ArrayList<ImageFile>> $completion) {
        return k_2.o2(Dispatchers.b_3,
                new MediaRepository$getAllPhotosbyFolder$2(this, bucketName, null), $completion);
    }


    /**
     * Columns are read by position: 0 id, 1 name, 2 width, 3 height, 4 size, 5 date taken. A null
     * cursor gives an empty list.
     */
    public final ArrayList<ImageFile> readImages( Cursor cursor) {
        ArrayList<ImageFile> files = new ArrayList<>();
        if (cursor != null) {
            while(cursor.moveToNext()) {
                int id = cursor.getInt(0);
                String name = cursor.getString(1);
                String width = cursor.getString(2);
                String height = cursor.getString(3);
                String size = cursor.getString(4);
                String dateTaken = null;

                // If column 5 cannot be read, dateTaken stays null and the row is still kept.
                try {
                    dateTaken = cursor.getString(5);
                } catch (Exception e) {
                }

                ImageFile imageFile = null;
                // Rows missing name, width, height or size are skipped. Non-numeric width, height
                // or size throws NumberFormatException out of this method.
                if (name != null && width != null && height != null && size != null) {
                    // For example, id 42 gives the external images URI with /42 appended.
                    Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, (long)id);
                    imageFile = new ImageFile(id, name, uri.toString(), Integer.parseInt(width), Integer.parseInt(height), Long.parseLong(size), false, dateTaken);
                }

                // Images with zero or negative width or height are dropped.
                if (imageFile != null && imageFile.height > 0 && imageFile.width > 0) {
                    files.add(imageFile);
                }
            }
        }

        return files;
    }

    public MediaRepository(Context context) {
        super();
        this.context = context;
    }

}
