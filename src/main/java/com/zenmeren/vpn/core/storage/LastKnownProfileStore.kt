package com.zenmeren.vpn.core.storage

import android.content.Context
import com.zenmeren.vpn.data.remote.dto.ConnectProfileDto
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The last connect profile fetched, kept as fetched so it can stand in while the backend can't be
 * reached. It is served only for the subscription URL it was saved under and only until it expires.
 */
class LastKnownProfileStore @Inject constructor(
    @ApplicationContext context: Context,
) {
    /**
     * A separate preferences file from the session, so clearing this snapshot never touches the
     * signed-in session.
     */
    private val prefs = context.getSharedPreferences("zenmeren_last_profile", Context.MODE_PRIVATE)

    @Serializable
    private class Snapshot(val url: String, val profile: ConnectProfileDto, val expiresAt: Long?)

    suspend fun save(subscriptionUrl: String, profile: ConnectProfileDto, expiresAt: Long?) {
        // Only one snapshot is kept, so saving under a new URL replaces the profile stored for the
        // previous one.
        val json = Json.encodeToString(Snapshot.serializer(), Snapshot(subscriptionUrl, profile, expiresAt))
        prefs.edit().putString(KEY_SNAPSHOT, json).apply()
    }

    suspend fun load(subscriptionUrl: String): ConnectProfileDto? {
        // With nothing saved this yields null; a stored snapshot that fails to decode throws here
        // instead.
        val s = prefs.getString(KEY_SNAPSHOT, null)?.let { Json.decodeFromString(Snapshot.serializer(), it) }
            ?: return null
        // Expiry is inclusive, as SubscriptionRules counts it; no expiry means it never runs out.
        val fresh = (s.expiresAt ?: Long.MAX_VALUE) > System.currentTimeMillis()
        // A profile saved under another subscription URL is withheld even while it is still fresh.
        return s.profile.takeIf { s.url == subscriptionUrl && fresh }
    }

    suspend fun clear() {
        prefs.edit().remove(KEY_SNAPSHOT).apply()
    }

    private companion object {
        const val KEY_SNAPSHOT = "snapshot"
    }
}
