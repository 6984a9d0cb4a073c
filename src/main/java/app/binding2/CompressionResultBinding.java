/*
 * Abstract data-binding holder for a compression result screen. It keeps direct references to the
 * title, size, savings and quality texts, the compress, share, download and close buttons, and a
 * guideline, plus a LoadingViewModel variable. The constructor passes the binding component, root
 * view and local field count to ViewDataBinding and then stores each view.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.loading.LoadingViewModel;

public abstract class CompressionResultBinding extends ViewDataBinding {
    public final MaterialButton compressButton;
    public final TextView compressedSizeText;
    public final ImageButton downloadButton;
    public final Guideline guideline;
    public final TextView infoText;
    /**
     * Not final and not set here, so it stays null until something assigns it.
     */
    public LoadingViewModel mViewModel;
    public final TextView originalSizeText;
    public final TextView qualityLabel;
    public final TextView qualityText;
    public final TextView savingsText;
    public final ImageButton shareButton;
    public final TextView sizeText;
    public final TextView titleText;
    public final ImageButton closeButton;

    /**
     * Views arrive in a different order from the field declarations, so callers must follow this
     * parameter list, not the field order.
     */
    public CompressionResultBinding(Object obj, View view, int i, MaterialButton compressButton, TextView titleText, TextView sizeText, TextView infoText, ImageButton shareButton, ImageButton closeButton, Guideline guideline, TextView originalSizeText, TextView compressedSizeText, TextView savingsText, ImageButton downloadButton, TextView qualityLabel, TextView qualityText) {
        super(obj, view, i);
        this.compressButton = compressButton;
        this.titleText = titleText;
        this.sizeText = sizeText;
        this.infoText = infoText;
        this.shareButton = shareButton;
        this.closeButton = closeButton;
        this.guideline = guideline;
        this.originalSizeText = originalSizeText;
        this.compressedSizeText = compressedSizeText;
        this.savingsText = savingsText;
        this.downloadButton = downloadButton;
        this.qualityLabel = qualityLabel;
        this.qualityText = qualityText;
    }

}
