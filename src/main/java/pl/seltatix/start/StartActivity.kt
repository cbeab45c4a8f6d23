/*
 * Splash screen that records a launch, shows a spinner and starts the purchase flow. Once that
 * flow is ready, it sends the intent's link uid and paywall extras to StartViewModel. The view
 * model's answer then opens either the offer screen or the root screen and closes this one.
 */
package pl.seltatix.start

import android.os.Bundle
import app.resources2.ViewIds
import app.databinding.StartBinding
import app.horoscope.intent.ActivityState
import app.horoscope.intent.PreloadIntent
import app.horoscope.ui.BaseSharedVmActivity
import client.boonbon.boonbonsdk.utilities.ext.showToast
import com.wang.avi.AVLoadingIndicatorView
import app.billing.model.ViewState
import app.billing.model.UsageDayTracker
import pl.seltatix.R
import pl.seltatix.data.models.Const
import pl.seltatix.ui.offer.OfferActivity
import pl.seltatix.ui.root.RootActivity

class StartActivity : BaseSharedVmActivity<StartViewModel, StartBinding>() {
    override val layoutId = R.layout.activity_start
    override fun createInitialViewModel() = createViewModel(StartViewModel::class.java)
    /**
     * Only the two show-screen states act here, and any other ViewState is ignored.
     */
    override fun handleEvent(state: ViewState) {
        if (state is ActivityState.ShowOfferActivityState) {
            openOffer(state.uid, state.payWall)
        } else if (state is ActivityState.ShowRootActivityState) {
            openRoot(state.isAuthorized)
        }
    }

    fun openOffer(uid: String, payWall: String?) {
        OfferActivity.start(this, uid, payWall)
        // Finishing after the next screen starts drops the splash from the back stack, so Back
        // does not return to it.
        finish()
    }

    fun openRoot(isAuthorized: Boolean) {
        RootActivity.start(this, isAuthorized)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation after a configuration change, so each of
        // those records a launch.
        UsageDayTracker(inAppLab.prefs).recordLaunch()
        findViewById<AVLoadingIndicatorView>(ViewIds.startProgress).show()
        // Once the purchase flow is ready, the link uid and paywall extras are passed on to the view model
        inAppLab.startPurchaseFlow(applicationContext, {
            // A missing extra or a null intent gives null for uid or paywall, and a null uid later
            // leads to the root screen.
            dispatchIntent(
                PreloadIntent.PreloadDataIntent(
                    intent?.getStringExtra(Const.KEY_LINK), intent?.getStringExtra(
                        "PayWallRes"
                    )
                )
            )
        }, { showToast(it) })
    }
}
