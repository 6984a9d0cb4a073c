/*
 * Holds the views of a purchase prompt layout: a close ImageButton, title, message and purchase
 * texts, and a Material rewarded-ad button. The constructor passes the binding component, root and
 * local field count to ViewDataBinding and stores each view once; no variables are declared.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractPurchaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final android.widget.TextView messageText;
    /**
     * purchaseText is typed as a plain TextView; PurchaseBinding fills it from the view with id
     * purchaseBtn.
     */
    @NonNull
    public final android.widget.TextView purchaseText;
    @NonNull
    public final com.google.android.material.button.MaterialButton rewardedAdButton;
    @NonNull
    public final android.widget.TextView titleText;

    // binding constructor
    public AbstractPurchaseBinding(@Nullable Object bindingComponent,
                                      @NonNull View root, int localFieldCount
            , android.widget.ImageButton closeButtonArg
            , android.widget.TextView messageTextArg
            , android.widget.TextView purchaseTextArg
            , com.google.android.material.button.MaterialButton rewardedAdButtonArg
            , android.widget.TextView titleTextArg

    ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButtonArg;
        this.messageText = messageTextArg;
        this.purchaseText = purchaseTextArg;
        this.rewardedAdButton = rewardedAdButtonArg;
        this.titleText = titleTextArg;


    }
}
