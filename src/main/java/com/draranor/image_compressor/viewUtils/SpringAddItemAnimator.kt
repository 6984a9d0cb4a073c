/*
 * Animates RecyclerView item additions with springs and leaves other change types to
 * DefaultItemAnimator. animateAdd makes each new item transparent, shifts it down and queues it in
 * pendingAdditions. runPendingAnimations springs alpha to 1 and translationY to 0, and removes
 * each holder from the queue once its springs start. endAnimation and endAnimations reset and
 * report any holders still queued, so none is left invisible.
 */
package com.draranor.image_compressor.viewUtils

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation.ALPHA
import androidx.dynamicanimation.animation.DynamicAnimation.TRANSLATION_Y
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.animation.SpringGroupEndListener
import com.draranor.image_compressor.animation.spring
import java.util.ArrayList

class SpringAddItemAnimator : DefaultItemAnimator() {
    override fun endAnimations() {
        // Iterating in reverse keeps removeAt(i) from shifting indices that have not been visited
        // yet.
        for (i in pendingAdditions.indices.reversed()) {
            val holder: RecyclerView.ViewHolder = pendingAdditions[i]
            resetViewState(holder.itemView)
            dispatchAddFinished(holder)
            pendingAdditions.removeAt(i)
        }
        super.endAnimations()
    }

    override fun runPendingAnimations() {
        // animateAdd never calls super, so additions never reach the base class and are handled
        // only here.
        super.runPendingAnimations()

        if (!pendingAdditions.isEmpty()) {
            for (i in pendingAdditions.indices.reversed()) {
                val holder: RecyclerView.ViewHolder = pendingAdditions[i]
                val transY = holder.itemView.spring(TRANSLATION_Y, 350f, .6f)

                val alpha = holder.itemView.spring(ALPHA, 100f, 1f)

                SpringGroupEndListener(
                    {
                        // The add is reported only when the Boolean passed to the listener is
                        // false; otherwise the view is reset to full opacity and zero offset.
                        if (!it) {
                            dispatchAddFinished(holder)
                            if (!isRunning()) {
                                dispatchAnimationsFinished()
                            }
                        } else {
                            resetViewState(holder.itemView)
                        }
                    },
                    transY,
                    alpha
                ).run {
                    alpha.animateToFinalPosition(1.0f)
                    transY.animateToFinalPosition(0.0f)
                }


                // Because holders leave the queue once their springs start, isRunning counts only
                // additions that have not started yet, plus the base class's animations.
                pendingAdditions.removeAt(i)
            }
        }
    }

    override fun isRunning(): Boolean {
        return (!pendingAdditions.isEmpty() || super.isRunning())
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        holder.itemView.alpha = 0f
        // An item whose bottom is 300 px starts 100 px below its place.
        holder.itemView.translationY = holder.itemView.bottom / 3f
        pendingAdditions.add(holder)
        return true
    }

    val pendingAdditions = ArrayList<RecyclerView.ViewHolder>()

    fun resetViewState(view: View) {
        view.alpha = 1f
        view.translationY = 0f
    }

    override fun endAnimation(holder: RecyclerView.ViewHolder) {
        holder.itemView.spring(TRANSLATION_Y).start()
        holder.itemView.spring(ALPHA).start()
        // remove returns true only for holders still queued, so only those are reset and reported
        // finished here.
        if (pendingAdditions.remove(holder)) {
            dispatchAddFinished(holder)
            resetViewState(holder.itemView)
        }
        super.endAnimation(holder)
    }
}
