/*
 * Holds four Int lists, heart, head, life and fate, as one immutable value.
 */
package pl.seltatix.repo.model

data class ReadInput(val heart: List<Int>,
                       val head: List<Int>,
                       val life: List<Int>,
                       val fate: List<Int>)
