/*
 * Declares media lookups that return typed lists wrapped in LoadState for images, folders, audio
 * and video, each narrowed by a FilterOption, plus single-item fetches by Uri for images, videos
 * and audio.
 */
package app.media.source;

import android.net.Uri;

import app.media.model.AudioModel;
import app.media.model.FolderModel;
import app.media.model.ImageModel;
import app.media.model.VideoModel;
import app.ui.loadstate.LoadState;

import com.brarazo.mediapicker.data.model.FilterOption;

import java.util.List;

public interface MediaRepository {

    LoadState<List<ImageModel>> getImages(FilterOption filter);

    LoadState<List<FolderModel>> getFolders(FilterOption filter);

    LoadState<List<AudioModel>> getAudios(FilterOption filter);

    LoadState<List<VideoModel>> getVideos(FilterOption filter);

    ImageModel getImageByUri(Uri uri);

    VideoModel getVideoByUri(Uri uri);

    AudioModel getAudioByUri(Uri uri);

}
