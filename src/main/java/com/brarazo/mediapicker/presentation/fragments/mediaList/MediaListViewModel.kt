/*
 * Loads one type of media from the lister's repository on the IO dispatcher and publishes the
 * result as LoadState. A new refresh cancels the running one and shows progress first. If a folder
 * path is set, a successful result is narrowed to items whose path equals it.
 */
package com.brarazo.mediapicker.presentation.fragments.mediaList

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.CoroutineErrors
import app.media.model.MediaModel
import app.ui.factory.localdelete.LocalMediaMover
import app.ui.factory.localquery.LocalMediaLister
import app.ui.factory.localsort.LocalMediaFilter
import app.ui.loadstate.LoadState
import com.brarazo.mediapicker.data.model.FilterOption
import com.brarazo.mediapicker.domain.enums.MediaType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The media of one type, as the repository sorts them, optionally narrowed to one folder.
 */
class MediaListViewModel(
    private val mediaLister: LocalMediaLister,
    private val mediaFilter: LocalMediaFilter,
    private val mediaMover: LocalMediaMover
) : ViewModel() {

    /**
     * Starts idle, which render treats as hiding the spinner and changing nothing else.
     */
    val medias = MutableLiveData<LoadState<List<MediaModel>>>(LoadState.Idle() as LoadState<List<MediaModel>>)

    /** The folder path (as MediaModel.path holds it) to show, or null for every folder. */
    val folderPath = MutableLiveData<String?>(null)

    private var job: Job? = null

    fun refresh(filterOption: FilterOption) {
        // Cancelling first stops an older, slower load from overwriting a newer result.
        job?.cancel()
        medias.value = LoadState.Progress(true) as LoadState<List<MediaModel>>
        job = viewModelScope.launch {
            // Read once when the load starts, so a folderPath change afterwards applies only to
            // the next refresh.
            val folder = folderPath.value
            val state = withContext(CoroutineErrors.exceptionHandler + Dispatchers.IO) {
                val repository = mediaLister.localMediaRepository
                val loaded = when (filterOption.mediaType) {
                    MediaType.VIDEO -> repository.getVideos(filterOption)
                    MediaType.AUDIO -> repository.getAudios(filterOption)
                    else -> repository.getImages(filterOption)
                } as LoadState<List<MediaModel>>
                // The match is exact. With a folder of /a, items in /a/b are dropped, and error or
                // progress states pass through unchanged.
                if (loaded is LoadState.Success && folder != null) {
                    LoadState.Success(loaded.data.filter { it.path == folder })
                } else {
                    loaded
                }
            }
            // Back on viewModelScope's main dispatcher, so the value is set directly.
            medias.value = state
        }
    }

    override fun onCleared() {
        job?.cancel()
    }
}
