package app.ads2

/**
 * App id and app name the ad SDK is initialised with.
 */
data class MediationInfo(val appId: String, val appName: String)
