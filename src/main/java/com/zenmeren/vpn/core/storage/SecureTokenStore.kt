package com.zenmeren.vpn.core.storage

import android.content.Context
import com.zenmeren.vpn.domain.model.AuthSession
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json

/**
 * The signed-in session, kept in the app's private preferences so it survives a restart. A single
 * instance holds the live copy, so every observer sees a login or a logout at once.
 */
@Singleton
class SecureTokenStore @Inject constructor(
    @ApplicationContext context: Context,
) {
    private val prefs = context.getSharedPreferences("zenmeren_session", Context.MODE_PRIVATE)
    /**
     * Read from preferences once at construction; after that the flow, not the preferences, is
     * what readers see.
     */
    private val session = MutableStateFlow(
        prefs.getString(KEY_SESSION, null)?.let { Json.decodeFromString(AuthSession.serializer(), it) },
    )

    /** Emits the current session, then every change; null while signed out. */
    fun getSession(): Flow<AuthSession?> = session

    suspend fun current(): AuthSession? = session.value

    suspend fun save(session: AuthSession) {
        // apply() writes to disk in the background, and the flow updates right after, so observers
        // never wait on the disk write.
        prefs.edit().putString(KEY_SESSION, Json.encodeToString(AuthSession.serializer(), session)).apply()
        this.session.value = session
    }

    suspend fun clear() {
        // Removes the stored copy and then emits null, which getSession() collectors read as
        // signed out.
        prefs.edit().remove(KEY_SESSION).apply()
        session.value = null
    }

    private companion object {
        const val KEY_SESSION = "session"
    }
}
