/*
 * Immutable pair of Int values: a scroll amount and a page.
 */
package app.palm.model

data class ScrollYAction(val scroll: Int, val page: Int)
