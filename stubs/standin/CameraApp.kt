package standin

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore

/**
 * Stand-in for the device's camera app, a host the palm photo needs: it answers
 * MediaStore.ACTION_IMAGE_CAPTURE by writing a photo of an open palm to the EXTRA_OUTPUT uri and
 * finishing with RESULT_OK.
 */
class CameraApp : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val photo = Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(photo)
        canvas.drawColor(Color.DKGRAY)
        val skin = Paint().apply { color = Color.rgb(233, 188, 160) }
        canvas.drawOval(140f, 380f, 600f, 900f, skin)
        for (finger in 0..3) canvas.drawRoundRect(170f + finger * 105, 90f + (finger % 3) * 40, 260f + finger * 105, 520f, 45f, 45f, skin)
        canvas.drawRoundRect(560f, 480f, 660f, 760f, 45f, 45f, skin)
        contentResolver.openOutputStream(intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        setResult(RESULT_OK)
        finish()
    }
}
