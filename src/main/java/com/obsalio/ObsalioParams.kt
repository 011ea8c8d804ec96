package com.obsalio

/**
 * Configuration parameters for the Obsalio SDK.
 *
 * @property apiKey  The project API key.
 * @property providers  The providers to use.
 * @property baseUrl  Optional custom base URL.
 */
data class ObsalioParams @JvmOverloads constructor(
    val apiKey: String,
    val providers: List<NMProvider> = emptyList(),
    val baseUrl: String? = null
)
