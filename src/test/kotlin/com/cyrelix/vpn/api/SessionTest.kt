/*
 * Checks how the container's HTTP client handles session trouble against the test server. An
 * expired access token is refreshed and the request retried without the caller noticing. A revoked
 * session surfaces as a 403 and empties the token store.
 */
package com.cyrelix.vpn.api

import com.cyrelix.vpn.testing.TestEnv
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import java.util.UUID

/** RefreshTokenInterceptor in the container's HTTP client: refresh on 401, logout on a revoked session. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private val container = TestEnv.newContainer()
    private val email = "session-${UUID.randomUUID()}@example.com"

    @Test
    fun expiredAccessTokenIsRefreshedAndTheCallRetried() = runBlocking {
        TestEnv.signIn(container, email)
        val before = container.tokenStore.getAccessToken()
        val refreshBefore = container.tokenStore.getRefreshToken()
        // The next authenticated call gets a 401. The use case still returns servers, and both
        // tokens differ afterwards, so the refresh token is rotated along with the access token.
        TestEnv.server.expireAccessTokens(email)

        assertTrue(container.getServersUseCase.execute().isNotEmpty())
        assertNotEquals(before, container.tokenStore.getAccessToken())
        assertNotEquals(refreshBefore, container.tokenStore.getRefreshToken())
    }

    @Test
    fun revokedSessionLogsOut() = runBlocking {
        TestEnv.signIn(container, email)
        TestEnv.server.revokeSessions(email)

        // The 403 reaches the caller as an HttpException, and by that point both saved tokens have
        // been cleared.
        val error = runCatching { container.getSubscriptionUseCase.execute() }.exceptionOrNull()
        assertEquals(403, (error as HttpException).code())
        assertNull(container.tokenStore.getAccessToken())
        assertNull(container.tokenStore.getRefreshToken())
    }
}
