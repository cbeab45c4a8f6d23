/*
 * Immutable value of five floats: l, r, step, width and height.
 */
package app.palm.model

data class BorderOfPalm(val l: Float, val r: Float, val step: Float, val width: Float, val height: Float) {}
