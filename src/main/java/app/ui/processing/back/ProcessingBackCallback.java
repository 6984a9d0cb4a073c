package app.ui.processing.back;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import com.draranor.image_compressor.screens.processingScreen.ProcessingScreen;

/**
 * Back handler for the processing screen; the press goes either to the fragment back stack or to
 * the view model.
 */
public final class ProcessingBackCallback extends OnBackPressedCallback {
    public final ProcessingScreen screen;

    // Pops the fragment back stack first; otherwise the view model handles the back press.
    @Override
    public void handleOnBackPressed() {
        FragmentManager fragmentManager = this.screen.getParentFragmentManager();
        // An empty back stack means the view model gets the press.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            this.screen.getViewModel().onBackBtnClick();
        }
    }

    public ProcessingBackCallback(ProcessingScreen processingScreen) {
        super(true);
        this.screen = processingScreen;
    }
}
