/*
 * Hosts the main screen: a bottom menu with four tabs, a navigator that is attached only between
 * onResume and onPause, and observers on the shared view models. Those observers open dialogs,
 * send attribution and referrer data, reschedule alarms and select tabs. A tab tap goes from the
 * widget callback to a dispatched MenuIntent. When the view model's menuState comes back through
 * onTabSelected, that method clears tabSwitchAllowed before moving the widget. Like the offer
 * screen, this activity adds one to the pending-request count on create and removes it on destroy.
 */
package pl.seltatix.ui.root

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.Keep
import androidx.work.WorkManager
import app.common.databinding.ActivityRootBinding
import app.horoscope.ui.menu.ActivityMenu
import app.horoscope.ui.menu.MenuIntent
import app.horoscope.ui.menu.MenuState
import app.common.notification.alarm.schedule.scheduleAlarm
import app.horoscope.ui.BaseDualSharedFragment
import app.horoscope.ui.BaseSharedVmActivity
import client.boonbon.boonbonsdk.widgets.BottomMenuWidget
import com.google.android.gms.common.annotation.KeepName
import com.kochava.base.Tracker
import kotlinx.android.synthetic.main.activity_root.navigationBottomNavigationView
import org.koin.android.ext.android.inject
import pl.seltatix.R
import pl.seltatix.data.models.Const
import pl.seltatix.ui.dialog.DialogAccuracyLevel
import app.billing.model.ViewState
import app.api.request.AttributionData
import app.api.request.QueryRequest
import text.util.setHiddenKeepSpace

class RootActivity : BaseSharedVmActivity<RootViewModel, ActivityRootBinding>() {

    override val layoutId: Int = R.layout.activity_root

    /**
     * Assigned in setupBottomNavigation during onCreate, which runs before onResume reads it.
     */
    private lateinit var navigator: ActivityMenu

    /**
     * When false, the next onItemSelected call skips dispatching. Every callback sets it back to
     * true whether or not it dispatched.
     */
    private var tabSwitchAllowed: Boolean = true

    /**
     * The navigator is set in onResume and removed in onPause, so it is attached only while the
     * activity is resumed.
     */
    val navigatorHolder: ru.terrakok.cicerone.NavigatorHolder by inject()

    companion object Starter {

        fun start(context: Context, intentModel: Boolean) {
            val intent = Intent(context, RootActivity::class.java)
            // With NEW_TASK, CLEAR_TOP finishes any activities above an existing RootActivity in
            // the task. intentModel is read back in onCreate as the logged-in flag.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("extras_accent_color", "#4527A0")
            intent.putExtra(Const.INTENT_MODEL, intentModel)
            context.startActivity(intent)
        }
    }

    override fun createInitialViewModel(): RootViewModel = createViewModel(RootViewModel::class.java)

