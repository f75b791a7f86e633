package com.cyrelix.vpn;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.srsconglomerate.cyrelix";
    public static final String BUILD_TYPE = "release";
    public static final String API_BASE_URL = "";
    public static final String ANDROID_CLIENT_SECRET = "";
    public static final boolean CYRELIX_VERBOSE_RUNTIME = false;
    public static final int VERSION_CODE = 336;
    public static final String VERSION_NAME = "1.0.336";
}
