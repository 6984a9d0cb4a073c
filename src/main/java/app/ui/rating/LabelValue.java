/*
 * Immutable pair of a display label and its value.
 */
package app.ui.rating;

public class LabelValue {
    public final String label, value;
    public LabelValue(String label, String value){
        this.label = label;
        this.value = value;
    }
}
