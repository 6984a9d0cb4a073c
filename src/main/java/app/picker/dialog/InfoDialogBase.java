/*
 * Shows a dialog whose texts, button colors and cancelability come from a Bundle built by
 * Companion.newInstance, while the click callbacks are kept in fields. onCreateView sets a rounded
 * window background, inflates info_dialog and builds the binding. onViewCreated then fills or
 * hides each part from the arguments and wires both buttons. A click always dismisses first and
 * then runs the stored callback. The callbacks live only in fields, not in the Bundle, so after
 * the system recreates the fragment from its arguments the fields are null and its buttons only
 * dismiss.
 */
package app.picker.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.draranor.image_compressor.R;

import app.binding2.DialogButtonsBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A dialog with an optional title, message and two buttons. Each part is hidden when its argument
 * string is absent. InfoDialogFragment is the class to use; it adds the Kotlin-style newInstance.
 */
public class InfoDialogBase extends DialogFragment {
   /**
    * Holds the static newInstance. It is built once here with a null marker.
    */
   public static final InfoDialogBase.Companion Companion = new InfoDialogBase.Companion(null);
   /**
    * Read at click time, after dismissing. Null means the button only dismisses.
    */
   public Function0<Unit> positiveAction;
   public Function0<Unit> negativeAction;
   /**
    * Set only by onCreateView, once all four views are found. Every later access goes through
    * getBinding.
    */
   public DialogButtonsBinding binding;
   public Map<Integer, View> viewCache;

   public InfoDialogBase() {
      this.viewCache = new LinkedHashMap<>();
   }

   /**
    * Dismisses before the positive action. Any exception from either call is swallowed, so a
    * failing action gives no visible error.
    */
   public static final void onPositiveClick(InfoDialogBase fragment, View view) {
      try {
         Log.d("cancelDebug", "clicked at: " + System.currentTimeMillis());
         // dismissAllowingStateLoss also closes the dialog after the host has saved its state,
         // where a plain dismiss would throw.
         fragment.dismissAllowingStateLoss();
         Function0<Unit> action = fragment.positiveAction;
         if (action != null) {
            action.invoke();
         }
      } catch (Exception ignored) {
      }
   }

