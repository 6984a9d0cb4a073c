package app.media.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds a bar with a single MaterialButton. getRoot returns its LinearLayout root.
 */
public final class ButtonBarBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final MaterialButton actionButton;


    public ButtonBarBinding(LinearLayout rootView,
                            MaterialButton actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
