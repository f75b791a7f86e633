/*
 * Persists the session's access and refresh tokens in a Preferences DataStore. It reads them back
 * either as a flow or as one-off snapshots, and clear wipes them.
 */
package com.cyrelix.vpn.data.auth

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.cyrelix.vpn.application.port.ISecureTokenStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The top-level delegate keeps one DataStore per process for the "session" file, as DataStore
 * requires for a given file.
 */
private val Context.sessionDataStore: DataStore<Preferences> by preferencesDataStore(name = "session")

/** The signed-in session's access and refresh tokens, in the app's private "session" DataStore file. */
class TokenStore(private val context: Context) : ISecureTokenStorage {

    private val accessTokenKey = stringPreferencesKey("access_token")
    private val refreshTokenKey = stringPreferencesKey("refresh_token")

    override val accessToken: Flow<String?> = context.sessionDataStore.data.map { it[accessTokenKey] }

    override suspend fun saveTokens(accessToken: String, refreshToken: String) {
        // Both keys are written inside one edit, so a reader never sees a new access token paired
        // with an old refresh token.
        context.sessionDataStore.edit { prefs ->
            prefs[accessTokenKey] = accessToken
            prefs[refreshTokenKey] = refreshToken
        }
    }

    // Takes the first value of the flow: the token stored at the moment of the call, or null when
    // none is saved.
    override suspend fun getAccessToken(): String? = accessToken.first()

    override suspend fun getRefreshToken(): String? = context.sessionDataStore.data.first()[refreshTokenKey]

    override suspend fun clear() {
        // Removes every key in the session file, not only the two token keys.
        context.sessionDataStore.edit { it.clear() }
    }
}
