/*
 * A header bar view that inflates a layout with a title, a back icon and a settings icon, and
 * reads their initial state from XML attributes. Taps on the two icons go through a Router taken
 * from Koin. Back runs the caller's action when one is set and otherwise leaves the current
 * screen. Settings opens the settings screen.
 */
package pl.seltatix.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.SettingsScreen
import org.koin.core.component.KoinComponent
import ru.terrakok.cicerone.Router
import pl.seltatix.R
import text.util.setHiddenKeepSpace

class TitleWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    private val scope = getKoin()

    /**
     * Resolved lazily, so the Koin lookup happens on the first icon tap rather than during
     * inflation.
     */
    private val router: Router by lazy { scope.get<Router>() }

    var action: (() -> Unit)? = null

    init {
        inflate(context, R.layout.widjet_title_layout, this)
        findViewById<ImageView>(R.id.loveMatchBackImageView).setOnClickListener { onBackClick(it) }
        findViewById<ImageView>(R.id.settingsImageView).setOnClickListener { onSettingsClick(it) }

        val typedArray = context.theme
            .obtainStyledAttributes(attrs, R.styleable.TitleWidget, 0, 0)

        // Index 2 holds the title text, indexes 0 and 1 the flags for the back and settings icons
        try {
            // A missing title attribute shows empty text instead of null.
            findViewById<TextView>(R.id.photoTitleTextView).text = typedArray.getString(2) ?: ""
            // Both visibility flags default to false when their attribute is absent.
            findViewById<ImageView>(R.id.loveMatchBackImageView).setHiddenKeepSpace(typedArray.getBoolean(0, false))
            findViewById<ImageView>(R.id.settingsImageView).setHiddenKeepSpace(typedArray.getBoolean(1, false))
        } finally {
            // Recycled in finally so the TypedArray is released even if a lookup above throws.
            typedArray.recycle()
        }
    }

    /**
     * Replaces the title set from XML after construction.
     */
    fun setTextPhotoTitleTextView(text: String) {
        findViewById<TextView>(R.id.photoTitleTextView).text = text
    }

    // A custom action replaces the router's default back handling
    private fun onBackClick(view: View) {
        (action?.invoke() ?: router.exit())
    }

    private fun onSettingsClick(view: View) {
        router.navigateTo(SettingsScreen())
    }
}
