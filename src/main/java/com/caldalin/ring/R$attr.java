package com.caldalin.ring;

/**
 * No attribute IDs are listed, so no custom attribute can be referenced from code by ID.
 */
public final class R$attr {
}
