/*
 * Launches each job in a new scope tied to no lifecycle; the returned Job is the only way to
 * cancel it.
 */
package com.inverse.core.async

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs work off the main thread; ioThenMain hands the result back on the main thread.
 */
object Coroutines {

    fun <T> ioThenMain(work: suspend () -> T?, callback: (T?) -> Unit): Job =
        CoroutineScope(Dispatchers.Main).launch {
            val data = withContext(Dispatchers.IO) { work() }
            callback(data)
        }

    /**
     * Returns at once, like OnIo; it does not wait for work.
     */
    fun OnIoSync(work: suspend () -> Unit): Job = OnIo(work)

    fun OnIo(work: suspend () -> Unit): Job =
        CoroutineScope(Dispatchers.IO).launch { work() }
}
