/*
 * Holds the state of an output media list screen and reloads it on demand. refresh chooses one of
 * three repositories by the current media type and passes it the shared filterOptions list. A
 * successful load is stored in both medias and mediasLiveData. Layout, sort mode and sort order
 * start from Constants defaults and are only held here, not applied to the loaded list. One job
 * tracks the running load, so a forced refresh or onCleared cancels it.
 */
package com.brarazo.mediapicker.presentation.fragments.outputList

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarazo.mediapicker.data.model.OutputFilterOption
import app.ui.loadstate.LoadState
import com.brarazo.mediapicker.domain.constants.Constants
import com.brarazo.mediapicker.domain.enums.LayoutMode
import com.brarazo.mediapicker.domain.enums.MediaType
import com.brarazo.mediapicker.domain.enums.SortMode
import com.brarazo.mediapicker.domain.enums.SortOrder
import app.ui.factory.output.GetAudioOutputsUseCase
import app.ui.factory.output.GetVideoOutputsUseCase
import app.ui.factory.output.GetImageOutputsUseCase
import app.media.model.MediaModel
import app.core2.CoroutineErrors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OutputListViewModel(
    private val outputAudioUseCase: GetAudioOutputsUseCase,
    private val outputImageUseCase: GetImageOutputsUseCase,
    private val outputVideoUseCase: GetVideoOutputsUseCase
) : ViewModel() {

    val loading: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * The one active load, replaced by each refresh that passes its guard.
     */
    private var job: Job? = null

    var medias: List<MediaModel> = listOf()
    val mediasLiveData: MutableLiveData<List<MediaModel>> = MutableLiveData()
    val layoutModeLiveData: MutableLiveData<LayoutMode> = MutableLiveData(Constants.DEFAULT_LAYOUT_MODE)
    val sortModeLiveData: MutableLiveData<SortMode> = MutableLiveData(Constants.DEFAULT_SORT_MODE)
    val sortOrderLiveData: MutableLiveData<SortOrder> = MutableLiveData(Constants.DEFAULT_SORT_ORDER)
    /**
     * Has no default: while it is null, refresh loads nothing and only clears the loading flag.
     */
    val mediaTypeLiveData: MutableLiveData<MediaType> = MutableLiveData()
    /**
     * Passed by reference on every load, so edits made before calling refresh shape the next
     * query.
     */
    val filterOptions: MutableList<OutputFilterOption> = mutableListOf()

    override fun onCleared() {
        job?.cancel()
    }

    fun refresh(forceReset: Boolean) {
        // refresh(false) during a load returns at once, while refresh(true) cancels the running
        // job and starts over.
        if (loading.value == true && !forceReset) return
        loading.postValue(true)
        job?.cancel()
        job = viewModelScope.launch {
            // Loading runs on the IO dispatcher, so LiveData is updated with postValue
            withContext(CoroutineErrors.exceptionHandler + Dispatchers.IO) {
                if (mediaTypeLiveData.value != null) {
                    // The else branch sends VIDEO, and any other type, to the video repository.
                    val result = when (mediaTypeLiveData.value) {
                        MediaType.IMAGE -> outputImageUseCase.outputMediaRepository.getImageMedia(filterOptions)
                        MediaType.AUDIO -> outputAudioUseCase.outputMediaRepository.getAudioMedia(filterOptions)
                        else -> outputVideoUseCase.outputMediaRepository.getVideoMedia(filterOptions)
                    }
                    // A non-success state leaves medias and mediasLiveData unchanged, so the
                    // previous list stays shown.
                    if (result is LoadState.Success) {
                        result.data.let {
                            medias = it
                            mediasLiveData.postValue(it)
                        }
                    }
                }
                // Runs whether or not a result was stored, so the flag also clears for a null type
                // or a non-success state.
                loading.postValue(false)
            }
        }
    }
}
