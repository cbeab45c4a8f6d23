/*
 * Onboarding screen for choosing a gender. On setup it logs its onboarding event and gives the
 * binding its select-your-gender label, then waits for the view model to emit AuthGenderPairState.
 * Each such state rebinds the GenderWidget with the GenderData it carries. The widget's callback
 * sends the chosen GenderData back as an OnGender intent, so the selection is always routed
 * through the view model.
 */
package onboarding.gender

import android.os.Bundle
import android.view.View
import app.resources2.ViewIds
import app.databinding.AuthGenderBaseBinding
import app.horoscope.ui.BaseSlidingFragment
import onboarding.gender.GenderAction.OnGender
import onboarding.gender.GenderState.AuthGenderPairState
import app.billing.model.ViewState
import pl.seltatix.R
import pl.seltatix.data.models.Const
import pl.seltatix.ui.screens.auth_gender.AuthGenderViewModel
import pl.seltatix.widgets.GenderWidget

class AuthGenderFragment : BaseSlidingFragment<AuthGenderViewModel, AuthGenderBaseBinding>() {

    override fun getLayoutId() = R.layout.fragment_auth_gender

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        inAppLab.logEvent(Const.EVENT_ON_BOARDING_3)
        vdb.setSelectedGender(R.string.name_select_your_gender)
    }

    /**
     * Only AuthGenderPairState is handled, and each emission binds the widget again with the new
     * pair; other states do nothing.
     */
    override fun handleEvent(state: ViewState) = when (state) {
        is AuthGenderPairState -> requireView().findViewById<GenderWidget>(ViewIds.genderWidget).bind(state.pair) {
            dispatchIntent(
                OnGender(
                    it
                )
            )
        }
        else -> Unit
    }

    companion object {
        fun newInstance() = AuthGenderFragment()
    }

    override fun getSlidableView() = vdb.authGenderConstraintLayout

    override fun createInitialViewModel(): AuthGenderViewModel = createViewModel(AuthGenderViewModel::class.java)
}
