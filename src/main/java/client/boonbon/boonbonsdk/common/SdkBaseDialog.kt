/*
 * Base for full-width dialogs that inflate a subclass-supplied layout, take a theme from an
 * accent-colour argument and close when paused. onCreate registers the dialog as an observer of
 * the host activity's lifecycle and picks the style, then onCreateView inflates layoutId and hands
 * the view to bindView, and onStart stretches the window and applies gravity. onDestroy removes
 * the observer, so the activity does not keep it past the dialog's life. show adds the fragment
 * with a plain commit and drops an IllegalStateException, so a show after state is saved does
 * nothing.
 */
package client.boonbon.boonbonsdk.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import sdk.app.core.M2Theme

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Base dialog that observes the host activity's lifecycle.
 */
abstract class SdkBaseDialog : DialogFragment(), LifecycleObserver {

    /**
     * Runs on the host activity's ON_PAUSE once onCreate has registered this dialog, so together
     * with onPause it closes when either side pauses.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun dismissOnPause() {
        dismiss()
    }

    abstract val layoutId: Int

    abstract fun bindView(view: View)

    abstract val gravity: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(layoutId, container, false)
        bindView(view)
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or key yields an empty string, which matches no case and
        // selects DEFAULT.
        val accentColor = arguments?.getString("extras_accent_color", "") ?: ""
        requireActivity().lifecycle.also { lifecycle ->
            observeLifecycle(lifecycle)
        }
        // Matching is exact string equality, so lowercase hex such as "#00695c" or any unlisted
        // value also gives DEFAULT.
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
        // setStyle must run before the dialog is created, which is why it is called here in
        // onCreate.
        setStyle(STYLE_NO_FRAME, style)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has been created, hence the null-safe access.
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(gravity)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: IllegalStateException) {
        }
    }
    /**
     * Any lifecycle passed here gets this observer, but onDestroy removes it only from the
     * activity's lifecycle.
     */
    fun observeLifecycle(_lifecycle: Lifecycle) {
        _lifecycle.addObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The activity outlives the dialog: stop observing it.
        activity?.lifecycle?.removeObserver(this)
    }

    /**
     * requireActivity throws if the dialog is no longer attached, so this works only while it is
     * shown.
     */
    fun showToast(res: Int) {
        Toast.makeText(requireActivity(), getString(res), Toast.LENGTH_SHORT).show()
    }

}
