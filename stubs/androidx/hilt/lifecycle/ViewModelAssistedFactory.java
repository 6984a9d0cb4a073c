// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel's ViewModelAssistedFactory: builds one view model type from a SavedStateHandle.
package androidx.hilt.lifecycle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public interface ViewModelAssistedFactory<T extends ViewModel> {
    T create(SavedStateHandle handle);
}
