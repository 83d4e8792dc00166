package com.caldalin.ring;

/**
 * View and item IDs, type byte 0x08; for example, track_list 0x7f08000a is entry 10. Entries here
 * are not in name order, and the listing is not in value order. Every value must still be unique
 * across the class: findViewById returns the first matching view, so two names sharing a value
 * could not be told apart.
 */
public final class R$id {
    public static final int version=0x7f080001;
    public static final int album_image=0x7f080003;
    public static final int album_name=0x7f080004;
    public static final int track_list=0x7f08000a;
    public static final int album_list=0x7f08000b;
    public static final int artist_list=0x7f08000c;
    public static final int chart_image=0x7f08000d;
    public static final int chart_name=0x7f08000e;
    public static final int chart_list=0x7f080012;
    public static final int downloading_list=0x7f080013;
    public static final int downloaded_list=0x7f080014;
    public static final int crbt_image=0x7f080015;
    public static final int description=0x7f080016;
    public static final int chart_gallery=0x7f080027;
    public static final int alertTitle=0x7f080039;
    public static final int phonebook_btn=0x7f080018;
    public static final int tab_bar=0x7f08001a;
    public static final int tab_chart=0x7f08001b;
    public static final int tab_music=0x7f08001c;
    public static final int tab_crbt=0x7f08001d;
    public static final int tab_download=0x7f08001e;
    public static final int tab_more=0x7f08001f;
    public static final int iv_about=0x7f080026;
    public static final int iv_logout = 0x7f080021;
    public static final int iv_quit = 0x7f080023;
    public static final int ll_open_crbt = 0x7f080020;
    public static final int ll_open_music_baoyue=0x7f080022;
    public static final int ll_fankui=0x7f080024;
    public static final int ll_about=0x7f080025;
    public static final int track_gallery=0x7f08002b;
    public static final int track_arrow=0x7f080029;
    /**
     * Distinct from the platform's android.R.id.text1. A view declared with one will not be found
     * by looking up the other.
     */
    public static final int text1=0x7f080055;
    public static final int crbt_list=0x7f08002f;
    public static final int des=0x7f080030;
    public static final int btn_group=0x7f080058;
    public static final int track_image=0x7f080049;
    public static final int track_name=0x7f08004a;
    public static final int loading_progress=0x7f080047;
    public static final int loading_view=0x7f080002;
    public static final int searchText=0x7f080010;
    public static final int search_btn=0x7f080011;
    public static final int hint_text=0x7f080048;
    public static final int download_ringtone=0x7f08004f;
    public static final int download_music=0x7f08004e;
    public static final int index=0x7f080051;
    public static final int give_crbt=0x7f080050;
    public static final int listen_music=0x7f08004b;
    public static final int listen_ringtone=0x7f08004c;
    public static final int biz_type=0x7f08005f;
    public static final int biz_list=0x7f08005c;
    /**
     * Same name as string delete (0x7f050051) but a different ID. A view ID passed where a string
     * ID is expected fails the lookup or loads the wrong text.
     */
    public static final int delete=0x7f080057;
    public static final int setnow =0x7f08005d;
    public static final int buy_crbt=0x7f080053;
    public static final int download_progress=0x7f080059;
    public static final int divider=0x7f080052;
    public static final int country=0x7f080061;
    public static final int goBtn=0x7f08005b;
    public static final int umeng_fb_bubble=0x7f080079;
    public static final int umeng_fb_atomLinearLayout=0x7f080077;
    public static final int umeng_fb_atom_left_margin=0x7f080078;
    public static final int umeng_fb_atom_right_margin=0x7f08007c;
    public static final int umeng_fb_stateOrTime=0x7f08007b;
    public static final int umeng_fb_atomtxt=0x7f08007a;
    public static final int umeng_fb_bottom_sub = 0x7f08007e;
    public static final int umeng_fb_goback_btn = 0x7f08008b;
    public static final int umeng_fb_conversation_title = 0x7f08007d;
    public static final int umeng_fb_editTxtFb = 0x7f08007f;
    public static final int umeng_fb_imgBtn_submitFb = 0x7f080081;
    public static final int umeng_fb_new_reply_notifier = 0x7f080082;
    public static final int umeng_fb_feedbackpreview = 0x7f080083;
    public static final int umeng_fb_state_or_date = 0x7f080085;
    public static final int umeng_fb_new_dev_reply_box = 0x7f080087;
    public static final int umeng_fb_new_reply_alert_title = 0x7f080086;
    public static final int umeng_fb_dev_reply = 0x7f080084;
    public static final int umeng_fb_see_detail_btn = 0x7f080089;
    public static final int umeng_fb_exitBtn = 0x7f080088;
    public static final int umeng_fb_rootId = 0x7f08008a;
    public static final int size = 0x7f08003e;
    public static final int title_template = 0x7f080038;
    public static final int sizeTitle = 0x7f08003d;
    public static final int textTitle = 0x7f080037;
    public static final int versionTitle = 0x7f08003b;
    public static final int linearLayout1 = 0x7f08003a;
    public static final int umeng_common_progress_text = 0x7f08006f;
    public static final int umeng_common_progress_bar = 0x7f080076;
    public static final int umeng_common_app = 0x7f08006d;
    public static final int umeng_common_appIcon = 0x7f08006e;
    public static final int umeng_common_rich_notification_continue = 0x7f080071;
    public static final int umeng_common_rich_notification_cancel = 0x7f080072;
    public static final int umeng_common_notification = 0x7f080073;
    public static final int umeng_common_description = 0x7f080075;
    public static final int umeng_common_title = 0x7f080074;
    public static final int set_btn=0x7f080067;
    public static final int center_left_btn = 0x7f080063;
    public static final int center_right_btn = 0x7f080064;
    public static final int previousbutton=0x7f080062;
    public static final int inidcator=0x7f08005e;
    public static final int status_icon=0x7f080068;
    public static final int status_text=0x7f080069;
    public static final int status_progress=0x7f08006b;
    public static final int progress_frame = 0x7f08006a;
    public static final int progress_text = 0x7f08006c;
    public static final int titlebar = 0x7f080066;
    /**
     * Shares its name with drawable icon (0x7f020002), but this value identifies a view, not an
     * image.
     */
    public static final int icon = 0x7f080000;
    public static final int artist_name = 0x7f080005;
    public static final int music_buffer_view = 0x7f080006;
    public static final int buffer_icon = 0x7f080007;
    public static final int buffer_text = 0x7f080008;
    public static final int music_stop_btn = 0x7f080009;
    public static final int button_group1 = 0x7f08000f;
    public static final int mdn = 0x7f080017;
    public static final int send_btn = 0x7f080019;
    public static final int track_title = 0x7f080028;
    public static final int see_all_music_text = 0x7f08002a;
    public static final int artist_arrow = 0x7f08002c;
    public static final int see_all_artist_text = 0x7f08002d;
    public static final int artist_gallery = 0x7f08002e;
    /**
     * ll_3, ll_5 and ll_10 take 0x31, 0x32 and 0x33, in the numeric order of their suffixes rather
     * than string order. Do not derive one from another by arithmetic on the suffix.
     */
    public static final int ll_3 = 0x7f080031;
    public static final int ll_5 = 0x7f080032;
    public static final int ll_10 = 0x7f080033;
    public static final int open_btn = 0x7f080034;
    public static final int parentPanel = 0x7f080035;
    public static final int topPanel = 0x7f080036;
    public static final int linearLayout2 = 0x7f08003c;
    public static final int contentPanel = 0x7f08003f;
    public static final int scrollView = 0x7f080040;
    public static final int message = 0x7f080041;
    public static final int buttonPanel = 0x7f080042;
    /**
     * button1, button3 and button2 run 0x43, 0x44 and 0x45 in that order, so button3 sits before
     * button2. Do not index buttons by adding to button1.
     */
    public static final int button1 = 0x7f080043;
    public static final int button3 = 0x7f080044;
    public static final int button2 = 0x7f080045;
    public static final int load_rect = 0x7f080046;
    public static final int set_crbt = 0x7f08004d;
    public static final int progress = 0x7f080054;
    public static final int set_ringtone = 0x7f080056;
    public static final int pauseBtn = 0x7f08005a;
    public static final int artist_image = 0x7f080060;
    public static final int arrow = 0x7f080065;
    public static final int umeng_common_notification_controller = 0x7f080070;
    public static final int umeng_fb_btnSendFb = 0x7f080080;
    public static final int umeng_fb_see_list_btn = 0x7f08008c;
    public static final int umeng_fb_content = 0x7f08008d;
    public static final int umeng_fb_age_spinner = 0x7f08008e;
    public static final int umeng_fb_gender_spinner = 0x7f08008f;
    /**
     * Highest id value listed, 0x90. A new ID added here must not reuse any value already in this
     * class, including the interleaved umeng_ ones.
     */
    public static final int umeng_fb_submit = 0x7f080090;
}
