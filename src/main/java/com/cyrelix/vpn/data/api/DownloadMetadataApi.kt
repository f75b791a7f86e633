/*
 * Retrofit suspending GET of download metadata; the platform query defaults to android.
 */
package com.cyrelix.vpn.data.api

import retrofit2.http.GET
import retrofit2.http.Query

interface DownloadMetadataApi {
    @GET("api/download")
    suspend fun getDownloadMetadata(
        @Query("platform") platform: String = "android",
    ): DownloadMetadataResponse
}
