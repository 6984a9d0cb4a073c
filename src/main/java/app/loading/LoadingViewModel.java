/*
 * Holds a loading flag as LiveData that starts at false. setLoading writes it with setValue, which
 * LiveData requires to be called on the main thread.
 */
package app.loading;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.MutableLiveData;

public final class LoadingViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loadingState;

    public LoadingViewModel() {
        this.loadingState = new MutableLiveData<>(Boolean.valueOf(false));
    }

    public final void setLoading(boolean loading) {
        this.loadingState.setValue(loading);
    }
}
