/*
 * Holds mutable defaults: three attempts, plus target and minimum size strings.
 */
package app.compress.model;

public final class CompressionLimits {
    public int maxAttempts = 3;
    public String targetSize = "500kb";
    public String minSize = "100Kb";
}
