/*
 * Queries the MediaStore audio, image and files collections through the ContentResolver and turns
 * each cursor row into an AudioModel, ImageModel or VideoModel. The constructor builds one SQL
 * selection template per media kind from string-array resources. Each query method checks runtime
 * permissions, fills its template once per OutputFilterOption and joins the pieces with OR. It
 * then takes the ORDER BY from sortClause and passes the cursor to the matching read method. The
 * read methods share readFolderPath, whose result depends on isScopedStorage, fixed at
 * construction. The get*Media methods return the same results through the MediaOutputSource
 * interface as lists of MediaModel.
 */
package app.mediastore;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.brarazo.mediapicker.data.model.OutputFilterOption;
import com.brarazo.mediapicker.domain.constants.Constants;
import com.brarazo.mediapicker.domain.enums.SortMode;
import com.brarazo.mediapicker.domain.enums.SortOrder;

import app.media.model.AudioModel;
import app.media.model.ImageModel;
import app.media.model.MediaModel;
import app.media.model.VideoModel;
import app.media.source.MediaOutputSource;
import app.ui.loadstate.LoadState;

import com.draranor.image_compressor.R;

import common.util.CursorExtensions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

/**
 * Loads audio, image and video entries from the MediaStore, filtered by output folder and supported formats.
 */
public final class MediaStoreSource implements MediaOutputSource {

    /**
     * Used for resources in the constructor, for permission checks and for the ContentResolver in
     * every query.
     */
    public final Context context;
    /**
     * True on API 29 (Q) and later; it picks the path column below and changes how readFolderPath
     * and readVideos treat each row.
     */
    public final boolean isScopedStorage;
    /**
     * Each pattern is its resource array joined with '|', e.g. {"mp3","wav"} gives "mp3|wav",
     * which sits inside a regex alternation group in the title condition.
     */
    public final String audioFormatsPattern;
    public final String imageFormatsPattern;
    public final String videoFormatsPattern;
    /**
     * fileFormatsPattern, not videoFormatsPattern, is the one placed into videoSelection.
     */
    public final String fileFormatsPattern;
    /**
     * Selection templates with one %s slot for the folder filter. The first REGEXP needs the path
     * column to end with the folder text, an optional slash and a last segment with no slash. The
     * second needs a display name with one of the listed extensions. (?i) makes both
     * case-insensitive.
     */
    public final String audioSelection;
    public final String imageSelection;
    public final String videoSelection;
    public final String titleColumn;
    /**
     * On scoped storage RELATIVE_PATH holds a folder such as "Pictures/Pics/"; earlier, DATA holds
     * an absolute path such as "/storage/emulated/0/Pics/a.jpg". The selection regex fits both
     * forms, since [\/]? takes the slash after the folder and [^\/]* matches the file name or
     * nothing.
     */
    public final String pathColumn;

    public MediaStoreSource(Context context) {
        this.context = context;

        isScopedStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        titleColumn = MediaStore.MediaColumns.DISPLAY_NAME;
        pathColumn = isScopedStorage ? MediaStore.MediaColumns.RELATIVE_PATH : MediaStore.MediaColumns.DATA;

        String[] audioArray = context.getResources().getStringArray(R.array.supported_output_audio_formats);
        audioFormatsPattern = TextUtils.join("|", audioArray);
        String[] imageArray = context.getResources().getStringArray(R.array.supported_output_image_formats);
        imageFormatsPattern = TextUtils.join("|", imageArray);
        String[] videoArray = context.getResources().getStringArray(R.array.supported_output_video_formats);
        videoFormatsPattern = TextUtils.join("|", videoArray);
        String[] fileArray = context.getResources().getStringArray(R.array.supported_output_file_formats);
        fileFormatsPattern = TextUtils.join("|", fileArray);

        // %s is replaced by the quoted folder filter
        audioSelection = pathColumn + " REGEXP '(?i).*%s[\\/]?[^\\/]*$' and " + titleColumn + " REGEXP '(?i).+\\.(" + audioFormatsPattern + ")'";
        // The templates are joined before any formatting, so String.format in the query methods
        // would read a '%' in a format resource as a format specifier; the resources must not
        // contain one.
        imageSelection = pathColumn + " REGEXP '(?i).*%s[\\/]?[^\\/]*$' and " + titleColumn + " REGEXP '(?i).+\\.(" + imageFormatsPattern + ")'";
        // This template is used against the Files collection in queryVideos, so a row from that
        // whole collection passes when its name ends in one of the file formats.
        videoSelection = pathColumn + " REGEXP '(?i).*%s[\\/]?[^\\/]*$' and " + titleColumn + " REGEXP '(?i).+\\.(" + fileFormatsPattern + ")'";
    }

