/*
 * Holds the chosen compression quality as observable data, starting at 90.
 */
package app.ui.quality;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class QualityViewModel extends ViewModel {
    public final MutableLiveData<Integer> quality = new MutableLiveData<>(90);

    /**
     * setValue must be called on the main thread.
     */
    public final void setQuality(int i) {
        this.quality.setValue(Integer.valueOf(i));
    }
}
