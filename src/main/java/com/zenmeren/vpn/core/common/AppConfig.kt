package com.zenmeren.vpn.core.common

/** Build-time settings shared by the app; provided once by AppModule. */
data class AppConfig(
    val useFakeBackend: Boolean,
    val botUsername: String,
    val versionCode: Int,
    val versionName: String,
    val updateManifestUrl: String,
    val diagnosticsUrl: String,
) {
    /** The bot's login link; the bot answers with the one-time code deep link. */
    val telegramLoginUrl: String get() = "https://t.me/$botUsername?start=login"

    /** The version as the settings footer shows it, e.g. "1.0.4 (107)". */
    val displayVersion: String get() = "$versionName ($versionCode)"
}
