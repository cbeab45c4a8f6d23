package pl.seltatix

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pl.seltatix.ui.root.RootActivity

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class StartTest {
    private val runner = AppRunner().apply { server.start() }

    @After
    fun stop() = runner.server.stop()

    @Test
    fun firstRunRegistersThenOpensTheRootScreen() {
        runner.launch()
        runner.screenshot("start")
        assertTrue(runner.activity is RootActivity)
        assertEquals(1, runner.server.requests.count { it == "POST sdk/v1/register" })
    }
}
