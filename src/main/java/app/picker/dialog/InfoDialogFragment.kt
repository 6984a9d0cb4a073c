/*
 * Exposes the info dialog to Kotlin through newInstance with default arguments. Every value goes
 * on to InfoDialogBase.Companion.newInstance with defaults 0, so no bit overrides anything. The
 * defaults that apply are the Kotlin ones: no button texts, cancelable, no colors and no
 * callbacks.
 */
package app.picker.dialog

/**
 * The info dialog as its Kotlin callers create it: newInstance with named, defaulted arguments.
 */
class InfoDialogFragment : InfoDialogBase() {
    companion object {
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
        ): InfoDialogFragment = InfoDialogBase.Companion.newInstance(
            InfoDialogBase.Companion, title, message, positiveText, negativeText, isCancelable,
            positiveColor, negativeColor, onPositiveClick, onNegativeClick, 0
        )
    }
}
