package com.galnetec.meetlib;

public final class R {
    private R() {
    }

}
