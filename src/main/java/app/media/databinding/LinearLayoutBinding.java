/*
 * Binds a layout whose only tracked view is its LinearLayout root, so getRoot and rootView refer
 * to the same object.
 */
package app.media.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding
        implements ViewBinding {

    public final LinearLayout rootView;

    public LinearLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
