/*
 * Holds download metadata parsed by Gson, with every field nullable.
 */
package com.cyrelix.vpn.data.api

import com.google.gson.annotations.SerializedName

/**
 * Gson fills filename from a filename or fileName key; the other keys are matched exactly.
 */
data class DownloadMetadataResponse(
    val version: String? = null,
    @SerializedName(value = "filename", alternate = ["fileName"]) val filename: String? = null,
    @SerializedName("downloadUrl") val downloadUrl: String? = null,
    @SerializedName("apkDownloadUrl") val apkDownloadUrl: String? = null,
    @SerializedName("releaseDate") val releaseDate: String? = null,
)