    /**
     * Returns Error only when a needed permission is denied and otherwise Success. A failure while
     * building or running the query is caught and becomes an empty list, so an empty Success can
     * mean either no matches or an exception.
     */
    public final LoadState<List<AudioModel>> queryAudio(List<OutputFilterOption> outputFilterOptionList) {
        // Android 13+ uses the granular media permissions
        String[] permissions = {"android.permission.READ_MEDIA_AUDIO"};
        // S_V2 is API 32, so up to Android 12L both legacy storage permissions must be granted;
        // the first denied one ends the method.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return new LoadState.Error(new IllegalStateException("Permission not granted"), null, null, 6);
            }
        }

        List<AudioModel> audioList;
        try {
            String selectionClause = null;
            SortMode sortMode = Constants.DEFAULT_SORT_MODE;
            SortOrder sortOrder = Constants.DEFAULT_SORT_ORDER;

            // Each option adds one parenthesised copy of audioSelection, joined with OR. Example:
            // options with folder names "Music" and null give "(… '(?i).*\QMusic\E[\/]?…' …) OR (…
            // '(?i).*.*[\/]?…' …)", where the null folder matches any path. An empty list leaves
            // selectionClause null, so the query has no filter and returns every audio row.
            for (OutputFilterOption option : outputFilterOptionList) {
                String folderFilter = ".*";
                if (option.getFolderName() != null) {
                    // Quotes are doubled first so the name fits inside the single-quoted SQL
                    // literal. Pattern.quote then wraps it in \Q…\E so that regex characters in
                    // the name, such as '.' or '(', match literally.
                    folderFilter = Pattern.quote(option.getFolderName().replace("'", "''"));
                }
                if (selectionClause == null) {
                    selectionClause = String.format(Locale.US, "(" + audioSelection + ")", folderFilter);
                } else {
                    selectionClause = selectionClause + String.format(Locale.US, " OR (" + audioSelection + ")", folderFilter);
                }

                // The last option with a non-null sort mode or order wins. Without one, the
                // Constants defaults apply.
                SortMode optionSortMode = option.getSortMode();
                if (optionSortMode != null) {
                    sortMode = optionSortMode;
                }
                SortOrder optionSortOrder = option.getSortOrder();
                if (optionSortOrder != null) {
                    sortOrder = optionSortOrder;
                }
            }

            ContentResolver contentResolver = context.getContentResolver();
            // The try-with-resources closes the cursor even if readAudio throws; a null cursor
            // from the provider becomes an empty list just below.
            try (Cursor cursor = contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,
                    selectionClause,
                    null,
                    sortClause(sortMode, sortOrder)
            )) {
                audioList = cursor != null ? readAudio(cursor) : null;
            }
            if (audioList == null) {
                audioList = new ArrayList<>();
            }
        } catch (Exception e) {
            audioList = new ArrayList<>();
        }
        return new LoadState.Success<>(audioList);
    }

    /**
     * Delegates to queryAudio. The catch only sees exceptions that escape queryAudio's inner try,
     * such as one from the permission check, and wraps them in an Error that carries the
     * exception.
     */
    @Override
    public LoadState<List<MediaModel>> getAudioMedia(List<OutputFilterOption> outputFilterOptionList) {
        try {
            // The double cast through the raw type is needed because LoadState<List<AudioModel>>
            // is not a subtype of LoadState<List<MediaModel>>. It is unchecked.
            return (LoadState<List<MediaModel>>) (LoadState) queryAudio(outputFilterOptionList);
        } catch (Exception e) {
            return new LoadState.Error(e, "Exception ", null, 4);
        }
    }

    /**
     * Same delegation and unchecked cast as getAudioMedia, applied to queryVideos.
     */
    @Override
    public LoadState<List<MediaModel>> getVideoMedia(List<OutputFilterOption> outputFilterOptionList) {
        try {
            return (LoadState<List<MediaModel>>) (LoadState) queryVideos(outputFilterOptionList);
        } catch (Exception e) {
            return new LoadState.Error(e, "Exception ", null, 4);
        }
    }

    @Override
    public LoadState<List<MediaModel>> getImageMedia(List<OutputFilterOption> outputFilterOptionList) {
        try {
            return (LoadState<List<MediaModel>>) (LoadState) queryImages(outputFilterOptionList);
        } catch (Exception e) {
            return new LoadState.Error(e, "Exception ", null, 4);
        }
    }

    /**
     * Same flow as queryAudio, using READ_MEDIA_IMAGES, imageSelection and the Images collection;
     * clause building, sort selection and error handling behave the same way.
     */
    public final LoadState<List<ImageModel>> queryImages(List<OutputFilterOption> outputFilterOptionList) {
        // Android 13+ uses the granular media permissions
        String[] permissions = {"android.permission.READ_MEDIA_IMAGES"};
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return new LoadState.Error(new IllegalStateException("Permission not granted"), null, null, 6);
            }
        }

        List<ImageModel> imageList;
        try {
            String selectionClause = null;
            SortMode sortMode = Constants.DEFAULT_SORT_MODE;
            SortOrder sortOrder = Constants.DEFAULT_SORT_ORDER;

            for (OutputFilterOption option : outputFilterOptionList) {
                String folderFilter = ".*";
                if (option.getFolderName() != null) {
                    folderFilter = Pattern.quote(option.getFolderName().replace("'", "''"));
                }
                if (selectionClause == null) {
                    selectionClause = String.format(Locale.US, "(" + imageSelection + ")", folderFilter);
                } else {
                    selectionClause = selectionClause + String.format(Locale.US, " OR (" + imageSelection + ")", folderFilter);
                }

                SortMode optionSortMode = option.getSortMode();
                if (optionSortMode != null) {
                    sortMode = optionSortMode;
                }
                SortOrder optionSortOrder = option.getSortOrder();
                if (optionSortOrder != null) {
                    sortOrder = optionSortOrder;
                }
            }

            ContentResolver contentResolver = context.getContentResolver();
            try (Cursor cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null,
                    selectionClause,
                    null,
                    sortClause(sortMode, sortOrder)
            )) {
                imageList = cursor != null ? readImages(cursor) : null;
            }
            if (imageList == null) {
                imageList = new ArrayList<>();
            }
        } catch (Exception e) {
            imageList = new ArrayList<>();
        }
        return new LoadState.Success<>(imageList);
    }

    /**
     * Same flow as queryAudio, but it queries MediaStore.Files instead of the Video collection.
     * The ids it reads are therefore Files row ids, which readVideos relies on for .vob entries.
     */
    public final LoadState<List<VideoModel>> queryVideos(List<OutputFilterOption> outputFilterOptionList) {
        // Android 13+ uses the granular media permissions
        String[] permissions = {"android.permission.READ_MEDIA_VIDEO"};
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return new LoadState.Error(new IllegalStateException("Permission not granted"), null, null, 6);
            }
        }

        List<VideoModel> videoList;
        try {
            String selectionClause = null;
            SortMode sortMode = Constants.DEFAULT_SORT_MODE;
            SortOrder sortOrder = Constants.DEFAULT_SORT_ORDER;

            for (OutputFilterOption option : outputFilterOptionList) {
                String folderFilter = ".*";
                if (option.getFolderName() != null) {
                    folderFilter = Pattern.quote(option.getFolderName().replace("'", "''"));
                }
                if (selectionClause == null) {
                    selectionClause = String.format(Locale.US, "(" + videoSelection + ")", folderFilter);
                } else {
                    selectionClause = selectionClause + String.format(Locale.US, " OR (" + videoSelection + ")", folderFilter);
                }

                SortMode optionSortMode = option.getSortMode();
                if (optionSortMode != null) {
                    sortMode = optionSortMode;
                }
                SortOrder optionSortOrder = option.getSortOrder();
                if (optionSortOrder != null) {
                    sortOrder = optionSortOrder;
                }
            }

            ContentResolver contentResolver = context.getContentResolver();
            try (Cursor cursor = contentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    null,
                    selectionClause,
                    null,
                    sortClause(sortMode, sortOrder)
            )) {
                videoList = cursor != null ? readVideos(cursor) : null;
            }
            if (videoList == null) {
                videoList = new ArrayList<>();
            }
        } catch (Exception e) {
            videoList = new ArrayList<>();
        }
        return new LoadState.Success<>(videoList);
    }

    /**
     * Reads rows until moveToNext returns false, starting from the cursor's current position, so a
     * cursor that was already advanced would skip rows. Missing values get defaults: title
     * "undefined.undefined", size and duration 0, and an id of 0, which gives a URI ending in /0.
     */
    public final ArrayList<AudioModel> readAudio(Cursor cursor) {
        ArrayList<AudioModel> audioList = new ArrayList<>();
        while (cursor.moveToNext()) {
            Integer id = CursorExtensions.getIntOrNull(cursor, MediaStore.Audio.AudioColumns._ID);
            String title = CursorExtensions.getStringOrNull(cursor, MediaStore.MediaColumns.DISPLAY_NAME);
            if (title == null) {
                title = "undefined.undefined";
            }
            Long sizeValue = CursorExtensions.getLongOrNull(cursor, MediaStore.MediaColumns.SIZE);
            long size = sizeValue == null ? 0L : sizeValue;
            Long durationValue = CursorExtensions.getLongOrNull(cursor, MediaStore.Audio.AudioColumns.DURATION);
            long duration = durationValue == null ? 0L : durationValue;

            String folderPath = readFolderPath(cursor);

            // The content URI is the collection URI plus the row id, e.g. id 42 gives
            // …/audio/media/42; its string form becomes the model's path.
            Uri path = ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    id != null ? id.longValue() : 0L
            );
            audioList.add(new AudioModel(title, path.toString(), size, folderPath, duration));
        }
        return audioList;
    }

    /**
     * Width and height stay as the strings read from the cursor, with "-1" when the column is
     * null; size defaults to 0.
     */
    public final ArrayList<ImageModel> readImages(Cursor cursor) {
        ArrayList<ImageModel> imageList = new ArrayList<>();
        while (cursor.moveToNext()) {
            Integer id = CursorExtensions.getIntOrNull(cursor, MediaStore.Images.ImageColumns._ID);
            String title = CursorExtensions.getStringOrNull(cursor, MediaStore.MediaColumns.DISPLAY_NAME);
            if (title == null) {
                title = "undefined.undefined";
            }
            String widthValue = CursorExtensions.getStringOrNull(cursor, MediaStore.Images.ImageColumns.WIDTH);
            String width = widthValue == null ? "-1" : widthValue;
            String heightValue = CursorExtensions.getStringOrNull(cursor, MediaStore.Images.ImageColumns.HEIGHT);
            String height = heightValue == null ? "-1" : heightValue;
            Long sizeValue = CursorExtensions.getLongOrNull(cursor, MediaStore.MediaColumns.SIZE);
            long size = sizeValue == null ? 0L : sizeValue;

            String folderPath = readFolderPath(cursor);

            Uri path = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    id != null ? id.longValue() : 0L
            );
            imageList.add(new ImageModel(title, path.toString(), size, folderPath, width, height));
        }
        return imageList;
    }

    /**
     * Uses the Images constants for _ID, WIDTH and HEIGHT; they name the same MediaColumns columns
     * as the Video ones.
     */
    public final ArrayList<VideoModel> readVideos(Cursor cursor) {
        ArrayList<VideoModel> videoList = new ArrayList<>();
        while (cursor.moveToNext()) {
            Integer id = CursorExtensions.getIntOrNull(cursor, MediaStore.Images.ImageColumns._ID);
            String title = CursorExtensions.getStringOrNull(cursor, MediaStore.MediaColumns.DISPLAY_NAME);
            if (title == null) {
                title = "undefined.undefined";
            }
            String widthValue = CursorExtensions.getStringOrNull(cursor, MediaStore.Images.ImageColumns.WIDTH);
            String width = widthValue == null ? "-1" : widthValue;
            String heightValue = CursorExtensions.getStringOrNull(cursor, MediaStore.Images.ImageColumns.HEIGHT);
            String height = heightValue == null ? "-1" : heightValue;
            Long sizeValue = CursorExtensions.getLongOrNull(cursor, MediaStore.MediaColumns.SIZE);
            long size = sizeValue == null ? 0L : sizeValue;
            Long durationValue = CursorExtensions.getLongOrNull(cursor, MediaStore.Video.VideoColumns.DURATION);
            long duration = durationValue == null ? 0L : durationValue;

            String folderPath = readFolderPath(cursor);

            // .vob files are not listed under the video collection on scoped storage
            Uri contentUri;
            // endsWith with true ignores case, so "clip.VOB" also takes the Files URI. Before API
            // 29 every row uses the Video collection URI.
            if (isScopedStorage && StringsKt.endsWith(title, ".vob", true)) {
                contentUri = MediaStore.Files.getContentUri("external");
            } else {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            }
            Uri path = ContentUris.withAppendedId(contentUri, id != null ? id.longValue() : 0L);
            videoList.add(
                    new VideoModel(
                            title,
                            path.toString(),
                            size,
                            folderPath,
                            width,
                            height,
                            duration
                    )
            );
        }
        return videoList;
    }

    // Relative path on scoped storage, otherwise the path up to the last '/'; null if the column can't be read
    private String readFolderPath(Cursor cursor) {
        String path;
        try {
            // If the column lookup throws, the method returns null at once and the model gets a
            // null folder path.
            path = CursorExtensions.getStringOrNull(cursor, pathColumn);
        } catch (Exception e) {
            return null;
        }
        String folderPath = null;
        try {
            if (isScopedStorage) {
                folderPath = path;
            } else if (path != null) {
                // lastIndexOf finds the last '/', so an absolute DATA path such as
                // "/storage/emulated/0/a.mp3" gives "/storage/emulated/0/". A path with no '/'
                // gives "" because lastIndexOf returns -1.
                folderPath = path.substring(0, path.lastIndexOf("/") + 1);
            }
        } catch (Exception e) {
            // If trimming throws, the unchanged path is returned instead.
            folderPath = path;
        }
        return folderPath;
    }

    /**
     * Maps enum positions, not names, to a MediaStore column and a direction: mode 0 is TITLE, 1
     * SIZE, 2 DATE_MODIFIED; order 0 is ASC, 1 DESC. Example: ordinals 2 and 1 give "date_modified
     * DESC". Reordering either enum changes the result. A null argument throws
     * NullPointerException, and any further constant throws NoWhenBranchMatchedException. Inside
     * the query methods either exception ends as an empty Success list.
     */
    public final String sortClause(SortMode sortMode, SortOrder sortOrder) {
        String sortSelection;
        switch (sortMode.ordinal()) {
            case 0:
                sortSelection = MediaStore.MediaColumns.TITLE;
                break;
            case 1:
                sortSelection = MediaStore.MediaColumns.SIZE;
                break;
            case 2:
                sortSelection = MediaStore.MediaColumns.DATE_MODIFIED;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        String order;
        switch (sortOrder.ordinal()) {
            case 0:
                order = " ASC";
                break;
            case 1:
                order = " DESC";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return sortSelection + order;
    }
}
