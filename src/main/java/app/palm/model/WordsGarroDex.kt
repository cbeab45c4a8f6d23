/*
 * Data class whose one property, dreamBooks, can be reassigned after creation.
 */
package app.palm.model

data class WordsGarroDex(var dreamBooks: List<String>)
