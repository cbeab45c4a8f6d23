/*
 * Declares an empty class with no fields or methods.
 */
package app.billing.model

@Suppress("unused")
class UnusedPlaceholder
