/*
 * Holds a default resolution text with a zero second side, and quality 90.
 */
package app.compress.model;

public final class ResolutionDefaults {
    public String defaultResolution = "720x0";
    public int defaultQuality = 90;
}
