/*
 * Builds and shows modal dialogs whose title and message are small HTML fragments rendered by
 * HtmlCompat in legacy mode. Titles are tinted with one accent colour and bodies are black; where
 * a second message is given, it is bolded and placed above the first with a line break. The
 * AlertDialog variants use the app's CustomAlertDialogTheme, and the Material variants use the
 * default Material builder. Every Ok button runs the supplied positiveAction before cancelling the
 * dialog. Each call shows its dialog at once and returns no handle to it.
 */
package com.draranor.image_compressor

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Locale

object CustomExtensions {

    /**
     * Two-message dialog: the title is lowercased, message2 sits bold above message1, and a Cancel
     * button is added only when the combined text is short.
     */
    @SuppressLint("ResourceAsColor", "PrivateResource")
    fun withAlert(
        context: Context,
        title: String?,
        message1: String,
        message2: String,
        icon: Int,
        isCancelable: Boolean,
        positiveAction: () -> Unit = {}
    ) {
        val builder = AlertDialog.Builder(context, R.style.CustomAlertDialogTheme)

        // Counts characters of the raw strings before any markup is added, with a null title
        // counting as 0. Example: 12 + 30 + 20 = 62 is under 70, so Cancel is added; 40 + 20 + 15
        // = 75 gets only Ok.
        val textLength=(title?.length ?: 0) + message1?.length!! +
                message2?.length!!
        builder.setCancelable(isCancelable)
        // A zero id means no icon; any other value is passed on as a drawable resource.
        if(icon !=0){
            builder.setIcon(icon)

        }
        var mTitle ="<font color=#3e6ae1>" + title?.lowercase() + "</font>"
        var message3 ="<font color=#000000>" + message1 + "</font>"
        var messageFullOne ="<font color=#000000><b>" + message2 + "</b></font>"

        builder.setTitle(HtmlCompat.fromHtml(mTitle, HtmlCompat.FROM_HTML_MODE_LEGACY))
        builder.setMessage(HtmlCompat.fromHtml(messageFullOne+"<br>"+message3, HtmlCompat.FROM_HTML_MODE_LEGACY))
        builder.setPositiveButton("Ok") { dialog, _ ->
            positiveAction()
            dialog.cancel()
        }

        // short texts leave room for a cancel button
        if(textLength<70){
            builder.setNegativeButton(
                "CANCEL"
            ) { dialog, _ ->
                dialog.cancel()
            }
        }


        builder.show()
    }

    /**
     * Single-message variant: the title keeps its original case, and Cancel is always offered.
     */
    @SuppressLint("ResourceAsColor", "PrivateResource")
    fun withAlert(
        context: Context,
        title: String?,
        message: String,
        icon: Int,
        isCancelable: Boolean,
        positiveAction: () -> Unit = {}
    ) {
        val builder = AlertDialog.Builder(context, R.style.CustomAlertDialogTheme)
        builder.setCancelable(isCancelable)
        if(icon !=0){
            builder.setIcon(icon)
        }
        var message1 ="<font color=#000000>" + message + "</font>"
        var mTitle ="<font color=#3e6ae1>" + title + "</font>"
        builder.setTitle(HtmlCompat.fromHtml(mTitle, HtmlCompat.FROM_HTML_MODE_LEGACY))
        builder.setMessage(HtmlCompat.fromHtml(message1, HtmlCompat.FROM_HTML_MODE_LEGACY))
        builder.setPositiveButton("Ok") { dialog, _ ->
            positiveAction()
            dialog.cancel()
        }
        builder.setNegativeButton(
            "CANCEL"
        ) { dialog, _ -> dialog.cancel() }



        builder.show()
    }

    /**
     * Material dialog with two messages: the title is uppercased in the default locale, message2
     * is bolded above message, and there is only an OK button.
     */
    @SuppressLint("ResourceAsColor", "PrivateResource")
    fun withMaterialAlert(
        context: Context,
        title: String?,
        message: String,
        message2: String,
        icon: Int,
        isCancelable: Boolean,
        positiveAction: () -> Unit = {}
    ) {
        val alertTitle = "<font color='#3e6ae1'>" + title?.uppercase(Locale.getDefault()) + "</font>"
        val alertMessage = "<font color=#000000>" + message + "</font>"
        val alertMessage2 = "<font color=#000000><b>" + message2 + "</b></font>"
        MaterialAlertDialogBuilder(context)
            .setTitle(HtmlCompat.fromHtml(alertTitle, HtmlCompat.FROM_HTML_MODE_LEGACY))
            .setIcon(icon)
            .setMessage(HtmlCompat.fromHtml(alertMessage2+ "<br>"+alertMessage, HtmlCompat.FROM_HTML_MODE_LEGACY))
            .setCancelable(isCancelable)
            .setPositiveButton("OK") { dialog, _ ->
                positiveAction()
                dialog.cancel()
            }.show()
    }

