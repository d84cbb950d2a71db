/*
 * Gathers app version, backend choice and device facts into key/value pairs wrapped in a
 * DiagnosticsReport; each collect call reads the values again.
 */
package com.zenmeren.vpn.core.diagnostics

import android.content.Context
import android.os.Build
import com.zenmeren.vpn.core.common.AppConfig
import com.zenmeren.vpn.domain.model.DiagnosticsReport
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/** Builds a [DiagnosticsReport] from locally available app/device info. */
@Singleton
class DiagnosticsCollector @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appConfig: AppConfig,
) {
    fun collect(): DiagnosticsReport {
        // Takes the first configured locale, or the JVM default when the list is empty; a device
        // set to Brazilian Portuguese gives "pt-BR".
        val locale = context.resources.configuration.locales
            .let { if (!it.isEmpty) it[0] else Locale.getDefault() }
            .toLanguageTag()
        // SUPPORTED_ABIS is ordered by preference, so the first one is the device's primary ABI.
        val entries = listOf(
            "app_version" to "${appConfig.versionName} (${appConfig.versionCode})",
            "backend" to if (appConfig.useFakeBackend) "fake" else "real",
            "device" to "${Build.MANUFACTURER} ${Build.MODEL}",
            "android" to "API ${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})",
            "abi" to (Build.SUPPORTED_ABIS.firstOrNull() ?: "unknown"),
            "locale" to locale,
        )
        return DiagnosticsReport(entries)
    }
}
