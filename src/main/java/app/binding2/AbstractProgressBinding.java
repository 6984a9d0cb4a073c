/*
 * Holds the two loading views as public fields and forwards the binding component, root and
 * observed-field count to ViewDataBinding. The subclass supplies the views and does all of the
 * binding.
 */
package app.binding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the loading binding: a progress bar and its text.
 */
public abstract class AbstractProgressBinding extends ViewDataBinding {
    @NonNull
    public final TextView pbText;
    @NonNull
    public final ProgressBar progressBar;

    public AbstractProgressBinding(Object bindingComponent, View root, int localFieldCount, TextView pbText,
                                   ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.pbText = pbText;
        this.progressBar = progressBar;
    }
}
