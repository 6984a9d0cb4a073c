/*
 * Reads the MediaStore through the context's ContentResolver and turns each cursor row into an
 * image, video or audio model. Every list method first checks the read permission for the running
 * API level. It then builds the sort clause from the FilterOption and walks the cursor. getFolders
 * reuses the image query and groups its result by path. The only state is the context, the
 * MediaStoreSource that supplies sort clauses, and the path column chosen once from the SDK level.
 * Lookups by uri skip the permission check and return null when the uri has no row.
 */
package app.mediastore;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.brarazo.mediapicker.data.model.FilterOption;
import com.brarazo.mediapicker.domain.constants.Constants;
import com.brarazo.mediapicker.domain.enums.SortMode;
import com.brarazo.mediapicker.domain.enums.SortOrder;

import app.media.model.AudioModel;
import app.media.model.FolderModel;
import app.media.model.ImageModel;
import app.media.model.VideoModel;
import app.media.source.MediaRepository;
import app.ui.loadstate.LoadState;

import common.util.CursorExtensions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's media as the picker lists it: every image, video and audio row of the MediaStore,
 * sorted as the FilterOption asks, and the images grouped into folders.
 */
public final class LocalMediaRepository implements MediaRepository {

    /**
     * Used for the permission checks and for the ContentResolver of every query.
     */
    public final Context context;
    /**
     * True from API 29, the level at which RELATIVE_PATH exists. folderOf relies on this matching
     * pathColumn.
     */
    private final boolean isScopedStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    /**
     * Every model's path comes from this column. On API 29 and up it is a folder such as
     * "DCIM/Camera/". Below that it is a full file path such as "/sdcard/DCIM/a.jpg".
     */
    private final String pathColumn = isScopedStorage ? MediaStore.MediaColumns.RELATIVE_PATH : MediaStore.MediaColumns.DATA;

    /** The output source's sort clause serves the picker's lists too. */
    private final MediaStoreSource mediaStoreSource;

    /**
     * Creates its own MediaStoreSource from the given context. Nothing is shared with other
     * instances.
     */
    public LocalMediaRepository(Context context) {
        this.context = context;
        this.mediaStoreSource = new MediaStoreSource(context);
    }

    /**
     * Up to API 32 (S_V2), every media type needs READ_EXTERNAL_STORAGE. From API 33, only the
     * per-type permission passed in is checked. It returns false at the first denied permission
     * and true otherwise. Example: on API 31 getAudios checks READ_EXTERNAL_STORAGE, and on API 34
     * it checks READ_MEDIA_AUDIO.
     */
    private boolean isGranted(String api33Permission) {
        String[] permissions = Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2
                ? new String[]{"android.permission.READ_EXTERNAL_STORAGE"}
                : new String[]{api33Permission};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a new Error on each call, wrapping an IllegalStateException, and every denied list
     * method returns it.
     */
    private static LoadState.Error permissionError() {
        return new LoadState.Error(new IllegalStateException("Permission not granted"), null, null, 6);
    }

    /**
     * A null filter, or a null mode or order inside it, falls back to the matching Constants
     * default separately. So a filter with only an order still sorts by the default mode. The
     * clause text itself comes from MediaStoreSource.
     */
    private String sortClause(FilterOption filter) {
        SortMode sortMode = filter == null || filter.getSortMode() == null ? Constants.DEFAULT_SORT_MODE : filter.getSortMode();
        SortOrder sortOrder = filter == null || filter.getSortOrder() == null ? Constants.DEFAULT_SORT_ORDER : filter.getSortOrder();
        return mediaStoreSource.sortClause(sortMode, sortOrder);
    }

    /**
     * A null projection asks for all columns, which the read methods then pick by name. Selection
     * arguments are never bound.
     */
    private Cursor query(Uri uri, String selection, String sortOrder) {
        return context.getContentResolver().query(uri, null, selection, null, sortOrder);
    }

    /**
     * Reads whichever column pathColumn names, so the same model field holds a relative folder or
     * a full path depending on the API level.
     */
    private String readPath(Cursor cursor) {
        return CursorExtensions.getStringOrNull(cursor, pathColumn);
    }

    /**
     * Reads the current row without moving the cursor. Missing values get placeholders: title
     * "undefined.undefined", width and height "-1" (kept as strings), and size 0. The uri is
     * rebuilt from the row's _ID on the images collection, and a null id appends 0.
     */
    private ImageModel readImage(Cursor cursor) {
        Integer id = CursorExtensions.getIntOrNull(cursor, MediaStore.MediaColumns._ID);
        String title = CursorExtensions.getStringOrNull(cursor, MediaStore.MediaColumns.DISPLAY_NAME);
        String width = CursorExtensions.getStringOrNull(cursor, MediaStore.MediaColumns.WIDTH);
        String height = CursorExtensions.getStringOrNull(cursor, MediaStore.MediaColumns.HEIGHT);
        Long size = CursorExtensions.getLongOrNull(cursor, MediaStore.MediaColumns.SIZE);
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id == null ? 0L : id);
        return new ImageModel(title == null ? "undefined.undefined" : title, uri.toString(), size == null ? 0L : size,
                readPath(cursor), width == null ? "-1" : width, height == null ? "-1" : height);
    }

