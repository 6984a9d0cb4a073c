/*
 * Holds a compression settings item and its callback as two mutable public fields.
 */
package app.config;

import app.ui.callback.CompressionCallback;
import app.compress.result.CompressionItem;

public final class CompressionInputs {
    public CompressionItem settings;
    public CompressionCallback callback;
}