    @KeepName
    @Keep
    private fun addTrackers() {
        // The event SDK is initialised first. A customer id is then linked to the Kochava tracker
        // under "uid", and a null id skips the linking.
        inAppLab.initEventSdk(this)
        inAppLab.getCustomerId()?.let {
            Tracker.setIdentityLink(Tracker.IdentityLink().add("uid", it))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        appSharedViewModel.adjustPendingRequests(1)
        super.onCreate(savedInstanceState)

        // viewModel is used only after super.onCreate. setupBottomNavigation must finish here
        // because onResume needs the navigator it creates.
        viewModel.observeLifecycle(lifecycle)

        addTrackers()
        // If the extra is missing, the value is false.
        viewModel.setLoggedIn(intent.getBooleanExtra(Const.INTENT_MODEL, false))

        observeViewModel()
        setupBottomNavigation()

        // Referrer events are sent with sendReferrer. Attribution events go to
        // loadSecondaryPrediction.
        sharedViewModel.referrerEvent.observe(this) {
            loadPredictionDetail(it)
        }
        sharedViewModel.attributionEvent.observe(this) {
            loadSecondaryPrediction(it)
        }
        appSharedViewModel.evaluationState.observe(this) { show ->
            showEvaluationDialog(show)
        }
        // This is set after the observer above is registered, so showEvaluationDialog receives it
        // once the activity starts. True shows the evaluation dialog, while false or null does
        // nothing.
        appSharedViewModel.evaluationState.value = inAppLab.shouldShowEvaluation()
    }

    override fun onDestroy() {
        appSharedViewModel.adjustPendingRequests(-1)
        inAppLab.dismissEvaluationDialog()
        super.onDestroy()
    }

    override fun handleEvent(state: ViewState) {
        // Only ShowMenuState is handled, and it hides the bottom menu when isShow is false. All
        // other states are ignored.
        when (state) {
            is MenuState.ShowMenuState -> navigationBottomNavigationView.setHiddenKeepSpace(!state.isShow)
            else -> Unit
        }
    }

    private fun loadPrediction(result: AttributionData?) {
        // A null value is ignored. The attribution is sent through appSharedViewModel.safeLaunch,
        // and both success and error are discarded. loadSecondaryPrediction does the same through
        // sharedViewModel.
        result?.let { attr ->
            appSharedViewModel.safeLaunch(
                block = { inAppLab.sendAttribution(attr) },
                onSuccess = {},
                onError = {}
            )
        }
    }

    private fun loadSecondaryPrediction(attr: AttributionData?) {
        attr?.let { data ->
            sharedViewModel.safeLaunch(
                block = { inAppLab.sendAttribution(data) },
                onSuccess = {},
                onError = {}
            )
        }
    }

    private fun loadPredictionDetail(query: QueryRequest?) {
        // A null request is ignored. Otherwise the referrer is sent, and its result and errors are
        // discarded.
        query?.let { request ->
            sharedViewModel.safeLaunch(
                block = { inAppLab.sendReferrer(request) },
                onSuccess = {},
                onError = {}
            )
        }
    }

    /**
     * Back is consumed here and never calls super.onBackPressed. A BaseDualSharedFragment whose
     * handleBackPressed answers true has handled it itself; for any other fragment, or none, the
     * router goes back.
     */
    fun handleBack() {
        // This is the same container that the ActivityMenu navigator fills.
        val current = supportFragmentManager.findFragmentById(R.id.rootContainer)
        if (current is BaseDualSharedFragment<*, *>) {
            if (!current.handleBackPressed()) {
                viewModel.router.exit()
            }
        } else {
            viewModel.router.exit()
        }
    }

    /**
     * The default finish-on-back behaviour never runs. Leaving the screen is decided by
     * router.exit.
     */
    override fun onBackPressed() = handleBack()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The rules are the same as in OfferActivity: request 32459, if unhandled, hides progress,
        // and only results that inAppLab handled reach super.
        val handledBilling = inAppLab.onActivityResult(requestCode, resultCode, data)
        if (32459 == requestCode && !handledBilling) {
            appSharedViewModel.progressVisible.value = false
        }
        if (handledBilling) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        super.onPause()
        navigatorHolder.removeNavigator()
    }

    fun setupBottomNavigation() {
        // Built against rootContainer, the same container handleBack inspects. It is attached to
        // the holder in onResume.
        navigator = ActivityMenu(this, R.id.rootContainer)

        val bottomNavigationMenu: BottomMenuWidget = navigationBottomNavigationView
        // The first map gives the selected icons and the second the unselected ones. Both are
        // keyed by the same four menu ids.
        bottomNavigationMenu.setupItems(
            mapOf(
                R.id.navigation_horoscope to R.drawable.ic_bottom_menu_horoscope_active_png,
                R.id.navigation_garrorio to R.drawable.ic_bottom_menu_garrorio_active_png,
                R.id.navigation_palmitry to R.drawable.ic_bottom_menu_palmitry_active_png,
                R.id.navigation_dream_book to R.drawable.ic_bottom_menu_dream_book_active_png
            ),
            mapOf(
                R.id.navigation_horoscope to R.drawable.ic_bottom_menu_horoscope_png,
                R.id.navigation_garrorio to R.drawable.ic_bottom_menu_garrorio_png,
                R.id.navigation_palmitry to R.drawable.ic_bottom_menu_palmitry_png,
                R.id.navigation_dream_book to R.drawable.ic_bottom_menu_dream_book_png
            ),
            onItemSelected = { itemId ->
                if (tabSwitchAllowed) {
                    // The selvelin tab shows an interstitial first unless one was shown. The result
                    // is stored, and the tab is dispatched in the callback whatever result it
                    // reports.
                    if (itemId == R.id.navigation_palmitry) {
                        if (!appSharedViewModel.palmInterstitialShown) {
                            // The tab is dispatched only inside the interstitial callback. Until
                            // that callback runs, no tab change is sent.
                            inAppLab.showInterstitial(this, 7) {
                                appSharedViewModel.palmInterstitialShown = it
                                dispatchIntent(MenuIntent.SelectItemMenuIntent(itemId))
                            }
                        } else {
                            dispatchIntent(MenuIntent.SelectItemMenuIntent(itemId))
                        }
                    } else {
                        dispatchIntent(MenuIntent.SelectItemMenuIntent(itemId))
                    }
                }
                tabSwitchAllowed = true
            }
        )

        // Horoscope is selected first as the default. If the stored nav state is a
        // SelectItemMenuState, it overrides the default. For example, a state holding
        // navigation_dream_book leaves the widget on the dream book tab.
        bottomNavigationMenu.setSelectedItemId(R.id.navigation_horoscope)
        viewModel.getNavState().value?.let { state ->
            (state as? MenuState.SelectItemMenuState)?.let {
                bottomNavigationMenu.setSelectedItemId(it.item)
            }
        }
    }

