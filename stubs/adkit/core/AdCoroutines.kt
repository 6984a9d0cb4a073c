// Stand-in for the ad kit's coroutine context (not served here): a supervisor so one failed ad task cancels no other.
package adkit.core

import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

object AdCoroutines {
    val baseContext: CoroutineContext = SupervisorJob()
}
