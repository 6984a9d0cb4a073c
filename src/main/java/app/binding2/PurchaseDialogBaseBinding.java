/*
 * Abstract holder for a purchase dialog with a close button, title, message, a purchase button and
 * a rewarded-ad button, the last two being LinearLayouts; a subclass maps them from the inflated
 * layout.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PurchaseDialogBaseBinding extends ViewDataBinding {


    public final ImageButton closeButton;
    public final TextView messageText;
    public final LinearLayout purchaseButton;
    public final LinearLayout rewardedAdButton;

    public final TextView titleText;

    /**
     * Argument order is close, message, purchase, rewarded ad, title, which differs from the field
     * order.
     */
    public PurchaseDialogBaseBinding(Object obj, View view, int fieldCount,
                                     ImageButton imageButton, TextView textView, LinearLayout linearLayout,
                                     LinearLayout linearLayout2, TextView textView2) {
        super(obj, view, fieldCount);
        this.closeButton = imageButton;
        this.messageText = textView;
        this.purchaseButton = linearLayout;
        this.rewardedAdButton = linearLayout2;
        this.titleText = textView2;
    }

}
