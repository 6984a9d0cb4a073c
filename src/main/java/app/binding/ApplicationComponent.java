/*
 * Implemented by AppComponent, where the application's inject method has an empty body.
 */
package app.binding;

import com.draranor.image_compressor.CustomApplication;

/**
 * What the application's component does for the application: sets its injected members.
 */
public interface ApplicationComponent {
    void inject(CustomApplication application);
}
