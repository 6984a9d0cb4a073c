/*
 * Holds layout resource ids as static final int constants.
 */
package app.resources;

public final class LayoutRes {

    public static final int cp_layout_dialog_confirm = 0x7f0d002a;

    /**
     * The numbered variants are separate constants with distinct values, so choosing among them by
     * number means mapping each number to its field, for example with an array or a switch.
     */
    public static final int cross_banner_ad_1 = 0x7f0d002b;
    public static final int cross_interstitial_ad_1 = 0x7f0d002c;

    public static final int cross_interstitial_ad_2 = 0x7f0d002d;
    public static final int cross_interstitial_ad_3 = 0x7f0d002e;
    public static final int cross_interstitial_ad_4 = 0x7f0d002f;
    public static final int cross_interstitial_ad_5 = 0x7f0d0030;
    public static final int cross_interstitial_ad_6 = 0x7f0d0031;

    public static final int cross_native_ad_1 = 0x7f0d0032;
    public static final int cross_native_ad_2 = 0x7f0d0033;
    public static final int cross_native_ad_3 = 0x7f0d0034;
    public static final int cross_native_ad_4 = 0x7f0d0035;

    public static final int layout_interstitial_ad_activity = 0x7f0d007e;
    public static final int layout_rewarded_ad_activity = 0x7f0d007f;


}
