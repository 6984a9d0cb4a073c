/*
 * Runs the contextual action bar that appears while output images are being selected in
 * OutputsActivity. Creating the mode stores it on the activity, and the menu items pass share,
 * delete and select-all on to the activity's methods. Deleting waits for the user to confirm in a
 * dialog. Destroying the mode clears all the selection state.
 */
package com.draranor.image_compressor.latest.activity.outputs

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import app.picker.dialog.InfoDialogFragment
import app.compressor.model.ImageFile
import com.draranor.image_compressor.R

class ActionModeCallback(val activity: OutputsActivity) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu?): Boolean {
        mode.menuInflater.inflate(R.menu.output_batch_action_menu, menu)
        activity.apply {
            // Kept on the activity so that deleteImages can finish this mode after a delete
            // completes.
            actionMode = mode
        }
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return true
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when(item?.itemId) {
            R.id.actionShare -> {
                activity.shareSelected()
            }
            R.id.actionDelete -> {
                InfoDialogFragment.newInstance(
                    "Warning",
                    "Are you sure? want to delete selected files?",
                    activity.getString(R.string.delete),
                    activity.getString(R.string.cancel),
                    onPositiveClick = {activity.deleteImages()}).show(activity.supportFragmentManager, "TAG")
            }
            R.id.actionSelectAll -> {
                // Every image in the adapter's list is passed and folder entries are skipped. If
                // all of them are already selected, toggleSelection deselects them; otherwise it
                // adds the missing ones.
                activity.toggleSelection(
                    activity.adapter.items.filterIsInstance<ImageFile>().toMutableList()
                )
            }
        }

        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        // Runs when the mode is dismissed or finished. Resetting the flag lets the next long press
        // start a new mode, and the empty list clears the checked items.
        activity.selectionMode = false
        activity.selectedImages.value = mutableListOf()
        activity.actionMode = null
    }
}
