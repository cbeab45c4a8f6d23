/*
 * Lets the user draw freehand strokes over an image. Touches build a Path that is shown live, and
 * on lift each stroke is committed to an offscreen bitmap, which onDraw paints beneath the live
 * path. Every touch point is also kept in points and passed to callbacks set by setup. setup must
 * run before the first touch because those callbacks are lateinit. redrawPaths rebuilds the bitmap
 * from saved point lists.
 */
package pl.seltatix.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import app.palm.model.PointPalm
import client.boonbon.boonbonsdk.utilities.ext.dpToPx

class DrawImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private lateinit var drawCanvas: Canvas
    private lateinit var canvasBitmap: Bitmap
    private val paint = Paint()
    private val bitmapPaint = Paint(Paint.DITHER_FLAG)

    var path: Path = Path()


    var points = mutableListOf<PointPalm>()

    private lateinit var actionDraw: (PointPalm) -> Unit
    private lateinit var actionDown: (PointPalm) -> Unit


    /**
     * lineSize is in dp. color goes through colorForIndex, so any value outside 1 to 4 falls back
     * to the same colour as 1. Calling this again clears points.
     */
    fun setup(
        lineSize: Int = 4,
        color: Int = 1,
        parameterizedAction: (PointPalm) -> Unit,
        action: (PointPalm) -> Unit
    ) {
        points.clear()
        this.actionDraw = parameterizedAction
        this.actionDown = action

        paint.color = colorForIndex(color)
        paint.isAntiAlias = true
        paint.strokeWidth = context.dpToPx(lineSize).toFloat()
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawBitmap(canvasBitmap, 0f, 0f, bitmapPaint)
        canvas.drawPath(path, paint)
    }

    /**
     * The bitmap is created only at the first size change. Later resizes keep that first bitmap at
     * its original size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (!(::canvasBitmap.isInitialized && ::drawCanvas.isInitialized)) {
            canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            drawCanvas = Canvas(canvasBitmap)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        // Every event reaches points and actionDraw, including actions that the when below rejects
        // by returning false.
        points.add(PointPalm(x, y))

        actionDraw(PointPalm(x, y))

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

                actionDown(PointPalm(x, y))
                path.moveTo(x, y)
            }
            MotionEvent.ACTION_MOVE -> path.lineTo(x, y)
            MotionEvent.ACTION_UP -> {
                path.lineTo(x, y)
                // Committing to the bitmap before the reset keeps the finished stroke visible once
                // the live path is cleared.
                drawCanvas.drawPath(path, paint)
                path.reset()
            }
            else -> return false
        }

        invalidate()
        return true
    }

    /**
     * Clears the bitmap, then draws list i with colorForIndex(i + 1). For example, the fifth list
     * (index 4) gets 5 and therefore the fallback colour. An empty list stops the loop there:
     * actionClear runs and later lists are not drawn. paint keeps the last colour set here.
     */
    fun redrawPaths(drawImages: List<List<PointPalm>>, actionClear: () -> Unit) {
        drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR)

        drawImages.forEachIndexed { index, list ->
            paint.color = colorForIndex(index + 1)
            if (list.isNotEmpty()) {
                drawPath(list)
            } else {
                actionClear.invoke()
                invalidate()
                return
            }
        }
        invalidate()
    }


    private fun drawPath(path1: List<PointPalm>) {
        if (path1.isNotEmpty())
            path.moveTo(path1[0].x, path1[0].y)

        path1.forEach {
            path.lineTo(it.x, it.y)
        }

        drawCanvas.drawPath(path, paint)
        path.reset()
    }

    private fun colorForIndex(index: Int): Int {
        return when (index) {
            1 -> Color.parseColor("#E72424")//Red
            2 -> Color.parseColor("#2744DF")//Blue
            3 -> Color.parseColor("#51B205")//Green
            4 -> Color.parseColor("#F1E807")//Yellow
            else -> Color.parseColor("#E72424")
        }
    }

}
