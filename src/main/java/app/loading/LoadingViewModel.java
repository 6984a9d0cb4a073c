package app.loading;

import androidx.lifecycle.ViewModel;

import e.u.g0;

public final class LoadingViewModel extends ViewModel {
    public final g0<Boolean> loadingState;

    public LoadingViewModel() {
        // loadingState starts at false until setLoading is first called.
        this.loadingState = new g0<>(Boolean.valueOf(false));
    }

    public final void setLoading(boolean loading) {
        this.loadingState.j(loading);
    }
}
