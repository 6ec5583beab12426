package com.ellelio.etms.hz;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
