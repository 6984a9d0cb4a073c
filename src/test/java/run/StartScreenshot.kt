/*
 * Launches an activity under Robolectric outside the normal test run and saves a picture of what
 * it shows. main sets system properties and runs the class through JUnitCore. start chooses the
 * intent, then advances the main looper and real time together in 100 ms steps, switching to any
 * activity started along the way. At the end it draws the last activity's decor view into a PNG.
 * startActivity builds each activity from the class named by its intent's component.
 */
package run

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Starts the program in its host, Robolectric: the launcher activity of the manifest, or the
 * activity named by -Dstart.activity, lets the main looper run for -Dstart.millis, follows each
 * activity that the app starts, and writes a PNG of what shows to -Dstart.png.
 * Run by `main` (see README); its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartScreenshot {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // A value starting with "." is taken relative to the package, so ".MainActivity" becomes
        // packageName + ".MainActivity". A blank or unset property falls back to the manifest's
        // launcher intent, and a missing one throws.
        val intent = System.getProperty("start.activity")?.takeIf { it.isNotBlank() }?.let {
            Intent().setClassName(context, if (it.startsWith(".")) context.packageName + it else it)
        } ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        var activity: Activity = startActivity(intent)
        val millis = System.getProperty("start.millis", "4000").toLong()
        var waited = 0L
        // Each pass moves the looper clock by 100 ms, so the default 4000 ms takes 40 passes. Only
        // the newest activity is checked for starts, and a started one replaces it.
        while (waited < millis) {
            // the clock of the main looper and real time both go on, for work on other threads
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            waited += 100
            // nextStartedActivity takes the next queued start intent off the shadow. With none
            // queued, the loop just keeps waiting.
            val next = shadowOf(activity).nextStartedActivity ?: continue
            activity = startActivity(next)
        }
        // Runs whatever is still posted so the drawn frame shows the final state.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // A zero width or height is raised to 1 because createBitmap rejects zero dimensions.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("start.png", "target/start.png")).absoluteFile
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Showing ${activity.javaClass.name}; screenshot: $out")
    }

    private fun startActivity(intent: Intent): Activity {
        // The intent must name an explicit component. Its class is loaded by name and must be an
        // Activity subclass, or the cast throws.
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        println("Starting ${type.name}")
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Set before JUnitCore starts the Robolectric runner. The first argument, if given,
            // becomes start.activity.
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            args.getOrNull(0)?.let { System.setProperty("start.activity", it) }
            val result = JUnitCore.runClasses(StartScreenshot::class.java)
            result.failures.forEach { println(it.trace) }
            // Exits with 0 only when the run succeeded, after printing each failure's stack trace.
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
