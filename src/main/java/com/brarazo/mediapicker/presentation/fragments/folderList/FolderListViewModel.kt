package com.brarazo.mediapicker.presentation.fragments.folderList

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarazo.mediapicker.data.model.FilterOption
import com.brarazo.mediapicker.data.model.FolderModel
import com.brarazo.mediapicker.domain.common.ResultData
import com.brarazo.mediapicker.domain.constants.AdInterleaver
import com.brarazo.mediapicker.domain.enums.MediaType
import com.brarazo.mediapicker.domain.enums.SortMode
import com.brarazo.mediapicker.domain.enums.SortOrder
import app.ui.factory.localaction.LocalMediaAction
import app.core2.CoroutineErrors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FolderListViewModel(private val getFoldersUserCase: LocalMediaAction) : ViewModel() {

    val folders = MutableLiveData<ResultData<List<FolderModel>>>(ResultData.Idle("Idle"))
    val sortMode = MutableLiveData(AdInterleaver.defaultSortMode)
    val sortOrder = MutableLiveData(AdInterleaver.defaultSortOrder)
    val mediaType = MutableLiveData<MediaType>()

    private var job: Job? = null

    /**
     * Any state other than Success yields an empty list, so re-sorting during progress or after an
     * error publishes an empty Success.
     */
    private fun currentFolders(): List<FolderModel> {
        val currentState = folders.value
        return if (currentState is ResultData.Success) currentState.data else emptyList()
    }

    /**
     * Sorts a copy locally for title and size; sortedWith is stable, so equal keys keep their
     * incoming order.
     */
    private suspend fun sortFolders(unsortedFolders: List<FolderModel>) {
        return withContext(CoroutineErrors.exceptionHandler + Dispatchers.IO) {
            folders.value = ResultData.Progress(true)

            when (sortMode.value) {
                SortMode.BY_TITLE -> {
                    val sortedFolders = if (sortOrder.value == SortOrder.ASC) {
                        // compareValues puts a null title before any non-null one; the descending
                        // branch swaps the arguments instead of reversing the list.
                        unsortedFolders.sortedWith { folder1, folder2 ->
                            compareValues(folder1.title, folder2.title)
                        }
                    } else {
                        unsortedFolders.sortedWith { folder1, folder2 ->
                            compareValues(folder2.title, folder1.title)
                        }
                    }

                    folders.value = ResultData.Success(sortedFolders)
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

                    folders.value = ResultData.Success(sortedFolders)
                }

                SortMode.BY_DATE_MODIFIED -> {
                    // Date order comes from the repository, so this refetches; force is needed
                    // because the state is already Progress and would otherwise make refresh
                    // return early.
                    refresh(true)
                }

                // With no sort mode set, the list is published in the order given.
                null -> folders.value = ResultData.Success(unsortedFolders)
            }
        }
    }

    fun refresh(force: Boolean) {
        // A plain refresh is ignored while a load is showing; force skips this check.
        if (folders.value is ResultData.Progress && !force) {
            return
        }

        // Cancels the previous fetch so only the latest request publishes its result.
        job?.cancel()
        job = viewModelScope.launch {
            withContext(CoroutineErrors.exceptionHandler + Dispatchers.IO) {
                folders.value = ResultData.Progress(true)

                getFoldersUserCase.repository.getFolders(
                    FilterOption(
                        mediaType = mediaType.value,
                        sortMode = sortMode.value,
                        sortOrder = sortOrder.value
                    )
                ).let { state ->
                    when (state) {
                        is ResultData.Success -> {
                            // Date order was already applied by the repository through
                            // FilterOption; other modes are re-sorted here.
                            if (sortMode.value != SortMode.BY_DATE_MODIFIED) {
                                sortFolders(state.data)
                            } else {
                                folders.value = ResultData.Success(state.data)
                            }
                        }

                        else -> {
                            folders.value = state
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-sorts what is already loaded without fetching again, except in date mode.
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
        job?.cancel()
    }
}
