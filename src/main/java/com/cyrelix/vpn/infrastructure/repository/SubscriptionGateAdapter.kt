/*
 * Answers subscription questions for the application layer by fetching the subscription from
 * ConnectRepository and converting it to SubscriptionInfo. Nothing is cached here, so every call
 * makes a fresh fetch.
 */
package com.cyrelix.vpn.infrastructure.repository

import com.cyrelix.vpn.application.port.IServerTimeProvider
import com.cyrelix.vpn.application.port.ISubscriptionGate
import com.cyrelix.vpn.data.api.ConnectRepository
import com.cyrelix.vpn.data.api.SubscriptionResponse
import com.cyrelix.vpn.domain.model.SubscriptionInfo

class SubscriptionGateAdapter(
  private val connectRepository: ConnectRepository,
  private val serverTimeProvider: IServerTimeProvider,
) : ISubscriptionGate {
  /**
   * The active check itself belongs to SubscriptionInfo. It is evaluated against the date that
   * IServerTimeProvider supplies.
   */
  override suspend fun hasActiveSubscription(): Boolean =
    connectRepository.getSubscription()
      .toDomain()
      .hasActiveSubscription(serverTimeProvider.nowDate())

  override suspend fun getSubscription(): SubscriptionInfo =
    connectRepository.getSubscription().toDomain()
}

/**
 * Copies the fields one by one without defaults or validation, so API values pass through
 * unchanged.
 */
private fun SubscriptionResponse.toDomain(): SubscriptionInfo =
  SubscriptionInfo(
    planType = plan_type,
    planName = plan_name,
    endDate = end_date,
    maxConnections = max_connections,
    email = email,
    username = username,
  )
