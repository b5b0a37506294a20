package com.welrovan.smart.chocolate.theme;

public final class R {
    public static final class attr {
        public static final int layoutManager=0x7f010000;
        public static final int lottie_autoPlay=0x7f010006;
        public static final int lottie_cacheStrategy=0x7f01000d;
        public static final int lottie_colorFilter=0x7f01000e;
        public static final int lottie_enableMergePathsForKitKatAndAbove=0x7f01000c;
        public static final int lottie_fileName=0x7f010004;
        public static final int lottie_imageAssetsFolder=0x7f01000a;
        public static final int lottie_loop=0x7f010007;
        public static final int lottie_progress=0x7f01000b;
        public static final int lottie_rawRes=0x7f010005;
        public static final int lottie_repeatCount=0x7f010009;
        public static final int lottie_repeatMode=0x7f010008;
        public static final int lottie_scale=0x7f01000f;
        public static final int reverseLayout=0x7f010002;

        public static final int spanCount=0x7f010001;
        public static final int stackFromEnd=0x7f010003;

    }
    public static final class color {
        public static final int ripple_color=0x7f060000;


    }
    public static final class dimen {
        public static final int action_button_content_margin=0x7f04000a;
        public static final int action_button_margin=0x7f04000b;
        public static final int action_button_size=0x7f040009;
        public static final int action_menu_radius=0x7f04000c;
        public static final int action_menu_radius_=0x7f04000d;
        public static final int activity_horizontal_margin=0x7f040003;
        public static final int activity_vertical_margin=0x7f040004;
        public static final int design_tab_scrollable_min_width=0x7f040008;
        public static final int header_height=0x7f040010;
        public static final int imageview_height=0x7f040006;
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f040000;
        public static final int item_touch_helper_swipe_escape_max_velocity=0x7f040002;
        public static final int item_touch_helper_swipe_escape_velocity=0x7f040001;

