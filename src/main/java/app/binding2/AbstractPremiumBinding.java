/*
 * Holds the views of a premium screen layout: an app bar LinearLayout, app name and premium texts,
 * close and premium icon ImageViews, and a purchase RecyclerView. It declares no binding
 * variables; the constructor only passes the binding component, root and local field count to
 * ViewDataBinding and keeps each view in a final field for callers to use directly.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractPremiumBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout appBarLayout;
    @NonNull
    public final android.widget.TextView appNameText;
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.ImageView premiumIcon;
    @NonNull
    public final android.widget.TextView premiumText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView purchaseList;

    // binding constructor
    public AbstractPremiumBinding(@Nullable Object bindingComponent,
                                     @NonNull View root, int localFieldCount
            , android.widget.LinearLayout appBarLayoutArg
            , android.widget.TextView appNameTextArg
            , android.widget.ImageView closeButtonArg
            , android.widget.ImageView premiumIconArg
            , android.widget.TextView premiumTextArg
            , androidx.recyclerview.widget.RecyclerView purchaseListArg

    ) {
        // Java requires super to run first, so the view fields are assigned only after
        // ViewDataBinding is set up.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayoutArg;
        this.appNameText = appNameTextArg;
        this.closeButton = closeButtonArg;
        this.premiumIcon = premiumIconArg;
        this.premiumText = premiumTextArg;
        this.purchaseList = purchaseListArg;


    }
}
