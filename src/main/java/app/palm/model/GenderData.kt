/*
 * Pair of Int ids that PalmPrefsReader stores as two separate preferences.
 */
package app.palm.model

data class GenderData(val contenerId: Int, val nameId: Int)
