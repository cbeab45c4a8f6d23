// Stand-in for the Cicerone navigation library (not served): the fragment navigator. It puts
// each screen's fragment into the container through the activity's FragmentManager, with a back stack.
package ru.terrakok.cicerone.android.support

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import ru.terrakok.cicerone.Command

open class SupportAppNavigator(private val activity: FragmentActivity, private val containerId: Int) {

    private val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    internal fun applyCommand(command: Command) {
        when (command) {
            is Command.Forward -> open(command.screen, addToBackStack = true)
            is Command.Replace -> {
                if (fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.popBackStack()
                    open(command.screen, addToBackStack = true)
                } else {
                    open(command.screen, addToBackStack = false)
                }
            }
            is Command.NewRoot -> {
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                open(command.screen, addToBackStack = false)
            }
            is Command.Back -> {
                if (fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.popBackStack()
                } else {
                    activity.finish()
                }
            }
        }
    }

    private fun open(screen: SupportAppScreen, addToBackStack: Boolean) {
        val fragment = screen.getFragment() ?: return
        // Reordering lets a pop and the open that follows run as one step, so the screen between
        // them is not brought back for a moment (Replace).
        val transaction = fragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(containerId, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(screen.javaClass.name)
        }
        transaction.commit()
    }
}
