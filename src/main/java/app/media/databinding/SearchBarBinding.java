/*
 * Binds a search bar: a LinearLayout root holding a clear button and a frame that wraps the text
 * input, each exposed as a final field.
 */
package app.media.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding
        implements ViewBinding {

    public final LinearLayout rootView;

    public final ImageButton clearButton;

    public final FrameLayout searchFrame;

    public final EditText searchInput;

    /**
     * Fields are assigned in argument order and never change, so the binding always points at the
     * views it was built with.
     */
    public SearchBarBinding(LinearLayout rootView,
                            ImageButton clearButton,
                            FrameLayout searchFrame,
                            EditText searchInput) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.searchFrame = searchFrame;
        this.searchInput = searchInput;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
