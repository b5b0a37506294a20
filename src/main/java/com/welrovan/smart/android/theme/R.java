package com.welrovan.smart.android.theme;

public final class R {
    public static final class attr {
        public static final int layoutManager = 2130771968;
        public static final int lottie_autoPlay = 2130771974;
        public static final int lottie_cacheStrategy = 2130771981;
        public static final int lottie_colorFilter = 2130771982;
        public static final int lottie_enableMergePathsForKitKatAndAbove = 2130771980;
        public static final int lottie_fileName = 2130771972;
        public static final int lottie_imageAssetsFolder = 2130771978;
        public static final int lottie_loop = 2130771975;
        public static final int lottie_progress = 2130771979;
        public static final int lottie_rawRes = 2130771973;
        public static final int lottie_repeatCount = 2130771977;
        public static final int lottie_repeatMode = 2130771976;
        public static final int lottie_scale = 2130771983;
        public static final int reverseLayout = 2130771970;
        public static final int spanCount = 2130771969;
        public static final int stackFromEnd = 2130771971;

        public attr() {
        }
    }

    public static final class color {
        public static final int ripple_color = 2131099648;

        public color() {
        }
    }

    public static final class dimen {
        public static final int action_button_content_margin = 2130968586;
        public static final int action_button_margin = 2130968587;
        public static final int action_button_size = 2130968585;
        public static final int action_menu_radius = 2130968588;
        public static final int action_menu_radius_ = 2130968589;
        public static final int activity_horizontal_margin = 2130968579;
        public static final int activity_vertical_margin = 2130968580;
        public static final int design_tab_scrollable_min_width = 2130968584;
        public static final int header_height = 2130968592;
        public static final int imageview_height = 2130968582;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2130968576;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2130968578;
        public static final int item_touch_helper_swipe_escape_velocity = 2130968577;
        public static final int min_header_height = 2130968593;
        public static final int status_bar_size = 2130968583;
        public static final int sub_action_button_content_margin = 2130968591;
        public static final int sub_action_button_size = 2130968590;
        public static final int tab_height = 2130968581;

        public dimen() {
        }
    }

    public static final class drawable {
        public static final int button_action = 2130837575;
        public static final int download_button_sel = 2130837579;
        public static final int empty_cover = 2130837580;
        public static final int empty_screen = 2130837581;
        public static final int empty_state = 2130837582;
        public static final int ic_info_outline = 2130837585;
        public static final int ic_launcher = 2130837586;
        public static final int ic_launcher_home = 2130837587;
        public static final int ic_theme_apply_icon = 2130837588;
        public static final int ic_theme_back = 2130837589;
        public static final int ic_theme_delete = 2130837590;
        public static final int ic_theme_download = 2130837591;
        public static final int ic_theme_google_play = 2130837592;
        public static final int ic_theme_more = 2130837593;
        public static final int ic_theme_rateus = 2130837594;
        public static final int ic_theme_share = 2130837595;
        public static final int launcher_banner = 2130837598;
        public static final int round_dialog_bg = 2130837626;
        public static final int shadow = 2130837631;

        public drawable() {
        }
    }

