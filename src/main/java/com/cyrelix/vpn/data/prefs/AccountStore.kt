/*
 * Persists the last entered email and phone number in a preferences DataStore file named
 * "account", exposing each as a Flow that emits null while nothing is stored. The setters
 * normalize input and remove the key instead of storing a blank value, so collectors see either
 * null or a non-blank string.
 */
package com.cyrelix.vpn.data.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Declared once at top level, so every AccountStore shares one DataStore for this file; DataStore
 * forbids two active instances on the same file.
 */
private val Context.accountDataStore: DataStore<Preferences> by preferencesDataStore(name = "account")

/**
 * Lightweight persistence for the last used account identifiers.
 *
 * This is *not* a password store and must not contain secrets.
 * Stored in a dedicated DataStore file.
 */
class AccountStore(private val context: Context) {

    internal val lastEmailKey = stringPreferencesKey("last_email")
    internal val lastPhoneE164Key = stringPreferencesKey("last_phone_e164")

    val lastEmail: Flow<String?> = context.accountDataStore.data.map { it[lastEmailKey] }
    val lastPhoneE164: Flow<String?> = context.accountDataStore.data.map { it[lastPhoneE164Key] }

    suspend fun setLastEmail(rawEmail: String) {
        val normalized = rawEmail.trim().lowercase()
        context.accountDataStore.edit { prefs ->
            if (normalized.isBlank()) {
                prefs.remove(lastEmailKey)
            } else {
                prefs[lastEmailKey] = normalized
            }
        }
    }

    suspend fun setLastPhoneE164(rawPhone: String) {
        // Only surrounding whitespace is trimmed; no format check is made here.
        val normalized = rawPhone.trim()
        context.accountDataStore.edit { prefs ->
            if (normalized.isBlank()) {
                prefs.remove(lastPhoneE164Key)
            } else {
                prefs[lastPhoneE164Key] = normalized
            }
        }
    }

    // Removes every key in the "account" file, not only the two declared above.
    suspend fun clear() {
        context.accountDataStore.edit { prefs ->
            prefs.clear()
        }
    }
}