    private fun onToggleChanged(login: Boolean?) {
        // Fed by errorState. Any non-null value becomes the logged-in flag, and null is ignored.
        login?.let { viewModel.setLoggedIn(it) }
    }

    private fun onAlarmTimeChanged(time: String?) {
        time?.let {
            // Work tagged ALARM_WORKER_TAG is cancelled before scheduling, so earlier alarm work
            // with that tag does not run alongside the new time. A null time changes nothing.
            WorkManager.getInstance(applicationContext).cancelAllWorkByTag(Const.ALARM_WORKER_TAG)
            scheduleAlarm(applicationContext, it)
        }
    }

    private fun onAlarmDisabled(disabled: Boolean?) {
        // Only true cancels the alarm work. False and null leave it in place.
        if (disabled == true) {
            WorkManager.getInstance(applicationContext).cancelAllWorkByTag(Const.ALARM_WORKER_TAG)
        }
    }

    private fun onTabSelected(routing: MenuState?) {
        routing?.let {
            // Selection comes from the view model, so the widget callback must not dispatch it again
            tabSwitchAllowed = false
            // Precondition: menuState must carry only SelectItemMenuState when non-null. Any other
            // state fails this cast.
            val item = (it as MenuState.SelectItemMenuState).item
            viewModel.setSelectedTab(item)
            navigationBottomNavigationView
                .setSelectedItemId(item)
        }
    }

    private fun showAccuracyDialog(shouldClose: Boolean?) {
        // Only true shows the dialog. Its callback goes back, showing an interstitial first unless
        // one was shown.
        if (shouldClose == true) {
            DialogAccuracyLevel.show(this) {
                // This uses the same palmInterstitialShown flag as the palmitry tab, so an
                // interstitial shown from either place counts for both.
                if (!appSharedViewModel.palmInterstitialShown) {
                    inAppLab.showInterstitial(this, 7) {
                        appSharedViewModel.palmInterstitialShown = it
                        dispatchIntent(MenuIntent.BackMenuIntent)
                    }
                } else {
                    dispatchIntent(MenuIntent.BackMenuIntent)
                }
            }
        }
    }

    private fun showAdMobConsent(premium: Boolean?) {
        // The consent form is shown only for false, and true or null skip it. Only the ad-free
        // choice in the form opens the premium screen.
        if (premium == false) {
            inAppLab.getConsentInformation(
                getString(R.string.PUB_ID_AD_MOB),
                this,
                requestLocationInEeaOrUnknownAction = {},
                userPrefersAdFreeAction = { dispatchIntent(MenuIntent.CloseMenuIntent) }
            )
        }
    }

    private fun showEvaluationDialog(show: Boolean?) {
        // Only true shows the dialog.
        if (show == true) {
            inAppLab.showEvaluationDialog(this)
        }
    }

    fun setBottomMenuVisible(isVisible: Boolean) {
        // The inverse is passed, so false hides the menu the same way handleEvent does.
        navigationBottomNavigationView.setHiddenKeepSpace(!isVisible)
    }

    fun observeViewModel() {
        // Each observer is tied to this activity's lifecycle and gets the current value once the
        // activity starts. Values set before creation are therefore still delivered.
        appSharedViewModel.accuracyDialogEvent.observe(this) { showAccuracyDialog(it) }
        appSharedViewModel.horoscopeState.observe(this) { loadPrediction(it) }
        appSharedViewModel.timeEvent.observe(this) { onAlarmTimeChanged(it) }
        appSharedViewModel.alarmDisabledEvent.observe(this) { onAlarmDisabled(it) }
        appSharedViewModel.menuState.observe(this) { onTabSelected(it) }
        appSharedViewModel.errorState.observe(this) { onToggleChanged(it) }
        appSharedViewModel.premiumState.observe(this) { showAdMobConsent(it) }
    }
}
