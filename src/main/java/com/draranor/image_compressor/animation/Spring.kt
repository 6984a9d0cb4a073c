/*
 * Gives each view one cached SpringAnimation per animated property, held in a map under the
 * spring_animations tag.
 */
package com.draranor.image_compressor.animation

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.draranor.image_compressor.R

/**
 * The view's spring for the property, created once and kept on the view, so a later call (for
 * example from endAnimation) reaches the running one. It rests at the property's current value
 * until animateToFinalPosition moves it.
 */
fun View.spring(
    property: DynamicAnimation.ViewProperty,
    stiffness: Float = SpringForce.STIFFNESS_MEDIUM,
    damping: Float = SpringForce.DAMPING_RATIO_NO_BOUNCY
): SpringAnimation {
    // The tag holds only this map, so the unchecked cast matches what setTag stored.
    @Suppress("UNCHECKED_CAST")
    val springs = getTag(R.id.spring_animations) as? MutableMap<DynamicAnimation.ViewProperty, SpringAnimation>
        ?: HashMap<DynamicAnimation.ViewProperty, SpringAnimation>().also { setTag(R.id.spring_animations, it) }
    // getOrPut builds the spring only on the first call for a property, so stiffness and damping
    // passed later are ignored for it.
    return springs.getOrPut(property) {
        SpringAnimation(this, property).setSpring(
            SpringForce(property.getValue(this)).setStiffness(stiffness).setDampingRatio(damping)
        )
    }
}
