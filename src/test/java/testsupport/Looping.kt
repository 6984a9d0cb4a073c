/*
 * Polls a condition between main-looper drains, sleeping 10 ms per try and failing after 3000
 * tries.
 */
package testsupport

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds, giving background work (Dispatchers.IO) time to finish. */
fun idleUntil(done: () -> Boolean) {
    repeat(3000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not reached")
}
