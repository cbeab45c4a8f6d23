/*
 * Shows the activity_dialog layout as an activity, clears a background high in the view tree and
 * finishes when the close text is tapped.
 */
package pl.seltatix.ui.dialog

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.resources2.ViewIds
import pl.seltatix.R

class DialogPalmActivity : AppCompatActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dialog)

        // Clear the background of the container's fifth ancestor
        findViewById<FrameLayout>(ViewIds.dialogFrameLayout).parent?.parent?.parent?.parent
            ?.parent?.also {
                (it as ViewGroup).setBackgroundResource(R.color.transparent)
            }

        findViewById<TextView>(ViewIds.closeDialogTextView)
            .setOnClickListener { finish() }
    }
}
