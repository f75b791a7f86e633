/*
 * Exercises account features end to end through a container from TestEnv against the test server:
 * the server list, connect credentials that depend on a subscription, the support conversation
 * lifecycle and the update check. Every test except the update check first signs in this
 * instance's own e-mail address. JUnit builds a new instance for each test method, so each test
 * gets a fresh container and a fresh address.
 */
package com.cyrelix.vpn.api

import com.cyrelix.vpn.data.api.SupportUploadFile
import com.cyrelix.vpn.domain.model.VpnServerStatus
import com.cyrelix.vpn.infrastructure.updates.UpdateCheckOutcome
import com.cyrelix.vpn.testing.TestEnv
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import java.util.Date
import java.util.UUID

/** Servers, subscription and connect credentials, support tickets and updates through the container. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val container = TestEnv.newContainer()
    /**
     * The UUID gives every test its own account on the shared test server. The no-subscription
     * check and the single-conversation listing below depend on this, because grants and tickets
     * from other tests cannot show up under this address.
     */
    private val email = "account-${UUID.randomUUID()}@example.com"

    @Test
    fun serverListCarriesStatusesLoadsAndRelays() = runBlocking {
        TestEnv.signIn(container, email)
        val servers = container.getServersUseCase.execute()

        // The catalogue must span at least five distinct countries and include all three statuses,
        // so the availability checks below have each case to look at.
        assertTrue(servers.map { it.countryCode }.toSet().size >= 5)
        assertEquals(
            setOf(VpnServerStatus.Online, VpnServerStatus.Maintenance, VpnServerStatus.Offline),
            servers.map { it.status }.toSet(),
        )
        // Online but at 91% load is not offered; offline and maintenance neither.
        assertFalse(servers.single { it.countryCode == "US" }.isAvailable)
        assertTrue(servers.single { it.countryCode == "DE" }.isAvailable)
        // The TR entry is reached through the DE server, and the domain model reports that through
        // relayViaCountryCode.
        assertEquals("DE", servers.single { it.countryCode == "TR" }.relayViaCountryCode)
    }

    @Test
    fun connectIsRefusedWithoutSubscriptionAndSignedCredentialsComeWithOne() = runBlocking {
        TestEnv.signIn(container, email)
        assertFalse(container.getSubscriptionUseCase.execute().hasActiveSubscription())
        // Without a subscription the server answers 402, and the HttpException reaches the caller
        // unwrapped. runCatching captures it so the status code can be checked; the cast would
        // fail if it came back as any other type.
        val refused = runCatching { container.connectRepository.requestCredentials("1") }.exceptionOrNull()
        assertEquals(402, (refused as HttpException).code())

        // The grant is made for this account only. The following request goes through
        // connectionRepositoryPort, the domain-facing adapter, so the result is mapped credentials
        // with an srsp block rather than the raw response.
        TestEnv.server.grantSubscription(email, 30)
        assertTrue(container.getSubscriptionUseCase.execute().hasActiveSubscription())
        val credentials = container.connectionRepositoryPort.requestCredentials("1")
        val srsp = checkNotNull(credentials.srsp)
        assertEquals("127.0.0.1", srsp.host)
        assertEquals("reality", srsp.transportMode)
        assertTrue(credentials.isValid(Date()))
    }

    @Test
    fun supportConversationIsCreatedListedAnsweredAndClosed() = runBlocking {
        TestEnv.signIn(container, email)
        val repo = container.connectRepository
        val log = SupportUploadFile("log.txt", "text/plain", "tunnel failed".toByteArray())
        // The description becomes the body of the first message, and the log file is attached to
        // that message.
        val created = repo.createSupportConversation("Cannot connect", "It stops at connecting", attachments = listOf(log))

        assertEquals(listOf(created.id), repo.listSupportConversations().map { it.id })
        val messages = repo.postSupportMessage(created.id, "Still broken")
        assertEquals(listOf("It stops at connecting", "Still broken"), messages.map { it.body })
        // "tunnel failed" is 13 ASCII characters, so the server records exactly the size of the
        // uploaded bytes.
        assertEquals(13L, messages.first().attachments.single().byteSize)

        val closed = repo.closeSupportConversation(created.id, rating = 5)
        assertEquals("closed", closed.status)
        assertEquals(5, closed.supportRating)
        // Posting to a closed conversation is refused with 409.
        assertEquals(409, (runCatching { repo.postSupportMessage(created.id, "again") }.exceptionOrNull() as HttpException).code())
    }

    @Test
    fun updateCheckFindsTheNewerReleaseOnTheServer() = runBlocking {
        val outcome = container.appUpdateChecker.checkNow()
        // The expected download URL is built from the server's base URL plus the release path.
        // This test does not sign in before checking.
        assertEquals(
            UpdateCheckOutcome.UpdateAvailable("1.0.341", TestEnv.server.baseUrl() + "downloads/android/CyreLix_1.0.341.apk"),
            outcome,
        )
    }
}
