/*
 * Holds drawable resource ids as static int constants.
 */
package app.resources;

public final class DrawableRes {

    /**
     * A plain int gives no type check, so passing one of these where a color or string id is
     * expected still compiles.
     */
    public static final int ic_direct_download = 0x7f0800cf;

    public static final int icon_placeholder = 0x7f08010d;
    public static final int ic_baseline_close_24 = 0x7f0800af;
    public static final int ic_baseline_arrow_forward_ios_24 = 0x7f0800aa;
    public static final int ic_baseline_arrow_back_ios_new_24 = 0x7f0800a5;
    public static final int ic_rounded_circle_12 = 0x7f0800fe;
    public static final int ic_person = 0x7f0800f6;
    public static final int banner_16_9 = 0x7f080064;
    public static final int ic_star_fill_24 = 0x7f080104;
    /**
     * These values are constant expressions, so switch statements may use them as case labels.
     */
    public static final int rounded_background = 0x7f080150;
    public static final int rounded_border_transparent_8 = 0x7f080151;
    public static final int rounded_corner_8 = 0x7f080154;
    public static final int bottom_rounded_corner_background_4 = 0x7f08006d;
    public static final int bottom_left_rounded_corner_background_8 = 0x7f08006b;
    public static final int bottom_right_rounded_corner_background_8 = 0x7f08006c;
}
