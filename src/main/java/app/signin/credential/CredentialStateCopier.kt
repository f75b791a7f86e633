package app.signin.credential

import java.util.Collections
import java.util.LinkedHashMap
import app.signin.credential.b_2

/**
 * Runs [block] on a state value. Mode 0 marks the state returned by [block] as frozen;
 * any other mode runs [block] on a mutable copy of the given state and returns that copy.
 */
class CredentialStateCopier(
    private val block: suspend (b_2) -> Any?,
    private val mode: Int,
) : suspend (b_2) -> b_2 {

    override suspend fun invoke(value: b_2): b_2 {
        when (mode) {
            0 -> {
                val transformed = block(value) as b_2
                transformed.b.set(true)
                return transformed
            }

            else -> {
                // The copy is a new mutable map holding the current entries, so changes made by
                // block never reach the original state's map.
                val copy = b_2(LinkedHashMap(Collections.unmodifiableMap(value.a)), false)
                block(copy)
                return copy
            }
        }
    }
}