    /**
     * Single-message Material dialog with a lowercased title and only an Ok button.
     */
    @SuppressLint("ResourceAsColor", "PrivateResource")
    fun withMaterialAlert(
        context: Context,
        title: String?,
        message: String,
        icon: Int,
        isCancelable: Boolean,
        positiveAction: () -> Unit = {}
    ) {
        val alertTitle = "<font color='#3e6ae1'>" + title?.lowercase() + "</font>"
        val alertMessage = "<font color=#000000>" + message + "</font>"
        MaterialAlertDialogBuilder(context)
            .setTitle(HtmlCompat.fromHtml(alertTitle, HtmlCompat.FROM_HTML_MODE_LEGACY))
            .setIcon(icon)
            .setMessage(HtmlCompat.fromHtml(alertMessage, HtmlCompat.FROM_HTML_MODE_LEGACY))
            .setCancelable(isCancelable)
            .setPositiveButton("Ok") { dialog, _ ->
                positiveAction()
                dialog.cancel()
            }.show()
    }

    /**
     * Uses a fixed Warning title with a red, bold italic notice below it, shrunk two levels, that
     * the image will be overwritten. The dialog is always cancelable and has a Cancel button.
     */
    @SuppressLint("ResourceAsColor", "ResourceType")
    fun withWarningAlert(
        context: Context,
        message: String,
        positiveAction: () -> Unit = {}
    ) {
        val builder = AlertDialog.Builder(context, R.style.CustomAlertDialogTheme)
        builder.setCancelable(true)
        var message1 ="<font color=#000000>" + message + "</font>"
        var mTitle ="<font color=#3e6ae1> Warning</font>"
        // The newline characters inside this markup are plain whitespace to the HTML parser; only
        // the br tag starts a new line.
        mTitle += "<br><small><small>\n" +
                "    <b><i>\n" +
                "        <font color=#CC0000>" +
                "Image will be overwritten.\n" +
                "</font>" +
                "    </i></b>\n" +
                "</small></small>";
        builder.setTitle(HtmlCompat.fromHtml(mTitle, HtmlCompat.FROM_HTML_MODE_LEGACY))
        builder.setMessage(HtmlCompat.fromHtml(message1, HtmlCompat.FROM_HTML_MODE_LEGACY))
        builder.setPositiveButton("Ok") { dialog, _ ->
            positiveAction()
            dialog.cancel()
        }
        builder.setNegativeButton(
            "CANCEL"
        ) { dialog, _ -> dialog.cancel() }
        builder.show()
    }

    /**
     * Same warning layout, but with one small level, the ic_alert icon, and message3 in bold as
     * the body.
     */
    @SuppressLint("ResourceAsColor", "PrivateResource")
    fun withWarningAlert(
        context: Context,
        message1: String,
        message3: String,
        positiveAction: () -> Unit = {}
    ) {
        val builder = AlertDialog.Builder(context, R.style.CustomAlertDialogTheme)
        builder.setCancelable(true)
        builder.setIcon(R.drawable.ic_alert)
        var message ="<font color=#000000><b>" + message3 + "</b></font>"
        var mTitle ="<font color=#3e6ae1> Warning</font>"
        mTitle += "<br><small>\n" +
                "    <b><i>\n" +
                "        <font color=#CC0000>" +
                "Image will be overwritten.\n" +
                "</font>" +
                "    </i></b>\n" +
                "</small>";
        builder.setTitle(HtmlCompat.fromHtml(mTitle, HtmlCompat.FROM_HTML_MODE_LEGACY))
        builder.setMessage(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY))
        builder.setPositiveButton("Ok") { dialog, _ ->
            positiveAction()
            dialog.cancel()
        }
        builder.setNegativeButton(
            "CANCEL"
        ) { dialog, _ -> dialog.cancel() }
        builder.show()
    }
}
