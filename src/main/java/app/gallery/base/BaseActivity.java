/*
 * Abstract AppCompatActivity subclass whose only addition is a private Integer-to-View map, empty
 * at construction.
 */
package app.gallery.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {
    private final Map<Integer, View> _$_findViewCache = new LinkedHashMap();

    public BaseActivity() {
        super();
    }
}
