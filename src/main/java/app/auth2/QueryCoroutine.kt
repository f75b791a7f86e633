package app.auth2

import app.di.AppComponent
import app.storage.StoreEditBlock
import app.storage.dataStoreOf
import ra.a_2

// Runs one store or repository call for the query; the variant picks which one.
internal class QueryCoroutine(
    private val variant: Int,
    private val query: String,
    private val client: AppComponent
) {

    /**
     * Variants 0 and 1 return Unit; any other variant returns the findServerById result for the
     * query.
     */
    suspend fun run(): Any? = when (variant) {
        0 -> {
            client.getDataStore().saveValue(query)
            Unit
        }
        1 -> {
            val store = client.getDataStore()
            // The value is stored without surrounding whitespace
            val trimmed = query.trim()
            a_2.o(dataStoreOf(store.context), StoreEditBlock(trimmed, store, null, 1))
            Unit
        }
        else -> client.getSessionRepository().findServerById(query)
    }
}
