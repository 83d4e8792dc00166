package com.caldalin.ring;

/**
 * Array resource IDs, type byte 0x07, so UMageList is entry 0 and UMgenderList entry 1.
 */
public final class R$array {
    public static final int UMageList = 0x7f070000;
    public static final int UMgenderList = 0x7f070001;
}
