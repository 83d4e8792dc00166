package com.caldalin.ring;

/**
 * String resource IDs, type byte 0x05; for example, UMContentTooLong 0x7f050077 is entry 119.
 * Unlike drawables and layouts, entries here follow neither name order nor listing order. A value
 * cannot be worked out from its name and must be checked against the packaged table.
 */
public final class R$string {
    public static final int	app_name	=	0x7f050000;
    public static final int	sdk_initing	=	0x7f050001;
    public static final int	about_info	=	0x7f050002;
    /**
     * UM-prefixed feedback and update strings take entries 0x76 to 0x9a. They come after the app's
     * own strings (up to 0x6d) and the umeng_common_ block at 0x6e to 0x75.
     */
    public static final int UMGprsCondition	=	0x7f050095;
    public static final int UMAppUpdate	=	0x7f050097;
    public static final int UMToast_IsUpdating	=	0x7f050099;
    public static final int UMDialog_InstallAPK	=	0x7f05009a;
    public static final int UMNotNow	=	0x7f050098;
    public static final int UMNewVersion	=	0x7f050094;
    public static final int UMUpdateTitle	=	0x7f050093;
    public static final int UMBreak_Network	=	0x7f050092;
    public static final int UMNewReplyAlertTitle	=	0x7f050089;
    public static final int UMNewReplyFlick	=	0x7f05008f;
    public static final int UMNewReplyTitle	=	0x7f050090;
    public static final int UMNewReplyHint	=	0x7f050091 ;
    public static final int UMViewThread	=	0x7f050088 ;
    public static final int UMFeedbackSeeDetail	=	0x7f050087 ;
    public static final int UMFeedbackGotIt	=	0x7f050086 ;
    public static final int UMFeedbackGoBack	=	0x7f050085 ;
    public static final int UMFeedbackSummit	=	0x7f050084 ;
    public static final int UMFeedbackContent	=	0x7f050083 ;
    public static final int UMFeedbackTitle	=	0x7f050082 ;
    public static final int UMFeedbackConversationTitle	=	0x7f050081 ;
    public static final int UMFeedbackListTitle	=	0x7f050080 ;
    public static final int UMFeedbackUmengTitle	=	0x7f05007f ;
    public static final int UMFb_Atom_State_Fail	=	0x7f05007c ;
    public static final int UMFbList_ListItem_State_Resending	=	0x7f05007a ;
    public static final int UMFbList_ListItem_State_Sending	=	0x7f050079 ;
    public static final int UMFbList_ListItem_State_ReSend	=	0x7f050078 ;
    public static final int UMEmptyFbNotAllowed = 0x7f050076;
    public static final int UMContentTooLong = 0x7f050077;
    public static final int music_store_tab_chart	= 0x7f050006 ;
    public static final int music_store_tab_online_music= 0x7f050007 ;
    public static final int music_store_tab_my_crbt	=	0x7f050008 ;
    public static final int music_store_tab_download_music	=	0x7f050009 ;
    public static final int music_store_tab_search =	0x7f05000a ;
    public static final int music_store_tab_my_account	=	0x7f05000b ;
    public static final int music_store_tab_about	=	0x7f05000c ;
    public static final int music_store_tab_more	=	0x7f05000d ;
    public static final int	music_store_charts	=	0x7f050011	;
    public static final int	music_store_artist	=	0x7f050010	;
    public static final int	music_store_track	=	0x7f05000f	;
    public static final int	music_store_album	=	0x7f05000e	;
    public static final int	music_store_see_all	=	0x7f050012	;
    public static final int	music_store_artist_title	=	0x7f050014	;
    public static final int	music_store_album_title	=	0x7f050013	;
    public static final int	music_store_track_title	=	0x7f050015	;
    public static final int	music_store_buffering	=	0x7f050016	;
    public static final int	music_store_loading	=	0x7f050017	;
    /**
     * downloaded_title is 0x21 and downloading_title is 0x20, the reverse of the listing. Swapping
     * the two values would swap the titles shown.
     */
    public static final int	downloaded_title	=	0x7f050021	;
    public static final int	downloading_title	=	0x7f050020	;
    /**
     * crbt is entry 0x5b, between music (0x5a) and ringtong (0x5c), though it is listed among the
     * 0x40s. Listing position says nothing about the value.
     */
    public static final int	crbt	=	0x7f05005b	;
    public static final int	download_music	=	0x7f050040	;
    public static final int	download_ringtone	=	0x7f050041	;
    public static final int	set_ringtone	=	0x7f050050	;
    public static final int	set_default_tone	=	0x7f050022	;
    public static final int    pause	=	0x7f050052;
    public static final int    listen_ringtone	=	0x7f050042;
    public static final int    listen_music	=	0x7f050026;
    /**
     * welcome_info and the two cmcc_sdk_ strings fill 0x03 to 0x05, between about_info (0x02) and
     * music_store_tab_chart (0x06).
     */
    public static final int welcome_info = 0x7f050003;
    public static final int cmcc_sdk_init_fail_title = 0x7f050004;
    public static final int cmcc_sdk_init_fail = 0x7f050005;
    public static final int size_title = 0x7f050018;
    public static final int version_title = 0x7f050019;
    public static final int self_update_title = 0x7f05001a;
    public static final int downloading_try_later = 0x7f05001b;
    public static final int background_update = 0x7f05001c;
    public static final int music_is_downloading = 0x7f05001d;
    public static final int update_notify = 0x7f05001e;
    public static final int update_noti = 0x7f05001f;
    public static final int search_hint = 0x7f050023;
    public static final int set_crbt = 0x7f050024;
    public static final int listen_crbt = 0x7f050025;
    public static final int give_crbt = 0x7f050027;
    public static final int get_crbt_info_fail = 0x7f050028;
    public static final int buy_crbt_info_ok = 0x7f050029;
    public static final int buy_crbt_info_fail = 0x7f05002a;
    public static final int give_crbt_ok = 0x7f05002b;
    public static final int give_crbt_fail = 0x7f05002c;
    public static final int set_default_crbt_ok = 0x7f05002d;
    public static final int set_default_crbt_fail = 0x7f05002e;
    public static final int buy_crbt_info = 0x7f05002f;
    public static final int my_crbt_info = 0x7f050030;
    public static final int give_crbt_info = 0x7f050031;
    public static final int input_mdn = 0x7f050032;
    public static final int give_btn = 0x7f050033;
    /**
     * Same name as id phonebook_btn (0x7f080018). This one names text, the other a view, and they
     * are not interchangeable.
     */
    public static final int phonebook_btn = 0x7f050034;
    public static final int load_info_fail = 0x7f050035;
    public static final int player_controller_no_more_songs_online = 0x7f050036;
    public static final int player_controller_no_more_songs = 0x7f050037;
    public static final int no_play_track = 0x7f050038;
    public static final int no_this_song = 0x7f050039;
    public static final int last_playlist_is_null = 0x7f05003a;
    public static final int shuffle_on_play = 0x7f05003b;
    public static final int repeateall_on_play = 0x7f05003c;
    public static final int single_on_play = 0x7f05003d;
    public static final int play_music_fail = 0x7f05003e;
    public static final int buffering_music = 0x7f05003f;
    /**
     * The digits in biz_info_00 to biz_info_60 are part of the names only; the IDs run 0x43 to
     * 0x48 in sequence. A code such as 21 cannot be added to an ID to pick a message.
     */
    public static final int biz_info_00 = 0x7f050043;
    public static final int biz_info_11 = 0x7f050044;
    public static final int biz_info_20 = 0x7f050045;
    public static final int biz_info_21 = 0x7f050046;
    public static final int biz_info_22 = 0x7f050047;
    public static final int biz_info_60 = 0x7f050048;
    public static final int biz_price = 0x7f050049;
    public static final int select_download_ringtone_biztype = 0x7f05004a;
    public static final int select_download_music_biztype = 0x7f05004b;
    public static final int get_ringtone_info_fail = 0x7f05004c;
    public static final int download_ringtone_ok = 0x7f05004d;
    public static final int get_music_info_fail = 0x7f05004e;
    public static final int download_music_ok = 0x7f05004f;
    public static final int delete = 0x7f050051;
    public static final int goon = 0x7f050053;
    public static final int ringtone_suffix = 0x7f050054;
    public static final int open_crbt_des = 0x7f050055;
    public static final int open_crbt_btn = 0x7f050056;
    public static final int open_crbt_ask = 0x7f050057;
    public static final int open_crbt_ok = 0x7f050058;
    public static final int open_crbt_fail = 0x7f050059;
    public static final int music = 0x7f05005a;
    public static final int ringtong = 0x7f05005c;
    public static final int open_music_download = 0x7f05005d;
    public static final int more_fankui = 0x7f05005e;
    public static final int back = 0x7f05005f;
    public static final int open_music_baoyue = 0x7f050060;
    public static final int open_music_baoyue_des = 0x7f050061;
    public static final int open_music_3 = 0x7f050062;
    public static final int open_music_5 = 0x7f050063;
    public static final int open_music_10 = 0x7f050064;
    public static final int open_music_ok = 0x7f050065;
    public static final int open_music_fail = 0x7f050066;
    public static final int delete_music = 0x7f050067;
    public static final int delete_music_info = 0x7f050068;
    public static final int tone_set_error = 0x7f050069;
    public static final int ringtone_set = 0x7f05006a;
    public static final int set_tone_now = 0x7f05006b;
    public static final int local_music = 0x7f05006c;
    public static final int search_remind = 0x7f05006d;
    public static final int umeng_common_action_info_exist = 0x7f05006e;
    public static final int umeng_common_info_interrupt = 0x7f05006f;
    public static final int umeng_common_action_pause = 0x7f050070;
    public static final int umeng_common_action_continue = 0x7f050071;
    public static final int umeng_common_action_cancel = 0x7f050072;
    public static final int umeng_common_download_notification_prefix = 0x7f050073;
    public static final int umeng_common_network_break_alert = 0x7f050074;
    public static final int umeng_common_download_failed = 0x7f050075;
    public static final int UMFbList_ListItem_State_Fail = 0x7f05007b;
    public static final int UMFb_Atom_State_Sending = 0x7f05007d;
    public static final int UMFb_Atom_State_Resending = 0x7f05007e;
    public static final int UMDeleteThread = 0x7f05008a;
    public static final int UMViewFeedback = 0x7f05008b;
    public static final int UMDeleteFeedback = 0x7f05008c;
    public static final int UMResendFeedback = 0x7f05008d;
    public static final int UMDeleteMsg = 0x7f05008e;
    /**
     * Fills 0x96, between UMGprsCondition (0x95) and UMAppUpdate (0x97). Any string added here
     * must take a value not already used in this class.
     */
    public static final int UMUpdateNow = 0x7f050096;
}
