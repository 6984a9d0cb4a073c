package app.picker.dialog

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.binding2.DialogButtonsBinding
import com.draranor.image_compressor.R
import com.google.android.material.button.MaterialButton

/**
 * A dialog with an optional title, message and two buttons. Each part is hidden when its argument
 * string is absent.
 */
class InfoDialogFragment : DialogFragment() {
    var positiveAction: (() -> Unit)? = null
    var negativeAction: (() -> Unit)? = null
    lateinit var binding: DialogButtonsBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no bundle, the title, message and both buttons are all hidden.
        val arguments = arguments
        val title = arguments?.getString("title")
        if (title != null) binding.titleText.text = title else binding.titleText.visibility = View.GONE

        val message = arguments?.getString("message")
        if (message != null) binding.messageText.text = message else binding.messageText.visibility = View.GONE

        // Only values above zero are applied. As ARGB ints, colors with alpha 0x80 or more are
        // negative and are ignored.
        val positiveColor = arguments?.getInt("pos_action_color", 0) ?: 0
        if (positiveColor > 0) binding.positiveButton.setTextColor(positiveColor)
        val negativeColor = arguments?.getInt("neg_action_color", 0) ?: 0
        if (negativeColor > 0) binding.negativeButton.setTextColor(negativeColor)

        val positiveText = arguments?.getString("pos_action")
        if (positiveText != null) binding.positiveButton.text = positiveText else binding.positiveButton.visibility = View.GONE

        val negativeText = arguments?.getString("neg_action")
        if (negativeText != null) binding.negativeButton.text = negativeText else binding.negativeButton.visibility = View.GONE

        // Both buttons get listeners even when they are hidden.
        binding.positiveButton.setOnClickListener { onPositiveClick(this, it) }
        binding.negativeButton.setOnClickListener { onNegativeClick(this, it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This is skipped when the fragment has no dialog, and it runs before the layout is
        // inflated.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.rounded_corner_4dp)

        val view = inflater.inflate(R.layout.info_dialog, container, false)
        binding = DialogButtonsBinding(
            view as ConstraintLayout,
            view.findViewById<TextView>(R.id.title)!!,
            view.findViewById<MaterialButton>(R.id.negativeBtn)!!,
            view.findViewById<MaterialButton>(R.id.positiveBtn)!!,
            view.findViewById<TextView>(R.id.message)!!
        )
        return binding.rootLayout
    }

    companion object {
        /**
         * Dismisses before the positive action. Any exception from either call is swallowed, so a
         * failing action gives no visible error.
         */
        @JvmStatic
        fun onPositiveClick(fragment: InfoDialogFragment, view: View?) {
            try {
                Log.d("cancelDebug", "clicked at: " + System.currentTimeMillis())
                fragment.dismissAllowingStateLoss()
                fragment.positiveAction?.invoke()
            } catch (ignored: Exception) {
            }
        }

        /** Works like onPositiveClick but runs the negative action and logs nothing. */
        @JvmStatic
        fun onNegativeClick(fragment: InfoDialogFragment, view: View?) {
            try {
                fragment.dismissAllowingStateLoss()
                fragment.negativeAction?.invoke()
            } catch (ignored: Exception) {
            }
        }

        /** Title and message are stored as passed, and null hides them. */
        fun newInstance(
            title: String?,
            message: String?,
            positiveText: String? = null,
            negativeText: String? = null,
            isCancelable: Boolean = true,
            positiveColor: Int? = null,
            negativeColor: Int? = null,
            onPositiveClick: (() -> Unit)? = null,
            onNegativeClick: (() -> Unit)? = null
        ): InfoDialogFragment {
            val fragment = InfoDialogFragment()
            fragment.arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
                putString("pos_action", positiveText)
                putString("neg_action", negativeText)
                positiveColor?.let { putInt("pos_action_color", it) }
                negativeColor?.let { putInt("neg_action_color", it) }
            }
            fragment.positiveAction = onPositiveClick
            fragment.negativeAction = onNegativeClick
            fragment.isCancelable = isCancelable
            return fragment
        }
    }
}
