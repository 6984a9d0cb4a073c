/*
 * Declares one query per media kind, image, video and audio, each taking output filter options and
 * returning the matching items as base MediaModel values wrapped in a LoadState.
 */
package app.media.source;

import app.media.model.MediaModel;
import app.ui.loadstate.LoadState;

import com.brarazo.mediapicker.data.model.OutputFilterOption;

import java.util.List;

public interface MediaOutputSource {

    LoadState<List<MediaModel>> getImageMedia(List<OutputFilterOption> filters);

    LoadState<List<MediaModel>> getVideoMedia(List<OutputFilterOption> filters);

    LoadState<List<MediaModel>> getAudioMedia(List<OutputFilterOption> filters);

}
