// Stand-in for the Cicerone navigation library (not served): the router. View models call it
// at any time; its commands wait in a buffer while no navigator is set (the activity is paused) and
// are applied on the main thread once the navigator holder gets one.
package ru.terrakok.cicerone

import android.os.Handler
import android.os.Looper
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.android.support.SupportAppNavigator

class Router {
    private val handler = Handler(Looper.getMainLooper())
    private val pending = mutableListOf<Command>()
    private var navigator: SupportAppNavigator? = null

    /** Opens the screen on top of the current one (forward). */
    fun navigateTo(screen: SupportAppScreen) = execute(Command.Forward(screen))

    /** Goes back to the previous screen; on the first screen the activity finishes. */
    fun exit() = execute(Command.Back)

    /** Clears the back stack and opens the screen as the new root. */
    fun newRootScreen(screen: SupportAppScreen) = execute(Command.NewRoot(screen))

    /** Replaces the current screen with the given one. */
    fun replaceScreen(screen: SupportAppScreen) = execute(Command.Replace(screen))

    internal fun attachNavigator(navigator: SupportAppNavigator?) {
        onMain {
            this.navigator = navigator
            if (navigator != null) {
                val commands = pending.toList()
                pending.clear()
                commands.forEach { navigator.applyCommand(it) }
            }
        }
    }

    private fun execute(command: Command) {
        onMain {
            navigator?.applyCommand(command) ?: pending.add(command)
        }
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }
}

internal sealed class Command {
    class Forward(val screen: SupportAppScreen) : Command()
    class Replace(val screen: SupportAppScreen) : Command()
    class NewRoot(val screen: SupportAppScreen) : Command()
    object Back : Command()
}
