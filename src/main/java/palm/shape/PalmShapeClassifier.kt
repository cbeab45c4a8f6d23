package palm.shape

import app.palm.model.BorderOfPalm
import app.palm.model.PointPalm
import app.palm.photo.PhotoViewState
import pl.seltatix.repo.model.ReadInput
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.roundToInt

/**
 * Holds the points of the four lines drawn on the palm photo, one list per page (1 heart, 2 head,
 * 3 life, 4 fate), and reads each line into four numbers for the palm reader:
 * - the finger zone where the line starts and the one where it ends: the palm's width, as spanned
 *   by all four lines, cut into four zones, 0 on the little-finger side to 3 on the index-finger
 *   side;
 * - its length in percent of that width;
 * - how far it bows away from the straight line between its ends, in percent of the palm's height.
 */
class PalmShapeClassifier {
    val heartPoints = mutableListOf<PointPalm>()
    val headPoints = mutableListOf<PointPalm>()
    val lifePoints = mutableListOf<PointPalm>()
    val fatePoints = mutableListOf<PointPalm>()

    /**
     * On a photo of the right palm the index finger is on the right, on the left palm on the left.
     */
    private var leftHand = false

    fun getPointsForLine(id: Int): MutableList<PointPalm> = when (id) {
        1 -> heartPoints
        2 -> headPoints
        3 -> lifePoints
        4 -> fatePoints
        else -> mutableListOf()
    }

    fun setStateHelper(state: PhotoViewState.DataPhotoState) {
        leftHand = state.isLeftHand()
    }

    /**
     * A line with no points gives an empty list.
     */
    fun classify(): ReadInput {
        val all = heartPoints + headPoints + lifePoints + fatePoints
        val l = all.minOfOrNull { it.x } ?: 0f
        val r = all.maxOfOrNull { it.x } ?: 0f
        val height = (all.maxOfOrNull { it.y } ?: 0f) - (all.minOfOrNull { it.y } ?: 0f)
        val border = BorderOfPalm(l, r, (r - l) / ZONES, r - l, height)
        return ReadInput(read(heartPoints, border), read(headPoints, border), read(lifePoints, border), read(fatePoints, border))
    }

    private fun read(points: List<PointPalm>, border: BorderOfPalm): List<Int> {
        if (points.isEmpty()) return emptyList()
        val first = points.first()
        val last = points.last()
        val length = points.zipWithNext { a, b -> hypot(b.x - a.x, b.y - a.y) }.sum()
        val chord = hypot(last.x - first.x, last.y - first.y)
        // Distance of each point from the straight line through both ends (from the first end
        // when both ends are one point).
        val bow = points.maxOf {
            if (chord == 0f) hypot(it.x - first.x, it.y - first.y)
            else abs((last.x - first.x) * (first.y - it.y) - (first.x - it.x) * (last.y - first.y)) / chord
        }
        return listOf(zone(first.x, border), zone(last.x, border), percent(length, border.width), percent(bow, border.height))
    }

    private fun zone(x: Float, border: BorderOfPalm): Int {
        val fromLeft = if (border.step > 0f) ((x - border.l) / border.step).toInt().coerceIn(0, ZONES - 1) else 0
        return if (leftHand) ZONES - 1 - fromLeft else fromLeft
    }

    private fun percent(part: Float, whole: Float): Int = if (whole > 0f) (part / whole * 100).roundToInt() else 0

    companion object {
        private const val ZONES = 4
    }
}
