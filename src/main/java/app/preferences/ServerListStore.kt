/*
 * Stores a server list as one Gson JSON string in the cached-servers data store and reads it back.
 * Loading turns missing, blank or unreadable data into an empty list, saving ignores write errors,
 * and both rethrow cancellation.
 */
package app.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.first
import java.lang.reflect.Type
import java.util.concurrent.CancellationException
import com.cyrelix.vpn.domain.model.Server

class ServerListStore(
    private val context: Context,
) {
    private val gson = Gson()
    /**
     * The TypeToken keeps the List<Server> element type that erasure would drop, so Gson builds
     * Server objects rather than generic maps.
     */
    private val listType: Type = object : TypeToken<List<Server>>() {}.type

    suspend fun loadCachedServers(): List<Server> = try {
        val json = context.cachedServersDataStore
            .data
            .first()[CachedServersPrefsKeys.settings]
        if (json.isNullOrBlank()) {
            emptyList()
        } else {
            gson.fromJson<List<Server>>(json, listType) ?: emptyList()
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown before the catch-all, so the calling coroutine still stops.
        throw e
    } catch (_: Throwable) {
        emptyList()
    }

    suspend fun saveCachedServers(servers: List<Server>) {
        try {
            val json: String? = gson.toJson(servers, listType)
            if (json == null) return
            context.cachedServersDataStore.edit { it[CachedServersPrefsKeys.settings] = json }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            // Failures to write the cache are ignored.
        }
    }

}
