package com.zenmeren.vpn.util

import java.text.DateFormat
import java.util.Date

private val BYTE_UNITS = listOf("B", "KB", "MB", "GB", "TB")

/** A byte count as people read it, e.g. "12.4 GB"; plain bytes below one KB. */
fun formatBytes(bytes: Long): String {
    var value = bytes.toDouble()
    var unit = 0
    // Stops at TB. For example, 1536 bytes gives 1.5 KB, and 5 PB stays as 5120.0 TB. Negative
    // counts stay in bytes.
    while (value >= 1024 && unit < BYTE_UNITS.lastIndex) {
        value /= 1024
        unit++
    }
    // Whole bytes print exactly; larger units get one decimal, formatted in the default locale.
    return if (unit == 0) "$bytes B" else "%.1f %s".format(value, BYTE_UNITS[unit])
}

/** Elapsed time as HH:MM:SS, the way the home timer and the notification show it. */
fun formatDuration(seconds: Long): String =
    "%02d:%02d:%02d".format(seconds / 3600, seconds % 3600 / 60, seconds % 60)

/** A date in the user's locale; null stays null so callers can skip the row. */
fun formatDate(epochMillis: Long?): String? =
    epochMillis?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(it)) }

/** Share of the plan used, 0..1; null when there is no limit to measure against. */
fun usedFraction(used: Long, limit: Long?): Float? =
    limit?.takeIf { it > 0 }?.let { (used.toFloat() / it).coerceIn(0f, 1f) }
