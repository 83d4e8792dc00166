package com.caldalin.ring;

/**
 * Drawable resource IDs in 0xPPTTEEEE form: package 0x7f, type 0x02, then the entry index. Entries
 * run without gaps from 0x0000 to 0x006d, 110 in all, in name order. Each value must match the
 * packaged resource table. A value with no entry makes a lookup throw Resources.NotFoundException,
 * and a shifted one silently loads a different image. Because indices follow name order, any
 * change to the resource set can move them. Code should use these names rather than copy the
 * numbers.
 */
public final class R$drawable {
    public static final int crbt_icon=0x7f020000;
    public static final int crbt_logo=0x7f020001;
    /**
     * Same name as the id entry icon (0x7f080000) but a different value. The two cannot stand in
     * for each other.
     */
    public static final int icon=0x7f020002;
    public static final int level_star_5=0x7f020003;
    public static final int list_download_music=0x7f020004;
    public static final int list_download_ringtone=0x7f020005;
    public static final int list_give_crbt=0x7f020006;
    public static final int list_item_slt_1=0x7f020007;
    public static final int list_item_slt_2=0x7f020008;
    public static final int list_listen_music=0x7f020009;
    public static final int list_listen_ringtone=0x7f02000a;
    public static final int list_set_crbt=0x7f02000b;
    public static final int more_bottom_selector=0x7f02000c;
    public static final int more_middle_selector=0x7f02000d;
    public static final int more_seperate_line=0x7f02000e;
    public static final int more_top_selector=0x7f02000f;
    public static final int moreitem_bg_bottom=0x7f020010;
    public static final int moreitem_bg_bottom_selected=0x7f020011;
    public static final int moreitem_bg_middle=0x7f020012;
    public static final int moreitem_bg_middle_selected=0x7f020013;
    public static final int moreitem_bg_top=0x7f020014;
    public static final int moreitem_bg_top_selected=0x7f020015;
    public static final int music_button_pause_hl=0x7f020016;
    public static final int music_button_pause_nor=0x7f020017;
    public static final int music_button_pause_slt=0x7f020018;
    public static final int music_button_play_hl=0x7f020019;
    public static final int music_button_play_nor=0x7f02001a;
    public static final int music_button_stop_hl=0x7f02001b;
    public static final int music_button_stop_nor=0x7f02001c;
    public static final int music_button_stop_slt=0x7f02001d;
    public static final int music_icon=0x7f02001e;
    public static final int music_progress_icon=0x7f02001f;
    public static final int music_store_arrow_icon=0x7f020020;
    public static final int popup_loading_view_background=0x7f020021;
    public static final int store_btn_prebtn=0x7f020022;
    public static final int store_center_left_btn_selected=0x7f020023;
    public static final int store_center_left_btn_unselected=0x7f020024;
    public static final int store_center_right_btn_selected=0x7f020025;
    public static final int store_center_right_btn_unselected=0x7f020026;
    public static final int store_default_album_img=0x7f020027;
    public static final int store_default_album_img_land=0x7f020028;
    public static final int store_default_artist_img=0x7f020029;
    public static final int store_default_chart_img=0x7f02002a;
    public static final int store_default_crbt_img=0x7f02002b;
    public static final int store_default_track_img=0x7f02002c;
    public static final int store_list_horizontal_divider=0x7f02002d;
    public static final int store_list_item_btn_normal=0x7f02002e;
    public static final int store_list_item_btn_selected=0x7f02002f;
    public static final int store_list_item_btn_slt=0x7f020030;
    public static final int store_list_vertical_divider=0x7f020031;
    /**
     * Entries follow string sort of the names, so frame IDs do not run in number order.
     * store_progress_1 is 0x32, _10 to _12 are 0x33 to 0x35, and _2 is 0x36. Stepping through
     * frames by adding 1 to an ID would play 1, 10, 11, 12, 2. Pick them by name instead.
     */
    public static final int store_progress_1=0x7f020032;
    public static final int store_progress_10=0x7f020033;
    public static final int store_progress_11=0x7f020034;
    public static final int store_progress_12=0x7f020035;
    public static final int store_progress_2=0x7f020036;
    public static final int store_progress_3=0x7f020037;
    public static final int store_progress_4=0x7f020038;
    public static final int store_progress_5=0x7f020039;
    public static final int store_progress_6=0x7f02003a;
    public static final int store_progress_7=0x7f02003b;
    public static final int store_progress_8=0x7f02003c;
    public static final int store_progress_9=0x7f02003d;
    public static final int store_rect_divider=0x7f02003e;
    public static final int store_search_bar_bg=0x7f02003f;
    public static final int store_tab_bg=0x7f020040;
    public static final int store_tab_chart_selected=0x7f020041;
    public static final int store_tab_chart_unselected=0x7f020042;
    public static final int store_tab_crbt_selected=0x7f020043;
    public static final int store_tab_crbt_unselected=0x7f020044;
    public static final int store_tab_divider=0x7f020045;
    public static final int store_tab_download_selected=0x7f020046;
    public static final int store_tab_download_unselected=0x7f020047;
    public static final int store_tab_more_selected=0x7f020048;
    public static final int store_tab_more_unselected=0x7f020049;
    public static final int store_tab_music_selected=0x7f02004a;
    public static final int store_tab_music_unselected=0x7f02004b;
    public static final int store_tab_search_selected=0x7f02004c;
    public static final int store_tab_search_unselected=0x7f02004d;
    public static final int store_tab_selected_bg=0x7f02004e;
    public static final int store_tab_unselected_bg=0x7f02004f;
    public static final int store_titlebar_bg=0x7f020050;
    public static final int store_titlebar_btn=0x7f020051;
    public static final int track_text_slt=0x7f020052;
    public static final int trasluncent_button_bg_slt=0x7f020053;
    public static final int umeng_common_gradient_green=0x7f020054;
    public static final int umeng_common_gradient_orange=0x7f020055;
    public static final int umeng_common_gradient_red=0x7f020056;
    public static final int umeng_fb_bar_bg=0x7f020057;
    public static final int umeng_fb_blank_selector=0x7f020058;
    public static final int umeng_fb_bottom_banner=0x7f020059;
    public static final int umeng_fb_dev_bubble=0x7f02005a;
    public static final int umeng_fb_gradient_green=0x7f02005b;
    public static final int umeng_fb_gradient_orange=0x7f02005c;
    public static final int umeng_fb_gray_frame=0x7f02005d;
    public static final int umeng_fb_list_item=0x7f02005e;
    public static final int umeng_fb_list_item_pressed=0x7f02005f;
    public static final int umeng_fb_list_item_selector=0x7f020060;
    public static final int umeng_fb_point_new=0x7f020061;
    public static final int umeng_fb_point_normal=0x7f020062;
    public static final int umeng_fb_see_list_normal=0x7f020063;
    public static final int umeng_fb_see_list_pressed=0x7f020064;
    public static final int umeng_fb_see_list_selector=0x7f020065;
    public static final int umeng_fb_statusbar_icon=0x7f020066;
    public static final int umeng_fb_submit_selector=0x7f020067;
    public static final int umeng_fb_top_banner=0x7f020068;
    public static final int umeng_fb_user_bubble=0x7f020069;
    public static final int umeng_fb_write_normal=0x7f02006a;
    public static final int umeng_fb_write_pressed=0x7f02006b;
    public static final int umeng_fb_write_selector=0x7f02006c;
    /**
     * Highest drawable entry. A new drawable whose name sorts after welcome_bg would take
     * 0x7f02006e.
     */
    public static final int welcome_bg=0x7f02006d;
}
