package com.bravotec.android_websockets;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
