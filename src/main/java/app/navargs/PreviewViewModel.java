/*
 * Declares a view model with no state or methods of its own.
 */
package app.navargs;

import androidx.lifecycle.ViewModel;

public final class PreviewViewModel extends ViewModel {
}
