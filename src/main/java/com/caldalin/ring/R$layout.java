package com.caldalin.ring;

/**
 * Layout resource IDs, type byte 0x03. Entries are in name order with no gaps from 0x0000 to
 * 0x0034, 53 in all. The order written in this class does not matter, only the values.
 */
public final class R$layout{
    public static final int activity_about=0x7f030000;
    public static final int activity_album=0x7f030001;
    public static final int activity_album_list=0x7f030002;
    public static final int activity_artist_list=0x7f030003;
    public static final int activity_chart=0x7f030004;
    public static final int activity_chart_list=0x7f030005;
    public static final int activity_download=0x7f030006;
    public static final int activity_give_crbt=0x7f030007;
    public static final int activity_main_activity=0x7f030008;
    public static final int activity_more=0x7f030009;
    public static final int activity_music_store=0x7f03000a;
    public static final int activity_mycrbt=0x7f03000b;
    public static final int activity_open_crbt=0x7f03000d;
    /**
     * Sorts before activity_open_crbt, so it holds 0x0c and activity_open_crbt holds 0x0d, despite
     * the listing order.
     */
    public static final int activity_open_baoyue=0x7f03000c;
    public static final int activity_selfupdate=0x7f03000f;
    public static final int activity_search=0x7f03000e;
    public static final int activity_track=0x7f030011;
    public static final int activity_track_list=0x7f030012;
    public static final int chart_track_list_item=0x7f030013;
    public static final int dialog_progress_circular = 0x7f030014;
    public static final int dialog_progress_horizontal = 0x7f030015;
    public static final int downloaded_list_item=0x7f030016;
    public static final int downloading_list_item=0x7f030017;
    public static final int music_download_choice_dlg=0x7f030018;
    public static final int music_download_choice_dlg_item=0x7f030019;
    public static final int music_store_album_gallery_item=0x7f03001a;
    public static final int music_store_album_list_item=0x7f03001b;
    public static final int music_store_artist_gallery_item=0x7f03001c;
    public static final int music_store_artist_list_item=0x7f03001d;
    public static final int music_store_btn_titlebar=0x7f03001e;
    public static final int music_store_chart_gallery_item=0x7f03001f;
    public static final int music_store_chart_list_item=0x7f030020;
    public static final int music_store_loading_view=0x7f030021;
    public static final int music_store_popup_loading_view = 0x7f030022;
    public static final int music_store_search_list_item=0x7f030023;
    public static final int music_store_titlebar=0x7f030024;
    public static final int music_store_tone_list_item=0x7f030025;
    public static final int music_store_track_gallery_item=0x7f030026;
    public static final int music_store_track_list_item=0x7f030027;
    public static final int music_store_track_list_item_child=0x7f030028;
    public static final int notification_download_layout=0x7f030029;
    public static final int notification_download_progress=0x7f03002a;
    public static final int track_list_item=0x7f03002b;
    public static final int umeng_common_download_notification=0x7f03002c;
    public static final int umeng_fb_atom=0x7f03002d;
    public static final int umeng_fb_conversation=0x7f03002e;
    public static final int umeng_fb_conversation_item=0x7f03002f;
    public static final int umeng_fb_conversations=0x7f030030;
    public static final int umeng_fb_conversations_item=0x7f030031;
    public static final int umeng_fb_list_item=0x7f030032;
    public static final int umeng_fb_new_reply_alert_dialog=0x7f030033;
    public static final int umeng_fb_send_feedback=0x7f030034;
    /**
     * Placed last in the class yet entry 0x10, between activity_selfupdate (0x0f) and
     * activity_track (0x11), as name order requires.
     */
    public static final int activity_start = 0x7f030010;

}
