package app.api.service

/**
 * Second Retrofit service of the SDK backend, built by BillingRepositoryFactory; no call of it is
 * made by the app.
 */
interface ApiResponse
