/*
 * ViewModel holding settings screen state as LiveData: quality as text and an enabled flag.
 */
package app.settings;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SettingsViewModel extends ViewModel {

    public final MutableLiveData<String> quality;

    public MutableLiveData<Boolean> enabled;

    public SettingsViewModel() {
        // Starts with quality "100" and enabled true, so observers get a value as soon as they
        // subscribe.
        this.quality = new MutableLiveData<String>("100");
        this.enabled = new MutableLiveData<Boolean>(true);
    }
}
