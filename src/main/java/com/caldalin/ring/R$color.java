package com.caldalin.ring;

/**
 * Color resource IDs, type byte 0x04. Each value names a color resource, not an ARGB value, so
 * resolve it through Resources before painting with it.
 */
public final class R$color {
    public static final int appwidget_text=0x7f040000;
    public static final int tab_selected = 0x7f040001;
    public static final int tab_unselected = 0x7f040002;
    public static final int blue = 0x7f040003;
    public static final int transprant = 0x7f040005;
    public static final int semi_transprant = 0x7f040006;
    public static final int store_panel_left_text_color=0x7f040007;
    public static final int store_panel_right_text_color=0x7f040008;
    public static final int store_first_text_color=0x7f040009;
    public static final int store_second_text_color=0x7f04000a;
    public static final int list_item_color1 = 0x7f04000b;
    public static final int list_item_color2 = 0x7f04000c;
    public static final int list_item_pressed = 0x7f04000d;
    public static final int list_item_pressed2 = 0x7f04000e;
    public static final int track_text_normal = 0x7f04000f;
    public static final int track_text_press = 0x7f040010;
    public static final int store_tab_selected_text_color = 0x7f040011;
    public static final int store_tab_unselected_text_color = 0x7f040012;
    public static final int store_title_text_color = 0x7f040013;
    /**
     * Listed last but holds entry 0x0004, the slot between blue and transprant. Entries must stay
     * unique.
     */
    public static final int custom_gray = 0x7f040004;
}
