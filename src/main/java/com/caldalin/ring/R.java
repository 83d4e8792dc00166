package com.caldalin.ring;

public final class R {
}
