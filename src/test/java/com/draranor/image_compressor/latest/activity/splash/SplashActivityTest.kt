/*
 * Drives the splash screen under Robolectric's paused main looper, moving its clock by fixed
 * amounts to check what the screen starts and when. Each test launches the activity with a
 * launcher-style MAIN intent, idles the looper, then checks the next started activity, whether the
 * activity is finishing, or the dialog it shows. After each test the config's minimum version,
 * which one test raises, is set back.
 */
package com.draranor.image_compressor.latest.activity.splash

import android.content.Intent
import android.os.Looper
import app.image.compressor.config.RemoteConfig
import app.picker.dialog.InfoDialogFragment
import com.draranor.image_compressor.latest.activity.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * Builds the activity with the same MAIN intent the launcher sends, and setup takes it through
     * create, start and resume.
     */
    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()

    @After
    fun restoreDefaults() {
        // Sets min_app_version back to 106 so the raised value from the update-dialog test does
        // not stay on the config object for later tests.
        RemoteConfig.instance.remoteConfig.setDefaultsAsync(mapOf<String, Any>("min_app_version" to 106))
    }

    @Test
    fun opensHomeAfterTheSplashDelay() {
        val splash = launch().get()
        // Nothing may start within 1400 ms, and Home must have started by 1600 ms, which puts the
        // splash delay between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400))
        assertNull(shadowOf(splash).nextStartedActivity)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aSplashOverARunningTaskClosesAndStartsNothing() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN))
        // Marks the activity as not the task root before setup, as when the splash is launched
        // over an existing task.
        shadowOf(controller.get()).setIsTaskRoot(false)
        val splash = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun aTooOldVersionGetsTheUpdateDialogInstead() {
        // through the app's config, which reads its resource defaults first
        RemoteConfig.instance.remoteConfig.setDefaultsAsync(mapOf<String, Any>("min_app_version" to 107))
        val splash = launch().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // The dialog is found under the tag "TAG". It must not be cancelable, must offer Update,
        // and no activity may start behind it.
        val dialog = splash.supportFragmentManager.findFragmentByTag("TAG") as InfoDialogFragment
        assertFalse(dialog.isCancelable)
        assertEquals("Update", dialog.binding.positiveButton.text.toString())
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
