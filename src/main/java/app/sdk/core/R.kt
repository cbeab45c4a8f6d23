package app.sdk.core

/**
 * The SDK's resources, which live in the app's R.
 */
object R {
    object string {
        const val error_title = pl.seltatix.R.string.error_title
    }
}
