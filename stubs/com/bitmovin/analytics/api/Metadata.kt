// Stand-in for Bitmovin analytics: configuration and metadata values, kept as given.
package com.bitmovin.analytics.api

class AnalyticsConfig(licenseKey: String)

data class CustomData(val customData1: String? = null)

data class DefaultMetadata(
    val cdnProvider: String? = null,
    val customUserId: String? = null,
)

data class SourceMetadata(
    val title: String? = null,
    val videoId: String? = null,
    val isLive: Boolean = false,
    val customData: CustomData = CustomData(),
)
