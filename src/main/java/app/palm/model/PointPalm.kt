/*
 * Immutable point with float x and y, compared by value.
 */
package app.palm.model

data class PointPalm(val x: Float, val y: Float)