        public static final int min_header_height=0x7f040011;
        public static final int status_bar_size=0x7f040007;
        public static final int sub_action_button_content_margin=0x7f04000f;
        public static final int sub_action_button_size=0x7f04000e;
        public static final int tab_height=0x7f040005;
    }
    public static final class drawable {
        public static final int app_allapps=0x7f020000;
        public static final int app_amazon=0x7f020001;
        public static final int app_amazonprime=0x7f020002;
        public static final int app_bbm=0x7f020003;
        public static final int app_bookmyshow=0x7f020004;
        public static final int app_browser=0x7f020005;
        public static final int app_calculator=0x7f020006;
        public static final int app_calender=0x7f020007;
        public static final int app_camera=0x7f020008;
        public static final int app_clean_master=0x7f020009;
        public static final int app_clock=0x7f02000a;
        public static final int app_cmm_torch=0x7f02000b;
        public static final int app_contact=0x7f02000c;
        public static final int app_download=0x7f02000d;
        public static final int app_email=0x7f02000e;
        public static final int app_esfilemgr=0x7f02000f;
        public static final int app_facebook=0x7f020010;
        public static final int app_filecommander=0x7f020011;
        public static final int app_filemanager=0x7f020012;
        public static final int app_firefox=0x7f020013;
        public static final int app_flashlight=0x7f020014;
        public static final int app_flipkart=0x7f020015;
        public static final int app_folder=0x7f020016;
        public static final int app_fxfilemgr=0x7f020017;
        public static final int app_gallery=0x7f020018;
        public static final int app_google=0x7f020019;
        public static final int app_google_chrome=0x7f02001a;
        public static final int app_google_gmail=0x7f02001b;
        public static final int app_google_maps=0x7f02001c;
        public static final int app_google_music=0x7f02001d;
        public static final int app_google_photos=0x7f02001e;
        public static final int app_google_play=0x7f02001f;
        public static final int app_google_play_games=0x7f020020;
        public static final int app_google_plus=0x7f020021;
        public static final int app_google_youtube=0x7f020022;
        public static final int app_hotstar=0x7f020023;
        public static final int app_imo=0x7f020024;
        public static final int app_instagram=0x7f020025;
        public static final int app_launcher_setting=0x7f020026;
        public static final int app_launcher_theme=0x7f020027;
        public static final int app_line=0x7f020028;
        public static final int app_message=0x7f020029;
        public static final int app_messenger=0x7f02002a;
        public static final int app_music=0x7f02002b;
        public static final int app_mxplayer=0x7f02002c;
        public static final int app_netflix=0x7f02002d;
        public static final int app_oifilemgr=0x7f02002e;
        public static final int app_opera_browser=0x7f02002f;
        public static final int app_paytm=0x7f020030;
        public static final int app_phone=0x7f020031;
        public static final int app_pinterest=0x7f020032;
        public static final int app_power_saver=0x7f020033;
        public static final int app_radio=0x7f020034;
        public static final int app_record=0x7f020035;
        public static final int app_shareit=0x7f020036;
        public static final int app_skype=0x7f020037;
        public static final int app_snapchat=0x7f020038;
        public static final int app_system_settings=0x7f020039;
        public static final int app_truecaller=0x7f02003a;
        public static final int app_tumblr=0x7f02003b;
        public static final int app_twitter=0x7f02003c;
        public static final int app_uc_browser=0x7f02003d;
        public static final int app_viber=0x7f02003e;
        public static final int app_video=0x7f02003f;
        public static final int app_vk=0x7f020040;
        public static final int app_vlc=0x7f020041;
        public static final int app_wechat=0x7f020042;
        public static final int app_whatsapp=0x7f020043;
        public static final int app_whatsapp_biz=0x7f020044;
        public static final int booster_bg=0x7f020045;
        public static final int booster_fan=0x7f020046;
        public static final int button_action=0x7f020047;
        public static final int clock_widget_layer_back=0x7f020048;
        public static final int clock_widget_layer_middle=0x7f020049;
        public static final int clock_widget_layer_top=0x7f02004a;
        public static final int download_button_sel=0x7f02004b;
        public static final int empty_cover=0x7f02004c;
        public static final int empty_screen=0x7f02004d;
        public static final int empty_state=0x7f02004e;
        public static final int game_snake_face=0x7f02004f;
        public static final int game_snake_shield_face=0x7f020050;
        public static final int ic_info_outline=0x7f020051;
        public static final int ic_launcher=0x7f020052;
        public static final int ic_launcher_home=0x7f020053;
        public static final int ic_theme_apply_icon=0x7f020054;
        public static final int ic_theme_back=0x7f020055;
        public static final int ic_theme_delete=0x7f020056;
        public static final int ic_theme_download=0x7f020057;
        public static final int ic_theme_google_play=0x7f020058;
        public static final int ic_theme_more=0x7f020059;
        public static final int ic_theme_rateus=0x7f02005a;
        public static final int ic_theme_share=0x7f02005b;
        public static final int icon_base=0x7f02005c;
        public static final int icon_mask=0x7f02005d;
        public static final int launcher_banner=0x7f02005e;
        public static final int lock_arrow_open=0x7f02005f;
        public static final int lock_battery_0=0x7f020060;
        public static final int lock_battery_100=0x7f020061;
        public static final int lock_battery_20=0x7f020062;
        public static final int lock_battery_40=0x7f020063;
        public static final int lock_battery_60=0x7f020064;
        public static final int lock_battery_80=0x7f020065;
        public static final int lock_battery_charging=0x7f020066;
        public static final int lock_camera=0x7f020067;
        public static final int lock_open_lock=0x7f020068;
        public static final int lock_passcode_0=0x7f020069;
        public static final int lock_passcode_1=0x7f02006a;
        public static final int lock_passcode_2=0x7f02006b;
        public static final int lock_passcode_3=0x7f02006c;
        public static final int lock_passcode_4=0x7f02006d;
        public static final int lock_passcode_5=0x7f02006e;
        public static final int lock_passcode_6=0x7f02006f;
        public static final int lock_passcode_7=0x7f020070;
        public static final int lock_passcode_8=0x7f020071;
        public static final int lock_passcode_9=0x7f020072;
        public static final int lock_passcode_back=0x7f020073;
        public static final int lock_passcode_clear=0x7f020074;
        public static final int lock_pattern=0x7f020075;
        public static final int lock_pattern_touch=0x7f020076;
        public static final int lock_pattern_wrong=0x7f020077;
        public static final int lock_profile_avatar=0x7f020078;
        public static final int lock_slide_to_unlock_bg=0x7f020079;
        public static final int round_dialog_bg=0x7f02007a;
        public static final int search_bar_bg=0x7f02007b;
        public static final int search_bar_icon_arrow=0x7f02007c;
        public static final int search_bar_icon_search=0x7f02007d;
        public static final int seekbar=0x7f02007e;
        public static final int shadow=0x7f02007f;
        public static final int single_wallpaper=0x7f020080;
        public static final int single_wallpaper_thumb=0x7f020081;
        public static final int system_calendar_1=0x7f020082;
        public static final int system_calendar_10=0x7f020083;
        public static final int system_calendar_11=0x7f020084;
        public static final int system_calendar_12=0x7f020085;
        public static final int system_calendar_13=0x7f020086;
        public static final int system_calendar_14=0x7f020087;
        public static final int system_calendar_15=0x7f020088;
        public static final int system_calendar_16=0x7f020089;
        public static final int system_calendar_17=0x7f02008a;
        public static final int system_calendar_18=0x7f02008b;
        public static final int system_calendar_19=0x7f02008c;
        public static final int system_calendar_2=0x7f02008d;
        public static final int system_calendar_20=0x7f02008e;
        public static final int system_calendar_21=0x7f02008f;
        public static final int system_calendar_22=0x7f020090;
        public static final int system_calendar_23=0x7f020091;
        public static final int system_calendar_24=0x7f020092;
        public static final int system_calendar_25=0x7f020093;
        public static final int system_calendar_26=0x7f020094;
        public static final int system_calendar_27=0x7f020095;
        public static final int system_calendar_28=0x7f020096;
        public static final int system_calendar_29=0x7f020097;
        public static final int system_calendar_3=0x7f020098;
        public static final int system_calendar_30=0x7f020099;
        public static final int system_calendar_31=0x7f02009a;
        public static final int system_calendar_4=0x7f02009b;
        public static final int system_calendar_5=0x7f02009c;
        public static final int system_calendar_6=0x7f02009d;
        public static final int system_calendar_7=0x7f02009e;
        public static final int system_calendar_8=0x7f02009f;
        public static final int system_calendar_9=0x7f0200a0;
        public static final int user_folder_bg=0x7f0200a1;
        public static final int weather_icon_cloudless=0x7f0200a2;
        public static final int weather_icon_cloudy=0x7f0200a3;
        public static final int weather_icon_cloudy_night=0x7f0200a4;
        public static final int weather_icon_fog=0x7f0200a5;
        public static final int weather_icon_foggy_night=0x7f0200a6;
        public static final int weather_icon_hurricane=0x7f0200a7;
        public static final int weather_icon_overcast=0x7f0200a8;
        public static final int weather_icon_rain=0x7f0200a9;
        public static final int weather_icon_sand_storm=0x7f0200aa;
        public static final int weather_icon_sleet=0x7f0200ab;
        public static final int weather_icon_snow=0x7f0200ac;
        public static final int weather_icon_sunny=0x7f0200ad;
        public static final int weather_icon_thundershower=0x7f0200ae;

    }
    public static final class id {
        public static final int ad_loading=0x7f050013;
        public static final int btn_back=0x7f050009;