   /**
    * Works like onPositiveClick but runs the negative action and logs nothing.
    */
   public static final void onNegativeClick(InfoDialogBase fragment, View view) {
      try {
         fragment.dismissAllowingStateLoss();
         Function0<Unit> action = fragment.negativeAction;
         if (action != null) {
            action.invoke();
         }
      } catch (Exception ignored) {
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.viewCache.clear();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // The arguments are read again before each lookup. With no bundle, the title, message and
      // both buttons are all hidden.
      Bundle arguments = this.getArguments();
      // getString returns null both for a missing key and for a key stored as null. Example: title
      // "Delete?", message null, positive "Yes" and negative null show the title and positive
      // button and hide the message and negative button.
      if ((arguments != null ? arguments.getString("title") : null) != null) {
         TextView titleText = this.getBinding().titleText;
         arguments = this.getArguments();
         titleText.setText(arguments != null ? arguments.getString("title") : null);
      } else {
         // The hidden view also takes no layout space.
         this.getBinding().titleText.setVisibility(View.GONE);
      }

      arguments = this.getArguments();
      if ((arguments != null ? arguments.getString("message") : null) != null) {
         TextView messageText = this.getBinding().messageText;
         arguments = this.getArguments();
         messageText.setText(arguments != null ? arguments.getString("message") : null);
      } else {
         this.getBinding().messageText.setVisibility(View.GONE);
      }

      arguments = this.getArguments();
      if (arguments != null) {
         // Only values above zero are applied. As ARGB ints, colors with alpha 0x80 or more are
         // negative and are ignored.
         int color = arguments.getInt("pos_action_color", 0);
         if (color > 0) {
            this.getBinding().positiveButton.setTextColor(color);
         }
      }

      arguments = this.getArguments();
      if (arguments != null) {
         int color = arguments.getInt("neg_action_color", 0);
         if (color > 0) {
            this.getBinding().negativeButton.setTextColor(color);
         }
      }

      arguments = this.getArguments();
      if ((arguments != null ? arguments.getString("pos_action") : null) != null) {
         Button positiveButton = this.getBinding().positiveButton;
         arguments = this.getArguments();
         positiveButton.setText(arguments != null ? arguments.getString("pos_action") : null);
      } else {
         this.getBinding().positiveButton.setVisibility(View.GONE);
      }

      arguments = this.getArguments();
      if ((arguments != null ? arguments.getString("neg_action") : null) != null) {
         Button negativeButton = this.getBinding().negativeButton;
         arguments = this.getArguments();
         negativeButton.setText(arguments != null ? arguments.getString("neg_action") : null);
      } else {
         this.getBinding().negativeButton.setVisibility(View.GONE);
      }

      // Both buttons get listeners even when they are hidden.
      this.getBinding().positiveButton.setOnClickListener(clicked -> onPositiveClick(this, clicked));
      // The lambdas capture this fragment, so the static handlers read the callback fields at
      // click time rather than when the listeners are set.
      this.getBinding().negativeButton.setOnClickListener(clicked -> onNegativeClick(this, clicked));
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // This is skipped when the fragment has no dialog, and it runs before the layout is
      // inflated.
      Dialog dialog = this.getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.rounded_corner_4dp);
         }
      }

      // The view is returned unattached, as onCreateView requires.
      View view = inflater.inflate(R.layout.info_dialog, container, false);
      // missingId follows the lookup in progress, so the exception names the first required view
      // absent from the layout.
      int missingId = R.id.message;
      TextView messageText = (TextView) view.findViewById(R.id.message);
      if (messageText != null) {
         missingId = R.id.negativeBtn;
         MaterialButton negativeButton = (MaterialButton) view.findViewById(R.id.negativeBtn);
         if (negativeButton != null) {
            missingId = R.id.positiveBtn;
            MaterialButton positiveButton = (MaterialButton) view.findViewById(R.id.positiveBtn);
            if (positiveButton != null) {
               missingId = R.id.title;
               TextView titleText = (TextView) view.findViewById(R.id.title);
               if (titleText != null) {
                  // The binding is created only when all four views are found. Otherwise
                  // getBinding stays null, and onViewCreated would fail.
                  this.binding = new DialogButtonsBinding((ConstraintLayout) view, titleText, negativeButton, positiveButton, messageText);
                  // Returns the inflated root, now also held by the binding as rootLayout. A root
                  // that is not a ConstraintLayout fails the cast just above.
                  return this.getBinding().rootLayout;
               }
            }
         }
      }

      // Example: a layout with message and negativeBtn but no positiveBtn reaches here with
      // missingId set to R.id.positiveBtn, so the message ends with that id's resource name.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * A plain getter with no null check. It is valid from a successful onCreateView onward.
    */
   public final DialogButtonsBinding getBinding() {
      return this.binding;
   }

   /**
    * Only holds newInstance, and the constructor ignores its marker argument.
    */
   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }

      // Each set bit of defaults marks an argument that falls back to its default value.
      public static InfoDialogFragment newInstance(InfoDialogBase.Companion companion, String title, String message, String positiveText, String negativeText, boolean cancelable, Integer positiveColor, Integer negativeColor, Function0 onPositive, Function0 onNegative, int defaults) {
         // Title and message have no default bit. They are stored as passed, and null hides them.
         if ((defaults & 4) != 0) {
            positiveText = null;
         }

         // Example: defaults 12 (4 | 8) clears both button texts and so hides both buttons,
         // whatever texts were passed.
         if ((defaults & 8) != 0) {
            negativeText = null;
         }

         if ((defaults & 16) != 0) {
            cancelable = true;
         }

         // Bits 128 and 256 drop the callbacks, so those buttons then only dismiss.
         Function0 positiveCallback = (defaults & 128) != 0 ? null : onPositive;
         Function0 negativeCallback = (defaults & 256) != 0 ? null : onNegative;

         InfoDialogFragment fragment = new InfoDialogFragment();
         Bundle arguments = new Bundle();
         // putString with a null value still writes the key. onViewCreated reads it back as null
         // and hides that part.
         arguments.putString("title", title);
         arguments.putString("message", message);
         arguments.putString("pos_action", positiveText);
         arguments.putString("neg_action", negativeText);
         // Example: a null positiveColor writes no key, so onViewCreated's getInt yields 0 and the
         // button keeps its layout color.
         if (positiveColor != null) arguments.putInt("pos_action_color", positiveColor);
         if (negativeColor != null) arguments.putInt("neg_action_color", negativeColor);
         fragment.setArguments(arguments);
         fragment.positiveAction = positiveCallback;
         fragment.negativeAction = negativeCallback;
         // Set on the fragment because a new fragment may have no dialog yet. The dialog branch
         // only covers one that already exists.
         fragment.setCancelable(cancelable);
         Dialog dialog = fragment.getDialog();
         if (dialog != null) {
            dialog.setCancelable(cancelable);
         }

         return fragment;
      }
   }
}
