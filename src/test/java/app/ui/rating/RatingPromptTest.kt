/*
 * Launches `HomeActivity` with the rating prompt and checks how the prompt reacts to stars. At
 * three stars the rate button leads to a `FeedbackDialog`, whose checked options and message are
 * sent on through a chooser intent. Tapping the star already rated lowers the rating by one.
 */
package app.ui.rating

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.draranor.image_compressor.latest.activity.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RatingPromptTest {
    private lateinit var home: HomeActivity

    /**
     * The `show_rating` extra makes the home screen show the prompt. Idling the main looper lets
     * the posted dialog appear, so it is the latest dialog.
     */
    private fun showPrompt(): RatingDialog {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .putExtra("show_rating", true)
        home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as RatingDialog
    }

    @Test
    fun threeStarsOpenTheFeedbackDialog() {
        val rating = showPrompt()
        // Tapping the third star sets the rating to 3 and labels the button "Rate".
        rating.findViewById<View>(ViewIds.star3)!!.performClick()
        assertEquals(3, rating.rating)
        assertEquals("Rate", rating.rateButton.text.toString())
        // At this rating the press closes the prompt and opens the feedback dialog instead; idling
        // lets the new dialog show.
        rating.rateButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(rating.isShowing)
        val feedback = ShadowDialog.getLatestDialog() as FeedbackDialog
        assertTrue(feedback.isShowing)
        // the listener's options are offered as check boxes
        val options = rating.listener.options
        // The check boxes are filled from `listener.options` in order, so the first box shows the
        // first option's label.
        assertTrue(options.isNotEmpty())
        val first = feedback.findViewById<CheckBox>(ViewIds.check1)!!
        assertEquals(options[0].label, first.text.toString())

        // submit hands the checked options and the message on
        first.isChecked = true
        // Message text typed by the user, appended after the checked labels.
        feedback.findViewById<EditText>(ViewIds.messageBox)!!.setText("too slow on big files")
        feedback.findViewById<View>(ViewIds.submit_btn)!!.performClick()
        // Submit starts a chooser whose `EXTRA_INTENT` holds the message intent.
        val sent = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The text is the checked labels followed by a newline and the message, for example
        // "<label>\ntoo slow on big files".
        assertEquals(options[0].label + "\ntoo slow on big files", sent.getStringExtra(Intent.EXTRA_TEXT))
        assertFalse(feedback.isShowing)
    }

    @Test
    fun tappingTheRatedStarAgainStepsDown() {
        val rating = showPrompt()
        // Five stars change the button to "Rate on google play".
        rating.findViewById<View>(ViewIds.star5)!!.performClick()
        assertEquals("Rate on google play", rating.rateButton.text.toString())
        // Tapping the rated star again steps down from 5 to 4.
        rating.findViewById<View>(ViewIds.star5)!!.performClick()
        assertEquals(4, rating.rating)
    }
}
