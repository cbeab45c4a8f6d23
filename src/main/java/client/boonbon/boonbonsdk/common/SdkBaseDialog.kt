package client.boonbon.boonbonsdk.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import sdk.app.core.M2Theme

import c.o.d.d_2
import c.o.d.n_2
import c.r.h_2
import c.r.m_2
import c.r.w

/**
 * Base dialog that observes the host activity's lifecycle.
 */
abstract class SdkBaseDialog : d_2(), m_2 {

    @w(h_2.b_2.ON_PAUSE)
    private fun pauseSomething() {
        W1()
    }

    abstract val layoutId: Int

    abstract fun bindView(view: View)

    abstract val gravity: Int

    /**
     * Inflates without attaching to container, and lets the subclass bind views before the view is
     * returned.
     */
    override fun D0(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layoutId, container, false)
        bindView(view)
        return view
    }

    /**
     * super is not called and nothing is written, so no dialog state is saved here.
     */
    override fun V0(outState: Bundle) {}

    override fun P0() {
        super.P0()
        W1()
    }

    override fun z0(savedInstanceState: Bundle?) {
        super.z0(savedInstanceState)
        // A missing or null argument becomes an empty string, which selects DEFAULT below.
        val accentColor = w()?.getString("extras_accent_color", "") ?: ""
        y1().a().also { lifecycle ->
            observeLifecycle(lifecycle)
        }
        // Matching is exact and case-sensitive, so "#00695c" falls to DEFAULT.
        val style = when (accentColor) {
            "#00695C" -> M2Theme.Accent.TEAL
            "#00838F" -> M2Theme.Accent.CYAN
            "#2E7D32" -> M2Theme.Accent.GREEN
            "#558B2F" -> M2Theme.Accent.LIGHT_GREEN
            "#6A1B9A" -> M2Theme.Accent.PURPLE
            "#AD1457" -> M2Theme.Accent.PINK
            "#C62828" -> M2Theme.Accent.RED
            "#EF6C00" -> M2Theme.Accent.ORANGE
            "#1565C0" -> M2Theme.Accent.BLUE
            "#4527A0" -> M2Theme.Accent.INDIGO
            "#4E342E" -> M2Theme.Accent.BROWN
            else -> M2Theme.Accent.DEFAULT
        }
        h2(2, style)
    }

    override fun W0() {
        super.W0()
        // Full width, content height. Placement comes from the subclass's gravity.
        Y1()?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(gravity)
        }
    }

    override fun j2(manager: n_2, tag: String?) {
        // An IllegalStateException during the commit is swallowed, so the dialog may silently not
        // appear.
        try {
            val ft = manager.m()
            ft.e(this, tag)
            ft.i()
        } catch (e: IllegalStateException) {
        }
    }
    fun observeLifecycle(_lifecycle: h_2) {
        _lifecycle.a(this)
    }

    fun showToast(res: Int) {
        Toast.makeText(y1(), Z(res), Toast.LENGTH_SHORT).show()
    }

}
