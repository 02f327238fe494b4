package com.quamedex.entity;

public final class R {

    private R() {
        // Prevent instantiation
    }
}