    public static final class id {
        public static final int ad_loading = 2131034131;
        public static final int btn_back = 2131034121;
        public static final int btn_info = 2131034122;
        public static final int btn_more = 2131034126;
        public static final int content = 2131034120;
        public static final int dialog_negative = 2131034146;
        public static final int dialog_positive = 2131034144;
        public static final int dialog_title = 2131034145;
        public static final int frame_fullview = 2131034127;
        public static final int frame_fullview_inner = 2131034129;
        public static final int im_play_store = 2131034142;
        public static final int im_theme_dl = 2131034139;
        public static final int im_theme_thumb = 2131034138;
        public static final int image = 2131034147;
        public static final int image_blur = 2131034128;
        public static final int image_promo = 2131034143;
        public static final int iconTabViewLayout = 2131034148;
        public static final int item_btn = 2131034137;
        public static final int item_theme_downloads = 2131034134;
        public static final int item_theme_name = 2131034133;
        public static final int item_theme_rating = 2131034136;
        public static final int item_theme_ratingbar = 2131034135;
        public static final int item_touch_helper_previous_elevation = 2131034112;
        public static final int lottie_layer_name = 2131034113;
        public static final int main = 2131034119;
        public static final int none = 2131034116;
        public static final int overlay = 2131034125;
        public static final int pc_themes_detail = 2131034132;
        public static final int recyclerView = 2131034124;
        public static final int restart = 2131034114;
        public static final int reverse = 2131034115;
        public static final int strong = 2131034117;
        public static final int textTabViewLayout = 2131034149;
        public static final int theme_downloads = 2131034141;
        public static final int title_detail = 2131034123;
        public static final int tv_theme_name = 2131034140;
        public static final int vp_themes_detail = 2131034130;
        public static final int weak = 2131034118;

        public id() {
        }
    }

    public static final class layout {
        public static final int activity_theme_details = 2130903040;
        public static final int adapter_item_detail = 2130903041;
        public static final int adapter_item_empty = 2130903042;
        public static final int adapter_item_theme = 2130903043;
        public static final int dialog_about_theme = 2130903044;
        public static final int dialog_install_launcher = 2130903045;
        public static final int item_pager_full_item = 2130903046;
        public static final int layoutsplash = 2130903047;
        public static final int tab_layout = 2130903048;

        public layout() {
        }
    }

    public static final class string {
        public static final int btn_apply = 2131165187;
        public static final int btn_apply_theme = 2131165192;
        public static final int btn_applied_theme = 2131165196;
        public static final int btn_browse_more = 2131165186;
        public static final int btn_download_launcher = 2131165184;
        public static final int btn_download_now = 2131165195;
        public static final int btn_install = 2131165207;
        public static final int btn_install_later = 2131165194;
        public static final int btn_rate_theme = 2131165185;
        public static final int btn_update_theme = 2131165193;
        public static final int empty_themes = 2131165199;
        public static final int launcher_info = 2131165202;
        public static final int launcher_info1 = 2131165208;
        public static final int launcher_name = 2131165203;
        public static final int menu_rate = 2131165205;
        public static final int menu_share = 2131165206;
        public static final int menu_uninstall = 2131165204;
        public static final int reset_btn_no = 2131165201;
        public static final int reset_btn_yes = 2131165200;
        public static final int reset_theme_message = 2131165189;
        public static final int reset_theme_title = 2131165188;
        public static final int share_ = 2131165191;
        public static final int share_launcher = 2131165198;
        public static final int share_launcher_theme = 2131165197;
        public static final int theme_info1 = 2131165209;
        public static final int theme_name = 2131165190;
        public static final int theme_related_themes = 2131165210;

        public string() {
        }
    }

    public static final class style {
        public static final int BaseTheme = 2131230720;
        public static final int ThemeListTheme = 2131230721;

        public style() {
        }
    }

    public static final class styleable {
        public static final int LottieAnimationView_lottie_autoPlay = 2;
        public static final int LottieAnimationView_lottie_cacheStrategy = 9;
        public static final int LottieAnimationView_lottie_colorFilter = 10;
        public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 8;
        public static final int LottieAnimationView_lottie_fileName = 0;
        public static final int LottieAnimationView_lottie_imageAssetsFolder = 6;
        public static final int LottieAnimationView_lottie_loop = 3;
        public static final int LottieAnimationView_lottie_progress = 7;
        public static final int LottieAnimationView_lottie_rawRes = 1;
        public static final int LottieAnimationView_lottie_repeatCount = 5;
        public static final int LottieAnimationView_lottie_repeatMode = 4;
        public static final int LottieAnimationView_lottie_scale = 11;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;
        public static final int[] LottieAnimationView = new int[]{2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983};
        public static final int[] RecyclerView = new int[]{16842948, 2130771968, 2130771969, 2130771970, 2130771971};

        public styleable() {
        }
    }

}
