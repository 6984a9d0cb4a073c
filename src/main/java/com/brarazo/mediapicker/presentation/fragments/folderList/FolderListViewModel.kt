/*
 * Loads folders from the local media repository into LiveData load states, filtered by media type
 * and ordered by the chosen sort mode and order. refresh runs the load on the IO dispatcher and
 * cancels any earlier load first. A successful result is sorted in memory by title or size, or
 * posted as returned when date-modified sorting is selected. The sort methods reuse the last
 * loaded list, so callers set sortMode or sortOrder before calling them.
 */
package com.brarazo.mediapicker.presentation.fragments.folderList

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarazo.mediapicker.data.model.FilterOption
import app.media.model.FolderModel
import app.ui.loadstate.LoadState
import com.brarazo.mediapicker.domain.constants.Constants
import com.brarazo.mediapicker.domain.enums.MediaType
import com.brarazo.mediapicker.domain.enums.SortMode
import com.brarazo.mediapicker.domain.enums.SortOrder
import app.ui.factory.localaction.LocalMediaAction
import app.core2.CoroutineErrors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FolderListViewModel(private val getFoldersUseCase: LocalMediaAction) : ViewModel() {

    /**
     * Starts as Idle; only a Success state carries a list that currentFolders can reuse.
     */
    val folders = MutableLiveData<LoadState<List<FolderModel>>>(LoadState.Idle("Idle") as LoadState<List<FolderModel>>)
    val sortMode = MutableLiveData(Constants.DEFAULT_SORT_MODE)
    val sortOrder = MutableLiveData(Constants.DEFAULT_SORT_ORDER)
    val mediaType = MutableLiveData<MediaType>()

    private var job: Job? = null

    /**
     * Returns an empty list for Idle, Progress or any other non-Success state.
     */
    private fun currentFolders(): List<FolderModel> {
        val currentState = folders.value
        return if (currentState is LoadState.Success) currentState.data else emptyList()
    }

    private suspend fun sortFolders(unsortedFolders: List<FolderModel>) {
        return withContext(CoroutineErrors.exceptionHandler + Dispatchers.IO) {
            // postValue is needed here because this runs on an IO thread, so observers see the new
            // state only later.
            folders.postValue(LoadState.Progress(true) as LoadState<List<FolderModel>>)

            when (sortMode.value) {
                SortMode.BY_TITLE -> {
                    val sortedFolders = if (sortOrder.value == SortOrder.ASC) {
                        // Titles b, a, c come out as a, b, c ascending; the swapped arguments
                        // below give c, b, a.
                        unsortedFolders.sortedWith { folder1, folder2 ->
                            compareValues(folder1.title, folder2.title)
                        }
                    } else {
                        unsortedFolders.sortedWith { folder1, folder2 ->
                            compareValues(folder2.title, folder1.title)
                        }
                    }

                    folders.postValue(LoadState.Success(sortedFolders))
                }

                SortMode.BY_SIZE -> {
                    val sortedFolders = if (sortOrder.value == SortOrder.ASC) {
                        unsortedFolders.sortedWith { folder1, folder2 ->
                            compareValues(folder1.size, folder2.size)
                        }
                    } else {
                        unsortedFolders.sortedWith { folder1, folder2 ->
                            compareValues(folder2.size, folder1.size)
                        }
                    }

                    folders.postValue(LoadState.Success(sortedFolders))
                }

                SortMode.BY_DATE_MODIFIED -> {
                    // Date order comes from the repository, so a full reload starts; force
                    // bypasses the Progress guard set just above.
                    refresh(true)
                }

                // With no sort mode, the list is posted in its given order.
                null -> folders.postValue(LoadState.Success(unsortedFolders))
            }
        }
    }

    fun refresh(force: Boolean) {
        // An unforced call is dropped while a load shows Progress.
        if (folders.value is LoadState.Progress && !force) {
            return
        }

        // Cancelling keeps an older load from posting after a newer one.
        job?.cancel()
        job = viewModelScope.launch {
            withContext(CoroutineErrors.exceptionHandler + Dispatchers.IO) {
                folders.postValue(LoadState.Progress(true) as LoadState<List<FolderModel>>)

                getFoldersUseCase.localMediaRepository.getFolders(
                    FilterOption(
                        mediaType = mediaType.value,
                        sortMode = sortMode.value,
                        sortOrder = sortOrder.value
                    )
                ).let { state ->
                    when (state) {
                        is LoadState.Success -> {
                            // Date-modified order is kept as the repository returned it; other
                            // modes are sorted in memory.
                            if (sortMode.value != SortMode.BY_DATE_MODIFIED) {
                                sortFolders(state.data)
                            } else {
                                folders.postValue(LoadState.Success(state.data))
                            }
                        }

                        else -> {
                            // Non-success states from the repository reach observers unchanged.
                            folders.postValue(state)
                        }
                    }
                }
            }
        }
    }

    /**
     * sortFolders reads sortMode.value, so the new mode must already be set.
     */
    fun updateSortMode() {
        viewModelScope.launch {
            sortFolders(currentFolders())
        }
    }

    fun updateSortOrder() {
        viewModelScope.launch {
            sortFolders(currentFolders())
        }
    }

    override fun onCleared() {
        // Stops an unfinished load.
        job?.cancel()
    }
}
