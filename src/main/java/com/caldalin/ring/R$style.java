package com.caldalin.ring;

/**
 * Style IDs, type byte 0x06. AppBaseTheme is entry 0 and AppTheme entry 1, though both are listed
 * after text_black_shadow (entry 2).
 */
public final class R$style {
    public static final int text_black_shadow=0x7f060002;
    public static final int AppBaseTheme = 0x7f060000;
    public static final int AppTheme = 0x7f060001;
}
