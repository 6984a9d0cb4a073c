/*
 * Table of int view ids. RatingDialog passes these to findViewById after inflating its layout and
 * reads only star1 to star5, dialog_title, give_five_star, ratingbtn and icon. Each value has to
 * match an id in that layout, otherwise findViewById returns null and the dialog's later calls on
 * the view fail with a NullPointerException.
 */
package app.ui.rating;

public final class ViewIds {
    public static final int action_bar = 2131361851;

    public static final int action_bar_activity_content = 2131361852;

    public static final int action_bar_container = 2131361853;

    public static final int action_bar_root = 2131361854;

    public static final int action_bar_spinner = 2131361855;

    public static final int action_bar_subtitle = 2131361856;

    public static final int action_bar_title = 2131361857;

    public static final int action_container = 2131361858;

    public static final int action_context_bar = 2131361859;

    public static final int action_divider = 2131361861;

    public static final int action_image = 2131361863;

    public static final int action_menu_divider = 2131361864;

    public static final int action_menu_presenter = 2131361865;

    public static final int action_mode_bar = 2131361866;

    public static final int action_mode_bar_stub = 2131361867;

    public static final int action_mode_close_button = 2131361868;

    public static final int action_text = 2131361877;

    public static final int actions = 2131361879;

    public static final int activity_chooser_view_content = 2131361880;

    public static final int add = 2131361893;

    public static final int alertTitle = 2131361896;

    public static final int arrow = 2131361914;

    public static final int async = 2131361916;

    public static final int blocking = 2131361935;

    public static final int bottom = 2131361938;

    public static final int buttonPanel = 2131361953;

    public static final int cancel_button = 2131361965;

    public static final int check1 = 2131361978;

    public static final int check2 = 2131361979;

    public static final int check3 = 2131361980;

    public static final int check4 = 2131361981;

    public static final int checkbox = 2131361985;

    public static final int chronometer = 2131361992;

    public static final int content = 2131362018;

    public static final int contentPanel = 2131362019;

    public static final int custom = 2131362033;

    public static final int customPanel = 2131362034;

    public static final int decor_content_parent = 2131362047;

    public static final int default_activity_button = 2131362048;

    /**
     * Looked up as titleView, whose text updateRating changes for each rating.
     */
    public static final int dialog_title = 2131362063;

    public static final int edit_query = 2131362090;

    public static final int end = 2131362097;

    public static final int expand_activities_button = 2131362104;

    public static final int expanded_menu = 2131362105;

    public static final int forever = 2131362133;

    /**
     * Looked up as messageView, the line under the title that updateRating rewrites along with it.
     */
    public static final int give_five_star = 2131362145;

    public static final int gone = 2131362153;

    public static final int group_divider = 2131362156;

    public static final int home = 2131362181;
    /**
     * Looked up as iconView, which shows the moodIcons entry for the current rating.
     */
    public static final int icon = 2131362190;

    public static final int icon_group = 2131362193;

    public static final int image = 2131362198;

    public static final int info = 2131362212;

    public static final int invisible = 2131362214;

    public static final int italic = 2131362216;

    public static final int left = 2131362233;

    public static final int line1 = 2131362238;

    public static final int line3 = 2131362239;

    public static final int listMode = 2131362241;

    public static final int list_item = 2131362242;

    public static final int message = 2131362281;
    public static final int messageBox = 2131362282;

    public static final int multiply = 2131362317;

    public static final int none = 2131362341;

    public static final int normal = 2131362342;

    public static final int notification_background = 2131362344;

    public static final int notification_main_column = 2131362345;

    public static final int notification_main_column_container = 2131362346;

    public static final int otherCheck = 2131362360;

    public static final int packed = 2131362367;

    public static final int parent = 2131362369;

    public static final int parentPanel = 2131362370;

    public static final int percent = 2131362378;

    public static final int progress_circular = 2131362404;

    public static final int progress_horizontal = 2131362405;

    public static final int radio = 2131362419;

    public static final int rating = 2131362420;
    /**
     * Looked up as rateButton, whose click handler routes the rating and whose label depends on
     * the threshold.
     */
    public static final int ratingbtn = 2131362424;

    public static final int right = 2131362442;

    public static final int right_icon = 2131362445;

    public static final int right_side = 2131362446;

    public static final int screen = 2131362465;

    public static final int scrollIndicatorDown = 2131362467;

    public static final int scrollIndicatorUp = 2131362468;

    public static final int scrollView = 2131362469;

    public static final int search_badge = 2131362476;

    public static final int search_bar = 2131362477;

    public static final int search_button = 2131362478;

    public static final int search_close_btn = 2131362479;

    public static final int search_edit_frame = 2131362480;

    public static final int search_go_btn = 2131362481;

    public static final int search_mag_icon = 2131362482;

    public static final int search_plate = 2131362483;

    public static final int search_src_text = 2131362484;

    public static final int search_voice_btn = 2131362485;

    public static final int select_dialog_listview = 2131362492;

    public static final int shortcut = 2131362506;

    public static final int spacer = 2131362534;

    public static final int split_action_bar = 2131362539;

    public static final int spread = 2131362540;

    public static final int spread_inside = 2131362541;

    public static final int src_atop = 2131362544;

    public static final int src_in = 2131362545;

    public static final int src_over = 2131362546;

    /**
     * The five star ids fill starButtons slots 1 to 5 in order, and each slot's StarClickListener
     * uses that index as its rating. Swapping two of these values would swap which star sets which
     * rating.
     */
    public static final int star1 = 2131362548;

    public static final int star2 = 2131362549;

    public static final int star3 = 2131362550;

    public static final int star4 = 2131362551;

    /**
     * The last star; tapping it sets rating 5, the only value that takes the positive path under
     * the default threshold.
     */
    public static final int star5 = 2131362552;

    public static final int start = 2131362553;

    public static final int submenuarrow = 2131362571;

    public static final int submit_area = 2131362573;

    public static final int submit_btn = 2131362574;

    public static final int tabMode = 2131362583;

    public static final int tag_transition_group = 2131362595;

    public static final int tag_unhandled_key_event_manager = 2131362596;

    public static final int tag_unhandled_key_listeners = 2131362597;

    public static final int text = 2131362603;

    public static final int text2 = 2131362604;

    public static final int textSpacerNoButtons = 2131362606;

    public static final int textSpacerNoTitle = 2131362607;

    public static final int time = 2131362624;
    public static final int title = 2131362625;

    public static final int titleDividerNoCustom = 2131362626;

    public static final int title_template = 2131362627;

    public static final int top = 2131362643;

    public static final int topPanel = 2131362646;

    public static final int uniform = 2131362679;

    public static final int up = 2131362681;

    public static final int wrap = 2131362706;

    public static final int wrap_content = 2131362707;

}
