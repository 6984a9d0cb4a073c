/*
 * Holds color resource ids as static final int constants, for use wherever an Android color
 * resource id is expected.
 */
package app.resources;

public final class ColorRes {

    /**
     * These are compile-time constants, so their values are copied into the code that reads them,
     * and changing one requires recompiling its users.
     */
    public static final int white = 0x7f060358;
    public static final int yellow = 0x7f06035a;
    public static final int black = 0x7f0600af;
    public static final int transparent = 0x7f06033e;


    public static final int gray = 0x7f060121;

    public static final int colorPrimary = 0x7f0600cf;
    public static final int colorPrimaryDark = 0x7f0600d0;
    public static final int colorAccent = 0x7f0600ce;

    public static final int btn_action_color = 0x7f0600c3;
    public static final int btn_action_secondary_color = 0x7f0600c4;
    public static final int text_primary_color = 0x7f060338;
    public static final int text_secondary_color = 0x7f060339;
    public static final int text_tertiary_color = 0x7f06033a;

    public static final int ad_background_color = 0x7f0600a7;
    public static final int drawable_fill_color = 0x7f06010e;
}
