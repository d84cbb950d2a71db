/*
 * Turns the headers of a subscription response into one SubscriptionUserInfo. parse splits the
 * userinfo header into numeric fields through parseFields, then takes the title from decodeTitle
 * and the username from filenameOf. Missing or malformed input throws nothing: it gives zero usage
 * and null fields.
 */
package com.zenmeren.vpn.data.remote.sub

/**
 * Значения из HTTP-заголовков подписки: subscription-userinfo, profile-title и content-disposition.
 */
data class SubscriptionUserInfo(
    val usedBytes: Long,
    val dataLimitBytes: Long?,
    val expiresAtMillis: Long?,
    val title: String?,
    val username: String?,
) {
    companion object {
        fun parse(
            userInfoHeader: String?,
            profileTitleHeader: String?,
            contentDispositionHeader: String? = null,
        ): SubscriptionUserInfo {
            // Keys are lowercased, so "Upload=5" still counts; absent fields default to 0.
            val fields = parseFields(userInfoHeader)
            val upload = fields["upload"] ?: 0L
            val download = fields["download"] ?: 0L
            val total = fields["total"] ?: 0L
            val expireSec = fields["expire"] ?: 0L
            return SubscriptionUserInfo(
                usedBytes = (upload + download).coerceAtLeast(0L),
                dataLimitBytes = total.takeIf { it > 0 },
                expiresAtMillis = expireSec.takeIf { it > 0 }?.let { it * 1000L },
                title = decodeTitle(profileTitleHeader),
                username = filenameOf(contentDispositionHeader),
            )
        }

        private fun filenameOf(header: String?): String? {
            val trimmed = header?.trim()?.takeIf { it.isNotEmpty() } ?: return null
            // Only the first "filename=" is used; "filename*=" does not match it.
            val idx = trimmed.indexOf("filename=", ignoreCase = true)
            if (idx < 0) return null
            // "attachment; filename=\"alice\"; x" gives alice, and filename=UTF-8''bob gives bob.
            val value = trimmed.substring(idx + "filename=".length)
                .trim().substringBefore(';').trim().trim('"', '\'').trim()
                .removePrefix("UTF-8''").removePrefix("utf-8''")
            return value.takeIf { it.isNotBlank() }
        }

        private fun parseFields(header: String?): Map<String, Long> =
            header?.takeIf { it.isNotBlank() }?.split(';')
                ?.mapNotNull { pair ->
                    val eq = pair.indexOf('=')
                    // Skips pieces with no '=' or with an empty key.
                    if (eq <= 0) return@mapNotNull null
                    val key = pair.substring(0, eq).trim().lowercase()
                    // Non-numeric values are dropped; for a duplicate key, toMap keeps the last
                    // value.
                    val value = pair.substring(eq + 1).trim().toLongOrNull() ?: return@mapNotNull null
                    key to value
                }?.toMap().orEmpty()

        /** `profile-title: base64:…` или обычный текст. */
        private fun decodeTitle(raw: String?): String? {
            val value = raw?.trim()?.takeIf { it.isNotEmpty() } ?: return null
            // If decoding gives null or blank text, the raw text after "base64:" is returned
            // instead.
            if (!value.startsWith("base64:")) return value
            return Base64Util.decodeToStringOrNull(value.removePrefix("base64:"))?.takeIf { it.isNotBlank() }
                ?: value.removePrefix("base64:")
        }
    }
}
