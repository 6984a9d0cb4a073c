package app.animation;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Calls {@code onEnd} once every given spring has ended, passing whether any of them was canceled.
 */
public final class SpringGroupEndListener {
  /**
   * Each spring gets its own end listener, and the group keeps them in listeners until they fire.
   * With no springs nothing is ever registered, so onEnd is never called.
   */
  public SpringGroupEndListener(Function1<? super Boolean, Unit> onEnd,
                                SpringAnimation... springs) {
    Intrinsics.checkNotNullParameter(onEnd, "onEnd");
    Intrinsics.checkNotNullParameter(springs, "springs");
    SpringGroupEndListener group = this;
    this.listeners = new ArrayList<DynamicAnimation.OnAnimationEndListener>(springs.length);
    int length = springs.length;
    int index = 0;
    while (index < length) {
      SpringAnimation spring = springs[index];
      DynamicAnimation.OnAnimationEndListener listener = new DynamicAnimation.OnAnimationEndListener() {
        @Override
        public void onAnimationEnd(DynamicAnimation<? extends DynamicAnimation<?>> animation,
                          boolean canceled,
                          float value,
                          float velocity) {
          // Detach from the animation; the library clears the listener's slot rather than
          // removing it, so the list's indices stay put while it may still be iterated.
          animation.removeEndListener(this);
          // OR-ed in, so one canceled spring marks the whole group as canceled.
          group.cancelled |= canceled;
          group.listeners.remove(this);
          // Only the last spring to end triggers onEnd, and it triggers it once.
          if (group.listeners.isEmpty()) onEnd.invoke(group.cancelled);
        }
      };
      spring.addEndListener(listener);
      group.listeners.add(listener);
      index++;
    }
  }
  
  public boolean cancelled;
  
  public final ArrayList<DynamicAnimation.OnAnimationEndListener> listeners;
}
