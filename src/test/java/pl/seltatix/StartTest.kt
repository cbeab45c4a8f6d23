/*
 * Covers where StartActivity routes on launch: the first run registers once and ends in
 * RootActivity, and a later run refreshes entitlements without registering again. A "uid" extra
 * leads to OfferActivity in a cleared task, and with the server stopped the app stays on
 * StartActivity and shows a toast. Request counts come from runner.server.requests, whose entries
 * read like "POST sdk/v1/register".
 */
package pl.seltatix

import android.content.Intent
import client.boonbon.boonbonsdk.data.SdkBaseSharedViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import pl.seltatix.data.SharedViewModel
import pl.seltatix.start.StartActivity
import pl.seltatix.ui.offer.OfferActivity
import pl.seltatix.ui.root.RootActivity

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class StartTest {
    private val runner = AppRunner().apply { server.start() }

    @After
    fun stop() = runner.stop()

    @Test
    fun firstRunRegistersThenOpensTheRootScreen() {
        runner.launch()
        runner.screenshot("start")
        assertTrue(runner.activity is RootActivity)
        assertEquals(1, runner.server.requests.count { it == "POST sdk/v1/register" })
        // AppSdk posts the referrer and attribution to the instance RootActivity observes.
        val koin = GlobalContext.get()
        // Both types must resolve to the same instance in Koin.
        assertSame(koin.get<SharedViewModel>(), koin.get<SdkBaseSharedViewModel>())
    }

    @Test
    fun laterRunRefreshesEntitlementsWithoutRegistering() {
        runner.launch()
        // A baseline is taken here because the first launch may already post entitlements.
        val entitlements = runner.server.requests.count { it == "POST sdk/v1/entitlements" }
        runner.launch()
        assertTrue(runner.activity is RootActivity)
        // The second launch keeps the stored registration, so register is still posted just once.
        assertEquals(1, runner.server.requests.count { it == "POST sdk/v1/register" })
        assertTrue(runner.server.requests.count { it == "POST sdk/v1/entitlements" } > entitlements)
    }

    @Test
    fun uidFromAPushOpensTheOffer() {
        runner.launch { putExtra("uid", "premium_month") }
        assertTrue(runner.activity is OfferActivity)
        val clearsTheTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Masking the flags checks that both are set, whatever other flags the intent carries.
        assertEquals(clearsTheTask, runner.activity.intent.flags and clearsTheTask)
    }

    @Test
    fun serverDownShowsTheErrorAndStays() {
        // With the server stopped before launch, the start-up requests fail.
        runner.server.stop()
        runner.launch()
        assertTrue(runner.activity is StartActivity)
        assertNotNull(ShadowToast.getTextOfLatestToast())
    }
}
