/*
 * Holds string resource ids as static final int constants.
 */
package app.resources;

public final class StringRes {
    /**
     * These are ids, not text: the displayed string comes from looking the id up in the resources,
     * so printing a field shows only a number.
     */
    public static final int no = 0x7f1300f1;
    public static final int yes = 0x7f130165;
    public static final int install = 0x7f13009f;
    public static final int app_rating = 0x7f130031;
    public static final int total_rating_count = 0x7f130150;
    public static final int total_download_count = 0x7f13014f;

    public static final int app_long_description = 0x7f13002e;
    public static final int ad = 0x7f13001b;
    /**
     * Whether a string such as remaining_seconds takes format arguments depends on the resource,
     * not on this constant.
     */
    public static final int remaining_seconds = 0x7f130124;

    public static final int confirm_close_rewarded_ad = 0x7f130061;

    public static final int free = 0x7f13008f;
    public static final int something_went_wrong = 0x7f130142;
    public static final int not_sure = 0x7f1300f8;
    public static final int attention = 0x7f130034;
    public static final int are_you_sure = 0x7f130033;
    public static final int target_app_name = 0x7f13014c;
    public static final int close = 0x7f130049;
    public static final int rewarded = 0x7f13012b;
    public static final int no_application_found_to_handle_this_action = 0x7f1300f4;

}
