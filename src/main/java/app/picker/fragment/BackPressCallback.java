/*
 * Back handler that returns the picker's pager to its first page, or, when already on that page,
 * steps aside for the activity's default back action.
 */
package app.picker.fragment;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
   public final MediaPickerFragment2 fragment;

   public BackPressCallback(MediaPickerFragment2 fragment) {
      super(true);
      this.fragment = fragment;
   }

   @Override
   public void handleOnBackPressed() {
      if (this.fragment.getBinding().viewPager.getCurrentItem() > 0) {
         this.fragment.getBinding().viewPager.setCurrentItem(0);
      } else {
         // It is disabled first so that the activity's own back handling does not route the same
         // press back to this callback.
         this.setEnabled(false);
         ComponentActivity activity = this.fragment.getActivity();
         if (activity != null) {
            activity.onBackPressed();
         }
      }

   }
}