        public static final int btn_info=0x7f05000a;
        public static final int btn_more=0x7f05000e;
        public static final int content=0x7f050008;

        public static final int dialog_negative=0x7f050022;

        public static final int dialog_positive=0x7f050020;
        public static final int dialog_title=0x7f050021;
        public static final int frame_fullview=0x7f05000f;

        public static final int frame_fullview_inner=0x7f050011;


        public static final int image=0x7f050023;
        public static final int image_blur=0x7f050010;




        public static final int iconTabViewLayout=0x7f050024;
        public static final int item_touch_helper_previous_elevation=0x7f050000;
        public static final int lottie_layer_name=0x7f050001;
        public static final int main=0x7f050007;




        public static final int recyclerView=0x7f05000c;


        public static final int restart=0x7f050002;
        public static final int reverse=0x7f050003;
        public static final int none=0x7f050004;
        public static final int strong=0x7f050005;

        public static final int weak=0x7f050006;
        public static final int item_theme_name=0x7f050015;
        public static final int item_btn=0x7f050019;
        public static final int item_theme_downloads=0x7f050016;
        public static final int item_theme_ratingbar=0x7f050017;
        public static final int item_theme_rating=0x7f050018;


        public static final int im_theme_dl=0x7f05001b;
        public static final int theme_downloads=0x7f05001d;
        public static final int overlay=0x7f05000d;


