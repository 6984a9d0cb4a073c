/*
 * Holds observable original and compressed sizes as display strings starting at "0", and whether
 * to show a banner, true by default.
 */
package app.ui.result;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class CompressionResultViewModel extends ViewModel {
    public final MutableLiveData<String> compressedSize = new MutableLiveData<>("0");
    public final MutableLiveData<String> originalSize = new MutableLiveData<>("0");
    public final MutableLiveData<Boolean> showBanner = new MutableLiveData<>(true);
}
