/*
 * AppComponent implements this, so MainActivity's injection call lands on that one shared object.
 */
package app.binding;

import com.draranor.image_compressor.MainActivity;

/**
 * What the activity's component does for MainActivity: sets its injected members.
 */
public interface ActivityComponent {
    void inject(MainActivity activity);
}