        public static final int tv_theme_name=0x7f05001c;
        public static final int im_theme_thumb=0x7f05001a;
        public static final int vp_themes_detail=0x7f050012;
        public static final int pc_themes_detail=0x7f050014;
        public static final int title_detail=0x7f05000b;

        public static final int im_play_store=0x7f05001e;


        public static final int image_promo=0x7f05001f;
        public static final int textTabViewLayout=0x7f050025;

    }
    public static final class layout {
        public static final int activity_theme_details=0x7f030000;
        public static final int adapter_item_detail=0x7f030001;
        public static final int adapter_item_empty=0x7f030002;


        public static final int adapter_item_theme=0x7f030003;



        public static final int item_pager_full_item=0x7f030006;
        public static final int layoutsplash=0x7f030007;
        public static final int tab_layout=0x7f030008;
        public static final int dialog_about_theme=0x7f030004;
        public static final int dialog_install_launcher=0x7f030005;

    }
    public static final class string {
        public static final int btn_apply=0x7f070003;
        public static final int btn_install=0x7f070017;




        public static final int app_name=0x7f07001b;
        public static final int btn_applied_theme=0x7f07000c;




        public static final int btn_download_launcher=0x7f070000;
        public static final int btn_browse_more=0x7f070002;


        public static final int btn_update_theme=0x7f070009;
        public static final int empty_themes=0x7f07000f;


        public static final int menu_rate=0x7f070015;


        public static final int menu_share=0x7f070016;
        public static final int btn_download_now=0x7f07000b;


        public static final int launcher_info=0x7f070012;
        public static final int placement_id=0x7f07001c;




        public static final int reset_btn_no=0x7f070011;

        public static final int btn_apply_theme=0x7f070008;
        public static final int share_=0x7f070007;
        public static final int share_launcher=0x7f07000e;
        public static final int share_launcher_theme=0x7f07000d;
        public static final int reset_theme_message=0x7f070005;


        public static final int launcher_name=0x7f070013;
        public static final int reset_btn_yes=0x7f070010;
        public static final int launcher_info1=0x7f070018;
        public static final int theme_info1=0x7f070019;
        public static final int reset_theme_title=0x7f070004;
        public static final int btn_rate_theme=0x7f070001;
        public static final int theme_related_themes=0x7f07001a;
        public static final int theme_name=0x7f070006;
        public static final int menu_uninstall=0x7f070014;
        public static final int btn_install_later=0x7f07000a;

    }
    public static final class style {

        public static final int BaseTheme=0x7f080000;

        public static final int ThemeListTheme=0x7f080001;
    }
    public static final class styleable {
        public static final int LottieAnimationView_lottie_autoPlay=2;
        public static final int LottieAnimationView_lottie_cacheStrategy=9;
        public static final int LottieAnimationView_lottie_colorFilter=10;
        public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove=8;
        public static final int LottieAnimationView_lottie_fileName=0;
        public static final int LottieAnimationView_lottie_imageAssetsFolder=6;
        public static final int LottieAnimationView_lottie_loop=3;
        public static final int LottieAnimationView_lottie_progress=7;
        public static final int LottieAnimationView_lottie_rawRes=1;

        public static final int LottieAnimationView_lottie_repeatCount=5;
        public static final int LottieAnimationView_lottie_repeatMode=4;
        public static final int LottieAnimationView_lottie_scale=11;
        public static final int[] LottieAnimationView= {
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
        };
        public static final int[] RecyclerView = {
            0x010100c4, 0x7f010000, 0x7f010001, 0x7f010002,
            0x7f010003
        };
        public static final int RecyclerView_android_orientation=0;
        public static final int RecyclerView_layoutManager=1;
        public static final int RecyclerView_spanCount=2;
        public static final int RecyclerView_reverseLayout=3;
        public static final int RecyclerView_stackFromEnd=4;

    }
}
