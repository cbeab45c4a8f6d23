/*
 * Carries the settings bundle for a billing SDK setup: an API token, a base URL, a license key, a
 * build type, an app GUID and an optional analytics key. All six values are read-only and take
 * part in equals, hashCode and toString. Two configs built from the same inputs are therefore
 * interchangeable.
 */
package app.billing.model

import app.core.main.billing.data.config.BuildConfigType

class ConfigInAppLabSDK(
    val api_token: String,
    // A setting: the system property "seltatix.api.url", by default the local stand-in server.
    val BASE_URL: String = System.getProperty("seltatix.api.url", "http://127.0.0.1:8089/"),
    val LICENSE_KEY_FROM_GOOGLE: String,
    val buildConfigType: BuildConfigType,
    val appGuidKochava: String,
    val amplitudeKey: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigInAppLabSDK) return false

        if (api_token != other.api_token) return false
        if (BASE_URL != other.BASE_URL) return false
        if (LICENSE_KEY_FROM_GOOGLE != other.LICENSE_KEY_FROM_GOOGLE) return false
        if (buildConfigType != other.buildConfigType) return false
        if (appGuidKochava != other.appGuidKochava) return false
        if (amplitudeKey != other.amplitudeKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = api_token.hashCode()
        result = 31 * result + BASE_URL.hashCode()
        result = 31 * result + LICENSE_KEY_FROM_GOOGLE.hashCode()
        result = 31 * result + buildConfigType.hashCode()
        result = 31 * result + appGuidKochava.hashCode()
        // Only amplitudeKey can be null, and in that case it adds 0 to the hash.
        result = 31 * result + (amplitudeKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ConfigInAppLabSDK(" +
                "api_token=$api_token, " +
                "BASE_URL=$BASE_URL, " +
                "LICENSE_KEY_FROM_GOOGLE=$LICENSE_KEY_FROM_GOOGLE, " +
                "buildConfigType=$buildConfigType, " +
                "appGuidKochava=$appGuidKochava, " +
                "amplitudeKey=$amplitudeKey)"
    }
}
