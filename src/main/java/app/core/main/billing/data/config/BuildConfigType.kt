package app.core.main.billing.data.config

/** The build the SDK config belongs to. */
enum class BuildConfigType {
    DEBUG,
    RELEASE
}
