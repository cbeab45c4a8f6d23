/*
 * Onboarding auth screen: on view setup it fills the binding's description title and text from
 * inAppLab and logs the first onboarding event, with an AuthViewModel created for it.
 */
package app.horoscope.ui.screens.auth

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import app.horoscope.ui.BaseDualSharedFragment
import app.databinding.AuthBaseBinding
import app.billing.model.ViewState
import pl.seltatix.R
import pl.seltatix.data.models.Const
import pl.seltatix.ui.screens.auth.AuthViewModel

class AuthFragment : BaseDualSharedFragment<AuthViewModel, AuthBaseBinding>() {
    /**
     * getLayoutId returns whatever this holds when it is called.
     */
    @LayoutRes
    var layoutRes = R.layout.fragment_auth

    override fun getLayoutId(): Int {
        return layoutRes
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        vdb.setDescriptionText(inAppLab.authDescriptionText())
        vdb.setDescriptionTitle(inAppLab.authDescriptionTitle())
        inAppLab.logEvent(Const.EVENT_ON_BOARDING_1)
    }

    override fun createInitialViewModel(): AuthViewModel {
        return createViewModel(AuthViewModel::class.java)
    }

    /**
     * View states from the view model are ignored on this screen.
     */
    override fun handleEvent(state: ViewState) {}

    companion object {
        fun newInstance(): AuthFragment {
            return AuthFragment()
        }
    }
}
