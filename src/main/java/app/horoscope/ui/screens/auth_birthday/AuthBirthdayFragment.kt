/*
 * Birthday onboarding screen: on view setup it logs the fourth onboarding event and sets the
 * binding's zodiac text to a fixed string resource, exposes its constraint layout to the sliding
 * base class, and creates an AuthBirthdayViewModel; view states are ignored.
 */
package app.horoscope.ui.screens.auth_birthday

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.horoscope.ui.BaseSlidingFragment
import app.databinding.AuthBirthdayBaseBinding
import app.billing.model.ViewState
import pl.seltatix.R
import pl.seltatix.data.models.Const
import pl.seltatix.ui.screens.auth_birthday.AuthBirthdayViewModel

class AuthBirthdayFragment : BaseSlidingFragment<AuthBirthdayViewModel, AuthBirthdayBaseBinding>() {
    @LayoutRes
    var layoutRes = R.layout.fragment_auth_birthday

    override fun getLayoutId(): Int {
        return layoutRes
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        inAppLab.logEvent(Const.EVENT_ON_BOARDING_4)
        vdb.setSelectedZodiac(R.string.name_with_your_date)
    }

    /**
     * Returned to BaseSlidingFragment as the view it slides.
     */
    override fun getSlidableView(): ConstraintLayout {
        return vdb.authBirthdayConstraintLayout
    }

    override fun createInitialViewModel(): AuthBirthdayViewModel {
        return createViewModel(AuthBirthdayViewModel::class.java)
    }

    /**
     * No view state is handled here.
     */
    override fun handleEvent(state: ViewState) {

    }

    companion object {
        fun newInstance(): AuthBirthdayFragment {
            return AuthBirthdayFragment()
        }
    }
}
