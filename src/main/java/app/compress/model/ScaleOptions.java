/*
 * Holds mutable scaling settings: a mode number, a percentage string and a quality.
 */
package app.compress.model;

public final class ScaleOptions {
    public int scaleMode = 1;
    public String percentage = "50%";
    public int quality = 70;

    public final void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
