/*
 * Holds id values as static final int constants. Every value is distinct, so one field can be told
 * apart from another by value at run time.
 */
package app.resources;

public final class IdRes {

    /**
     * Each value is a constant expression, so the compiler copies it into any class that reads it;
     * a changed value only reaches those classes once they are recompiled.
     */
    public static final int totalRatingTxtView = 0x7f0a0357;
    public static final int ratingTxtView = 0x7f0a0276;
    public static final int ratingBar = 0x7f0a0275;
    public static final int downloadCountTxtView = 0x7f0a0118;
    public static final int view = 0x7f0a037d;
    /**
     * An id held as an int carries no type, so passing it where a layout or string id is expected
     * still compiles.
     */
    public static final int tv_ad_status = 0x7f0a036c;

    public static final int appShortDesTxtView = 0x7f0a0078;
    public static final int appDesTxtView = 0x7f0a0075;
    public static final int appNameTxtView = 0x7f0a0077;
    public static final int iconImageView = 0x7f0a018f;
    /**
     * Being ints, these can serve as case labels in a switch over an id, which only compiles while
     * no two values collide.
     */
    public static final int btn_positive = 0x7f0a00a0;
    public static final int tv_message = 0x7f0a036e;
    public static final int btn_neutral = 0x7f0a009f;
    public static final int btn_negative = 0x7f0a009e;
    public static final int bannerImageView = 0x7f0a0088;
    public static final int blurredView = 0x7f0a0090;
    public static final int tv_title = 0x7f0a0370;
    public static final int cardView = 0x7f0a00af;
    public static final int barrier2 = 0x7f0a008a;
    public static final int actCancelBtn = 0x7f0a0030;
    public static final int actInstallBtn = 0x7f0a0031;
    public static final int gln_vertical_95 = 0x7f0a0168;
    public static final int gln_vertical_25 = 0x7f0a0167;
    public static final int description_container = 0x7f0a0106;
    public static final int cv_install = 0x7f0a00f8;
    public static final int cv_ad_status = 0x7f0a00f5;
    /**
     * The guideline fields are not declared in numeric order by name, so find one by its name
     * rather than by its position.
     */
    public static final int guideline10 = 0x7f0a0170;
    public static final int guideline9 = 0x7f0a017d;
    public static final int guideline8 = 0x7f0a017c;
    public static final int guideline7 = 0x7f0a017b;
    public static final int guideline6 = 0x7f0a017a;
    public static final int guideline5 = 0x7f0a0179;
    public static final int guideline4 = 0x7f0a0178;
    public static final int guideline3 = 0x7f0a0177;
    public static final int guideline13 = 0x7f0a0173;
    public static final int guideline12 = 0x7f0a0172;
    public static final int guideline11 = 0x7f0a0171;
    public static final int cv_icon_image = 0x7f0a00f7;
    public static final int cv_close = 0x7f0a00f6;
    public static final int ad_holder_bottom = 0x7f0a0060;
    public static final int ib_close_ad = 0x7f0a018d;
    public static final int root_cross_ad = 0x7f0a0290;
    public static final int guideline15 = 0x7f0a0175;
    public static final int guideline14 = 0x7f0a0174;
    public static final int guideline18 = 0x7f0a0176;
    public static final int tv_ad_attr = 0x7f0a036b;
    public static final int iv_left_arrow = 0x7f0a01af;
    public static final int slider_dots = 0x7f0a02d6;
    public static final int view_pager = 0x7f0a0382;
    public static final int iv_right_arrow = 0x7f0a01b0;
    public static final int imageView9 = 0x7f0a019c;
}
