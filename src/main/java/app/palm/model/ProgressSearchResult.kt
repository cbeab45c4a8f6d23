/*
 * Immutable value of an Int progress value with a title and a message.
 */
package app.palm.model

data class ProgressSearchResult(val progressValue: Int, val title: String, val message: String)
