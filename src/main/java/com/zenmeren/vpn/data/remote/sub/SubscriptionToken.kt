package com.zenmeren.vpn.data.remote.sub

/**
 * Extracts the username from a subscription URL path `…/sub/<base64>/`,
 * where the token decodes to ASCII `username,…`. Returns null when no usable username is present.
 */
object SubscriptionToken {
    private const val SUB_MARKER = "/sub/"

    fun usernameFromUrl(url: String?): String? {
        if (url.isNullOrBlank()) return null
        val after = url.substringAfter(SUB_MARKER, "")
        if (after.isBlank()) return null
        // Only the path segment right after the first "/sub/" is used, cut at the next '/' or '?'.
        val seg = after.substringBefore('/').substringBefore('?')
        if (seg.isBlank()) return null
        val decoded = Base64Util.decodeOrNull(seg.trim()) ?: return null
        val comma = decoded.indexOf(','.code.toByte())
        val userBytes = if (comma >= 0) decoded.copyOfRange(0, comma) else decoded
        if (userBytes.isEmpty()) return null
        for (b in userBytes) {
            // Any byte outside printable ASCII rejects the whole username instead of dropping that
            // byte.
            if (b !in 32 .. 126) return null
        }
        val user = userBytes.toString(Charsets.US_ASCII).trim()
        if (user.isNotEmpty()) return user
        return null
    }
}
