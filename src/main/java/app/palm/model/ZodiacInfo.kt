package app.palm.model

import pl.seltatix.R

/**
 * The help pages of the four palm lines, one per drawing page (1 heart, 2 head, 3 life, 4 fate):
 * title, description and example images for the left hand and for the right hand.
 */
enum class ZodiacInfo(
    private val title: Int,
    private val description: Int,
    private val leftHand: List<Int>,
    private val rightHand: List<Int>
) {
    HEART(
        R.string.heart_line_title, R.string.heart_line_description,
        listOf(R.drawable.info_heart_left_1, R.drawable.info_heart_left_2, R.drawable.info_heart_left_3),
        listOf(R.drawable.info_heart_right_1, R.drawable.info_heart_right_2, R.drawable.info_heart_right_3)
    ),
    HEAD(
        R.string.head_line_title, R.string.head_line_description,
        listOf(R.drawable.info_head_left_1, R.drawable.info_head_left_2, R.drawable.info_head_left_3),
        listOf(R.drawable.info_head_right_1, R.drawable.info_head_right_2, R.drawable.info_head_right_3)
    ),
    LIFE(
        R.string.life_line_title, R.string.life_line_description,
        listOf(R.drawable.info_life_left_1, R.drawable.info_life_left_2, R.drawable.info_life_left_3),
        listOf(R.drawable.info_life_right_1, R.drawable.info_life_right_2, R.drawable.info_life_right_3)
    ),
    FATE(
        R.string.fate_line_title, R.string.fate_line_description,
        listOf(R.drawable.info_fate_left_1, R.drawable.info_fate_left_2, R.drawable.info_fate_left_3),
        listOf(R.drawable.info_fate_right_1, R.drawable.info_fate_right_2, R.drawable.info_fate_right_3)
    );

    fun titleRes() = title

    fun descriptionRes() = description

    /**
     * The left hand's images; DialogInfo asks for them when the page's state reads the left hand.
     */
    fun leftHandImages() = leftHand

    fun rightHandImages() = rightHand

    companion object {
        fun of(page: Int): ZodiacInfo = values()[page - 1]
    }
}
