/*
 * Drives the app's subscription flows under Robolectric: the premium screen reached from the
 * consent form, and an offer opened with a "uid" extra. Purchases go to a PlayBillingStandIn that
 * is bound where the billing library looks for the Play Store. Each test binds billing and
 * launches, then checks three things: the store screen that opened, the requests logged by
 * runner.server, and the entitlement and banner ad unit reported by the InAppLab taken from Koin.
 * A purchase runs in a fixed order: a buy click, an idle, an optional billing.payNext() to make
 * the answer paid, then answerPurchaseScreen() to return it as the activity result.
 */
package pl.seltatix

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import client.boonbon.boonbonsdk.InAppLab
import com.anjlab.android.iab.v3.PurchaseInfo
import com.anjlab.android.iab.v3.TransactionDetails
import horoscope.home.HoroscopeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import pl.seltatix.ui.root.RootActivity
import standin.PlayBillingStandIn
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class PremiumTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own runner with its server
     * already started.
     */
    private val runner = AppRunner().apply { server.start() }
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built over the runner's server; tests bind it with bindBilling() before launching and drive
     * it through answer() and payNext().
     */
    private val billing = PlayBillingStandIn(app, runner.server)

    @After
    fun stop() {
        // The default locale is process-wide, and some tests set a Polish one, so it is reset here
        // to keep it from carrying into the next test.
        Locale.setDefault(Locale.US)
        runner.stop()
    }

    /** Binds the Play billing stand-in where the anjlab library looks for the Play Store's service. */
    private fun bindBilling() = shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
        ComponentName("com.android.vending", "InAppBillingService"), billing)

    /** A user in the EEA with a profile and no entitlement picks "ad-free" in the consent form: the premium screen opens. */
    private fun launchToPremiumScreen() {
        bindBilling()
        // A Polish locale makes the horoscope screen show the consent form; the expected prices
        // below use a decimal comma, as in "2,99€".
        Locale.setDefault(Locale("pl", "PL"))
        storeProfile()
        runner.launch()
        assertTrue(runner.waitUntil(5) { ShadowDialog.getLatestDialog()?.isShowing == true })
        // clickOnItem fires the dialog's item listener as a tap on the third entry would.
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(2)
        // Three children in the plan list means the plans have loaded; the first test reads
        // exactly these three cards by index.
        assertTrue(runner.waitUntil(20) { (runner.activity.findViewById<ViewGroup>(R.id.subscribeContLinearLayout))?.childCount == 3 })
    }

    private fun launchOffer(uid: String) {
        runner.launch { putExtra("uid", uid) }
        // The wait's result is not checked here; a timeout shows up later as missing or wrong
        // text.
        runner.waitUntil(20) { view(R.id.offerContentLayout).visibility == View.VISIBLE }
    }

    private fun view(id: Int): View = runner.activity.findViewById(id)

    private fun text(id: Int, parent: View = runner.activity.window.decorView) = parent.findViewById<TextView>(id).text.toString()

    /** The Play purchase screen the app opened answers; returns the product it was opened for. */
    private fun answerPurchaseScreen(): String {
        // The request is read before answering because the result must be dispatched with its
        // requestCode.
        val request = shadowOf(runner.activity).lastIntentSenderRequest
        val screen = shadowOf(app).nextStartedActivity
        // answer() returning null, meaning nothing is waiting, fails the test here through the
        // not-null assertion.
        val (code, data) = billing.answer()!!
        shadowOf(runner.activity).internalCallDispatchActivityResult(null, request.requestCode, code, data)
        // Idling lets the purchase callback run before the caller checks the button or the
        // entitlement.
        runner.idle()
        return screen.getStringExtra("productId")!!
    }

    private fun entitled(): Boolean {
        var held = false
        // The method returns whatever the callback set before checkEntitlement returned; a
        // callback that arrives later is not seen, and the answer stays false.
        get<InAppLab>(InAppLab::class.java).checkEntitlement { held = it }
        return held
    }

    /** The banner ad unit the app would load now, as ListingWidget asks for it (null: no ad). */
    private fun bannerAdUnit(): String? {
        // The sentinel tells "no answer yet" apart from a null answer, which means no ad.
        var unit: String? = "unanswered"
        get<InAppLab>(InAppLab::class.java).findAdUnitId("BANNER", 1) { unit = it }
        // If the wait runs out, the sentinel itself is returned, and it never equals the values
        // asserted.
        runner.waitUntil { unit != "unanswered" }
        return unit
    }

    @Test
    fun premiumScreenShowsThePlansAndAPurchaseLeftUnpaidEndsUnpaid() {
        launchToPremiumScreen()
        runner.screenshot("premium")
        val cards = (view(R.id.subscribeContLinearLayout) as ViewGroup).let { list -> (0 until 3).map { list.getChildAt(it) } }
        // Each card is read as "period price subtext"; for example, the first card gives "1 week",
        // "2,99€/week" and "3-day free trial".
        assertEquals(listOf("1 week 2,99€/week 3-day free trial", "1 month 7,99€/month 1-week free trial", "1 year 39,99€/year 1-week free trial"),
            cards.map { "${text(R.id.subscribePeriodTextView, it)} ${text(R.id.subscribePriceTextView, it)} ${text(R.id.subscribePriceSubTextView, it)}" })

        // Selects the yearly card; the send button then buys whichever card was selected last.
        cards[2].findViewById<View>(R.id.subscribeConstraintLayout).performClick()
        view(R.id.premiumSendTextView).performClick()
        runner.idle()
        // Send stays disabled while the store's screen is open, and the assertion two lines down
        // shows it is re-enabled once the answer comes back.
        assertFalse(view(R.id.premiumSendTextView).isEnabled)
        assertEquals("premium_year", answerPurchaseScreen())
        assertTrue(view(R.id.premiumSendTextView).isEnabled)
        // A second purchase in the same run opens the store's screen for its own product.
        cards[0].findViewById<View>(R.id.subscribeConstraintLayout).performClick()
        view(R.id.premiumSendTextView).performClick()
        runner.idle()
        assertEquals("premium_week", answerPurchaseScreen())
        // No payNext() was called before either answer, so both purchases end unpaid: there is no
        // entitlement and the banner is still served.
        assertFalse(entitled())
        assertEquals("banner-unit", bannerAdUnit())
    }

    @Test
    fun offerFromAPushShowsThatProductsPriceAndPeriod() {
        bindBilling()
        launchOffer("premium_month")
        runner.screenshot("offer")
        assertEquals("7,99 / 1 month", text(R.id.offerPriceTextView))
        assertEquals("1-week free trial", text(R.id.offerTrialTextView))
    }

    @Test
    fun aPaidPurchaseIsVerifiedThenTheEntitlementHoldsAndAdsStop() {
        bindBilling()
        launchOffer("premium_week")
        assertEquals("banner-unit", bannerAdUnit())
        view(R.id.offerBuyButton).performClick()
        runner.idle()
        // Marks the next answer as paid; it must come before answerPurchaseScreen() so that answer
        // carries the payment.
        billing.payNext()
        assertEquals("premium_week", answerPurchaseScreen())
        runner.follow()
        assertTrue(runner.activity is RootActivity)
        // The paid purchase reached the backend for verification before the entitlement was
        // granted.
        assertTrue(runner.server.requests.contains("POST sdk/v1/purchases"))
        assertTrue(entitled())
        assertNull(bannerAdUnit())
    }

    @Test
    fun aPaidPurchaseTheBackendCannotVerifyGrantsNothing() {
        bindBilling()
        launchOffer("premium_week")
        view(R.id.offerBuyButton).performClick()
        runner.idle()
        billing.payNext()
        // The next server request, which is the purchase verification, fails with status 500.
        runner.server.failNext(500, """{"error":"unavailable"}""")
        answerPurchaseScreen()
        runner.waitUntil { runner.server.requests.contains("POST sdk/v1/purchases") }
        runner.follow(2)
        assertFalse(runner.activity is RootActivity)
        assertFalse(entitled())
        // Nor is a purchase whose token the Play Store never issued verified.
        get<InAppLab>(InAppLab::class.java).verifyTransaction(TransactionDetails(PurchaseInfo("""{"orderId":"GPA.1","packageName":"${app.packageName}",
            "productId":"premium_week","purchaseTime":1,"purchaseState":0,"purchaseToken":"forged"}""", ""))) {}
        // A count of two shows the forged purchase was also sent for verification, and the checks
        // below show it was still refused.
        assertTrue(runner.waitUntil { runner.server.requests.count { it == "POST sdk/v1/purchases" } == 2 })
        assertFalse(entitled())
        assertEquals("banner-unit", bannerAdUnit())
    }
}
