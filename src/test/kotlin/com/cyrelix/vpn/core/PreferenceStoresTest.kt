/*
 * Exercises the DataStore-backed preference stores on the Robolectric application context: adblock
 * level with its older boolean flag, connection mode, favourites and recents, the per-app bypass
 * set, the selected server and the UI language. Stores are created fresh in each test, but their
 * files persist for the sandbox's lifetime, so every test writes a value before reading it back
 * through the store's flow with first(). The adblock test also reaches the store's DataStore by
 * reflection, through the top-level getter in AdblockStoreKt, to plant and inspect raw keys the
 * store itself does not expose.
 */
package com.cyrelix.vpn.core

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import com.cyrelix.vpn.data.prefs.AdblockStore
import com.cyrelix.vpn.data.prefs.AppRoutingStore
import com.cyrelix.vpn.data.prefs.ConnectionModeStore
import com.cyrelix.vpn.data.prefs.FavoriteServersStore
import com.cyrelix.vpn.data.prefs.LanguageStore
import com.cyrelix.vpn.data.prefs.RecentServersStore
import com.cyrelix.vpn.data.prefs.SelectedServerStore
import com.cyrelix.vpn.domain.model.AdblockLevel
import com.cyrelix.vpn.domain.model.ConnectionMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale

/**
 * Preference stores (their DataStore files live as long as the sandbox, so each case writes what it reads).
 */
class PreferenceStoresTest : CoreRobolectricTest() {
    /**
     * Application context shared by every store built here; stores on the same context read and
     * write the same files.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The app's own "adblock" DataStore, to plant what an older version wrote there. */
    @Suppress("UNCHECKED_CAST")
    private fun adblockFile(): DataStore<Preferences> =
        Class.forName("com.cyrelix.vpn.data.prefs.AdblockStoreKt").declaredMethods
            .first { it.name.endsWith("getAdblockDataStore") }
            .apply { isAccessible = true }
            .invoke(null, context) as DataStore<Preferences>

    @Test
    fun adblockLevelReadsTheLegacyFlagUntilALevelIsStored() = runBlocking {
        val store = AdblockStore(context)
        // Boolean key named "enabled" in the same file as the stored level.
        val legacy = booleanPreferencesKey("enabled")
        suspend fun levelWithLegacy(enabled: Boolean?): AdblockLevel {
            // clear() removes any stored level too, so each call leaves only the flag (or nothing)
            // for the store to read.
            adblockFile().edit { it.clear(); if (enabled != null) it[legacy] = enabled }
            return store.adblockLevel.first()
        }
        // A false flag reads as Off, a true flag as Medium, and no flag at all as
        // AdblockLevel.DEFAULT.
        assertEquals(AdblockLevel.Off, levelWithLegacy(false))
        assertEquals(AdblockLevel.Medium, levelWithLegacy(true))
        assertEquals(AdblockLevel.DEFAULT, levelWithLegacy(null))

        // Plants the false flag first, so the check after setAdblockLevel shows that writing a
        // level removes the flag.
        levelWithLegacy(false)
        store.setAdblockLevel(AdblockLevel.Hard)
        assertEquals(AdblockLevel.Hard, store.adblockLevel.first())
        assertEquals(null, adblockFile().data.first()[legacy]) // the stored level supersedes the flag
        // An unrecognised level string under the "level" key reads as AdblockLevel.DEFAULT.
        adblockFile().edit { it[stringPreferencesKey("level")] = "extreme" }
        assertEquals(AdblockLevel.DEFAULT, store.adblockLevel.first())
    }

    @Test
    fun connectionModeRoundTripsAndFallsBackToVpn() = runBlocking {
        val store = ConnectionModeStore(context)
        store.setConnectionMode(ConnectionMode.Proxy)
        assertEquals(ConnectionMode.Proxy, store.connectionMode.first())
        // fromStorageValue returns Vpn for null and also for the text "Proxy", so that spelling is
        // not one it recognises.
        assertEquals(ConnectionMode.Vpn, ConnectionMode.fromStorageValue(null))
        assertEquals(ConnectionMode.Vpn, ConnectionMode.fromStorageValue("Proxy"))
    }

    @Test
    fun favoritesToggleAndRecentsKeepTwelveNewestFirst() = runBlocking {
        val favorites = FavoriteServersStore(context)
        favorites.toggleFavorite("fav-1")
        assertTrue("fav-1" in favorites.favoriteServerIds.first())
        // A second toggle of the same id removes it again.
        favorites.toggleFavorite("fav-1")
        assertFalse("fav-1" in favorites.favoriteServerIds.first())

        val recents = RecentServersStore(context)
        (1..13).forEach { recents.trackServer("s$it") }
        // A blank id is not stored; otherwise it would sit second in the list.
        recents.trackServer(" ")
        // Matching ignores case, so "S5" replaces "s5" and takes the front with its new spelling:
        // S5, s13 to s6, s4, s3, s2 is still twelve entries ending in s2, whereas a case-sensitive
        // match would have pushed out s2 and ended at s3.
        recents.trackServer("S5")
        val ids = recents.recentServerIds.first()
        assertEquals(listOf("S5", "s13", "s12", "s11"), ids.take(4))
        assertEquals(12, ids.size)
        assertEquals("s2", ids.last()) // "s5" moved to the front, "s1" fell off
    }

    @Test
    fun appRoutingBypassSetAddsRemovesAndDropsBlanks() = runBlocking {
        val store = AppRoutingStore(context)
        // The blank package name is dropped on write.
        store.setBypassAll(setOf("org.telegram", " ", "com.bank"))
        store.setBypass("com.maps", bypass = true)
        store.setBypass("org.telegram", bypass = false)
        assertEquals(setOf("com.bank", "com.maps"), store.bypassPackages.first())
        // An empty set clears every bypass entry.
        store.setBypassAll(emptySet())
        assertEquals(emptySet<String>(), store.bypassPackages.first())
    }

    @Test
    fun selectedServerAndLanguageRoundTrip() = runBlocking {
        val selected = SelectedServerStore(context)
        selected.setSelected("42", "Oslo")
        // The id is read through the suspend getter and the name through its flow.
        assertEquals("42" to "Oslo", selected.getSelectedServerId() to selected.selectedServerName.first())

        val language = LanguageStore(context)
        // The tag is trimmed and lowercased, and only its language part "pt" is kept.
        language.setLanguageTag(" PT-br ")
        assertEquals("pt", language.languageTag.first())
        // Saved so the finally block restores the JVM default locale for later tests.
        val deviceLocale = Locale.getDefault()
        try {
            // The device locale is Russian here, so the fallback for "de" resolves to "ru".
            Locale.setDefault(Locale.forLanguageTag("ru-RU"))
            language.setLanguageTag("de") // unsupported: the device language when supported
            assertEquals("ru", language.languageTag.first())
            Locale.setDefault(Locale.JAPAN)
            language.setLanguageTag("de") // ... else English
            assertEquals("en", language.languageTag.first())
        } finally {
            Locale.setDefault(deviceLocale)
        }
    }
}