    /**
     * Uses the same placeholders as readImage, plus a duration of 0 when DURATION is null. The uri
     * is built on the video collection.
     */
    private VideoModel readVideo(Cursor cursor) {
        Integer id = CursorExtensions.getIntOrNull(cursor, MediaStore.MediaColumns._ID);
        String title = CursorExtensions.getStringOrNull(cursor, MediaStore.MediaColumns.DISPLAY_NAME);
        String width = CursorExtensions.getStringOrNull(cursor, MediaStore.MediaColumns.WIDTH);
        String height = CursorExtensions.getStringOrNull(cursor, MediaStore.MediaColumns.HEIGHT);
        Long size = CursorExtensions.getLongOrNull(cursor, MediaStore.MediaColumns.SIZE);
        Long duration = CursorExtensions.getLongOrNull(cursor, MediaStore.Video.VideoColumns.DURATION);
        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id == null ? 0L : id);
        return new VideoModel(title == null ? "undefined.undefined" : title, uri.toString(), size == null ? 0L : size,
                readPath(cursor), width == null ? "-1" : width, height == null ? "-1" : height, duration == null ? 0L : duration);
    }

    /**
     * Audio rows carry no width or height here. A null size or duration becomes 0, and the uri is
     * built on the audio collection.
     */
    private AudioModel readAudio(Cursor cursor) {
        Integer id = CursorExtensions.getIntOrNull(cursor, MediaStore.MediaColumns._ID);
        String title = CursorExtensions.getStringOrNull(cursor, MediaStore.MediaColumns.DISPLAY_NAME);
        Long size = CursorExtensions.getLongOrNull(cursor, MediaStore.MediaColumns.SIZE);
        Long duration = CursorExtensions.getLongOrNull(cursor, MediaStore.Audio.AudioColumns.DURATION);
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id == null ? 0L : id);
        return new AudioModel(title == null ? "undefined.undefined" : title, uri.toString(), size == null ? 0L : size,
                readPath(cursor), duration == null ? 0L : duration);
    }

    /**
     * Shared by getImages and getFolders and does no permission check of its own; both callers
     * check first. A null cursor gives an empty list. Any exception while querying or reading
     * drops the rows already read, so the result has either all rows or none.
     */
    private List<ImageModel> queryImages(FilterOption filter) {
        List<ImageModel> images = new ArrayList<>();
        try (Cursor cursor = query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, sortClause(filter))) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(readImage(cursor));
            }
        } catch (Exception e) {
            images.clear();
        }
        return images;
    }

    /**
     * A denied permission returns an Error. Otherwise the result is always Success, and its list
     * is empty when the query failed or found nothing.
     */
    @Override
    public LoadState<List<ImageModel>> getImages(FilterOption filter) {
        if (!isGranted("android.permission.READ_MEDIA_IMAGES")) {
            return permissionError();
        }
        return new LoadState.Success<>(queryImages(filter));
    }

    /**
     * One folder per path of the images, in the order the sorted images first reach it: the
     * folder's uri and thumb are its first image, its size the sum of its images.
     */
    @Override
    public LoadState<List<FolderModel>> getFolders(FilterOption filter) {
        if (!isGranted("android.permission.READ_MEDIA_IMAGES")) {
            return permissionError();
        }
        // The LinkedHashMap keeps folders in first-seen order. Example: sorted images a
        // (DCIM/Camera/), b (Pictures/), c (DCIM/Camera/) give Camera holding a and c, then
        // Pictures holding b.
        Map<String, List<ImageModel>> byFolder = new LinkedHashMap<>();
        for (ImageModel image : queryImages(filter)) {
            String folder = folderOf(image.getPath());
            List<ImageModel> list = byFolder.get(folder);
            if (list == null) {
                list = new ArrayList<>();
                byFolder.put(folder, list);
            }
            list.add(image);
        }
        List<FolderModel> folders = new ArrayList<>();
        for (Map.Entry<String, List<ImageModel>> entry : byFolder.entrySet()) {
            List<ImageModel> images = entry.getValue();
            // Sizes add up in a long. Images read with a null size were stored as 0 and add
            // nothing.
            long size = 0L;
            for (ImageModel image : images) {
                size += image.getSize();
            }
            // Never fails on an empty list, because a list is created only when its first image is
            // added.
            String first = images.get(0).getUri();
            // The folder key is passed both as the path and, through titleOf, as the title. The
            // image count is the list size.
            folders.add(new FolderModel(titleOf(entry.getKey()), first, size, entry.getKey(), first, images.size()));
        }
        return new LoadState.Success<>(folders);
    }

    /** RELATIVE_PATH is already a folder ("DCIM/Camera/"); a DATA path loses its file name. */
    private String folderOf(String path) {
        // A null path puts the image under the empty key, whose title is also empty.
        if (path == null) {
            return "";
        }
        // For a DATA path, everything up to and including the last slash is kept:
        // "/sdcard/DCIM/a.jpg" gives "/sdcard/DCIM/". A path with no slash gives lastIndexOf -1
        // and so the empty key.
        return isScopedStorage ? path : path.substring(0, path.lastIndexOf('/') + 1);
    }

    /**
     * Drops one trailing slash, then keeps the text after the last slash. "DCIM/Camera/" gives
     * "Camera", "/sdcard/DCIM/" gives "DCIM", and both "" and "/" give "".
     */
    private static String titleOf(String folder) {
        String trimmed = folder.endsWith("/") ? folder.substring(0, folder.length() - 1) : folder;
        return trimmed.substring(trimmed.lastIndexOf('/') + 1);
    }

    /**
     * Works like getImages with its query inlined. It checks READ_MEDIA_AUDIO on API 33 and up,
     * and a failed query still returns an empty Success.
     */
    @Override
    public LoadState<List<AudioModel>> getAudios(FilterOption filter) {
        if (!isGranted("android.permission.READ_MEDIA_AUDIO")) {
            return permissionError();
        }
        List<AudioModel> audios = new ArrayList<>();
        try (Cursor cursor = query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, sortClause(filter))) {
            while (cursor != null && cursor.moveToNext()) {
                audios.add(readAudio(cursor));
            }
        } catch (Exception e) {
            audios.clear();
        }
        return new LoadState.Success<>(audios);
    }

    /**
     * Checks READ_MEDIA_VIDEO on API 33 and up. A failed or empty query still returns Success with
     * an empty list.
     */
    @Override
    public LoadState<List<VideoModel>> getVideos(FilterOption filter) {
        if (!isGranted("android.permission.READ_MEDIA_VIDEO")) {
            return permissionError();
        }
        List<VideoModel> videos = new ArrayList<>();
        try (Cursor cursor = query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, sortClause(filter))) {
            while (cursor != null && cursor.moveToNext()) {
                videos.add(readVideo(cursor));
            }
        } catch (Exception e) {
            videos.clear();
        }
        return new LoadState.Success<>(videos);
    }

    /**
     * Queries the given uri directly, with no permission check and no sort. It returns null when
     * the cursor is null or empty. Unlike the list queries, exceptions from the resolver reach the
     * caller. The model's uri is rebuilt from the row's _ID on the images collection rather than
     * copied from the argument.
     */
    @Override
    public ImageModel getImageByUri(Uri uri) {
        try (Cursor cursor = query(uri, null, null)) {
            return cursor != null && cursor.moveToFirst() ? readImage(cursor) : null;
        }
    }

    /**
     * Works like getImageByUri but reads the row as a video, so the returned uri is on the video
     * collection.
     */
    @Override
    public VideoModel getVideoByUri(Uri uri) {
        try (Cursor cursor = query(uri, null, null)) {
            return cursor != null && cursor.moveToFirst() ? readVideo(cursor) : null;
        }
    }

    /**
     * Works like getImageByUri but reads the row as audio, so the returned uri is on the audio
     * collection.
     */
    @Override
    public AudioModel getAudioByUri(Uri uri) {
        try (Cursor cursor = query(uri, null, null)) {
            return cursor != null && cursor.moveToFirst() ? readAudio(cursor) : null;
        }
    }
}
