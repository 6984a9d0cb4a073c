/*
 * Abstract holder for a layout with a LottieAnimationView and a caption TextView; a subclass maps
 * both from the inflated tree and passes them in.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieViewBaseBinding extends ViewDataBinding {


    public final LottieAnimationView lottieView;
    public final TextView captionText;


    public LottieViewBaseBinding(Object obj, View view, int fieldCount,
                                 LottieAnimationView lottieAnimationView, TextView textView) {
        super(obj, view, fieldCount);
        this.lottieView = lottieAnimationView;
        this.captionText = textView;
    }

}
