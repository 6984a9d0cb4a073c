package app.ui.processing.back;

import com.draranor.image_compressor.screens.processingScreen.ProcessingScreen;

import e.a.l_2;
import e.q.d.a;

import java.util.ArrayList;

/**
 * Back handler for the processing screen; the press goes either to the fragment back stack or to
 * the view model.
 */
public final class ProcessingBackCallback extends l_2 {
    public final ProcessingScreen screen;

    // Pops the fragment back stack first; otherwise the view model handles the back press.
    @Override
    public void a() {
        ArrayList<a> backStack = this.screen.M().d_4;
        // A null back stack counts as empty, so the view model gets the press.
        if ((backStack != null ? backStack.size() : 0) > 0) {
            this.screen.M().X();
        } else {
            this.screen.getViewModel().onBackPressed();
        }
    }

    public ProcessingBackCallback(ProcessingScreen processingScreen) {
        super(true);
        this.screen = processingScreen;
    }
}
