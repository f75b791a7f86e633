/*
 * Stores the access and refresh token pair, with one-shot getters and a flow of the nullable
 * access token.
 */
package com.cyrelix.vpn.application.port

import kotlinx.coroutines.flow.Flow

interface ISecureTokenStorage {
    suspend fun saveTokens(accessToken: String, refreshToken: String)
    val accessToken: Flow<String?>
    suspend fun getAccessToken(): String?
    suspend fun getRefreshToken(): String?
    suspend fun clear()
}
