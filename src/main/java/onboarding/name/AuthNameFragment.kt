/*
 * Onboarding screen where the user types a name. While it is shown, the window uses adjust-resize
 * for the soft keyboard, and adjust-pan is restored when the view is destroyed. Every text change
 * is sent to the view model as OnAfterTextChanged, back and skip taps become BackClick and
 * SkipClick, and a NameTextState from the view model writes its text into the field. A keyboard
 * listener changes the skip button's bottom margin when the keyboard appears or hides.
 */
package onboarding.name

import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources2.ViewIds
import app.databinding.AuthNameBinding
import app.horoscope.ui.BaseSlidingFragment
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import app.billing.model.ViewState
import text.util.addTextWatcher
import text.util.toggleKeyboard
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import pl.seltatix.R
import pl.seltatix.data.models.Const
import pl.seltatix.ui.screens.auth_name.AuthNameViewModel

class AuthNameFragment : BaseSlidingFragment<AuthNameViewModel, AuthNameBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_auth_name

    override fun onDestroyView() {
        // This resets the soft input mode set in initViews before teardown, so later screens go
        // back to panning instead of resizing.
        requireActivity().window.setSoftInputMode(SOFT_INPUT_ADJUST_PAN)
        super.onDestroyView()
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        inAppLab.logEvent(Const.EVENT_ON_BOARDING_2)
        // Resizing shrinks the layout above the keyboard, which keeps the field and the skip
        // button visible while typing.
        requireActivity().window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        setupEditText()
        requireView().findViewById<ImageView>(ViewIds.imageViewBack).setOnClickListener(::onBackClick)
        requireView().findViewById<TextView>(ViewIds.buttonSkip).setOnClickListener(::onSkipClick)
    }

    private fun setupEditText() {
        val editText = requireView().findViewById<AppCompatEditText>(ViewIds.editTextName)

        // The listener is registered before the keyboard is toggled open, so the first show event
        // can already adjust the skip button.
        KeyboardVisibilityEvent.setEventListener(activity) { onKeyboardVisibilityChanged(editText, it) }
        editText.toggleKeyboard()
        editText.addTextWatcher {
            dispatchIntent(
                NameAction.OnAfterTextChanged(
                    it
                )
            )
        }
    }

    override fun handleEvent(state: ViewState) = when (state) {
        is NameViewState.NameTextState -> requireView().findViewById<AppCompatEditText>(ViewIds.editTextName).setText(state.text)
        else -> Unit
    }

    companion object {
        fun newInstance() = AuthNameFragment()
    }

    override fun getSlidableView() = vdb.authNameConstraintLayout

    override fun createInitialViewModel(): AuthNameViewModel = createViewModel(AuthNameViewModel::class.java)

    // region listeners
    private fun onBackClick(view: View) = dispatchIntent(NameAction.BackClick)

    private fun onSkipClick(view: View) = dispatchIntent(NameAction.SkipClick)
    // endregion

    // region supportive
    private fun onKeyboardVisibilityChanged(text: AppCompatEditText, isFocus: Boolean) {
        // The sides always get 36dp; the bottom gets 36dp while the keyboard is up and 81dp when
        // it is down. Any exception, such as the view being gone, is swallowed.
        try {
            val buttonSkip = requireView().findViewById<TextView>(ViewIds.buttonSkip)
            val params = requireView().findViewById<TextView>(ViewIds.buttonSkip)
                .layoutParams as ConstraintLayout.LayoutParams
            val left = text.context.dpToPx(36)
            val top = 0
            val right = text.context.dpToPx(36)
            val bottom = if (isFocus) text.context.dpToPx(36) else text.context.dpToPx(81)
            params.setMargins(left, top, right, bottom)
            buttonSkip.layoutParams = params
            // When the keyboard shows, the field takes focus and the cursor moves to the end; null
            // text puts it at 0.
            if (isFocus) {
                text.requestFocus()
                text.setSelection(text.text?.length ?: 0)
            }
        } catch (ignored: Exception) {
        }
    }
    // endregion
}
