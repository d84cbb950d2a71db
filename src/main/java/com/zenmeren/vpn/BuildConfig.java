package com.zenmeren.vpn;

/**
 * Build-time configuration.
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.zenmeren.vpn";
  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.0.4";

  public static final int VERSION_CODE = 107;

  /** Base URL of the mobile backend. */
  public static final String MOBILE_API_BASE_URL = "https://backend.example/";

  /** Telegram bot username. */
  public static final String TELEGRAM_BOT = "ExampleBot";

  /** Update manifest URL. */
  public static final String UPDATE_MANIFEST_URL = "https://backend.example/app/version.json";

  /** Diagnostics endpoint. */
  public static final String DIAGNOSTICS_URL = "https://backend.example/app/diagnostics";

  public static final boolean DEBUG = false;

  /** Compile-time switch for the development fake backend. */
  public static final Boolean USE_FAKE_BACKEND = Boolean.parseBoolean("false");

  /** Compile-time switch for the real tunnel. */
  public static final Boolean REAL_TUNNEL = Boolean.parseBoolean("true");
}
