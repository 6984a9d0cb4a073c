/*
 * Persists a selection off the main thread: run returns at once while an IO coroutine passes the
 * list as varargs to replaceSelectedFiles; a null list writes nothing.
 */
package com.draranor.image_compressor

import app.compressor.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SubmitListTask(private val selected: ArrayList<ImageFile>?, private val viewModel: SharedViewModel) {
    fun run(){
        CoroutineScope(Dispatchers.IO).launch {
            async {
                selected?.let {
                    viewModel.repository.dao.replaceSelectedFiles(
                        *it.toTypedArray())
                }
            }
        }
    }
}
