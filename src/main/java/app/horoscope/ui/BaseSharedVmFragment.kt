package app.horoscope.ui

import androidx.databinding.ViewDataBinding
import client.boonbon.boonbonsdk.common.SdkBaseViewModel
import client.boonbon.boonbonsdk.utilities.ext.showToastText
import app.ui.base.SdkBaseActivity
import org.koin.android.ext.android.inject
import pl.seltatix.data.SharedViewModel

/**
 * Subclasses get the SharedViewModel lazily from Koin, so it is resolved only on first access.
 */
abstract class BaseSharedVmFragment<VM : SdkBaseViewModel, VDB : ViewDataBinding> : SdkBaseActivity<VM, VDB>() {
    val sharedViewModel2 by inject<SharedViewModel>()

    override val variableViewModelId: Int = 6
    override fun onResume() {
        super.onResume()
        // The observer of the previous resume goes first, so each message is shown once.
        sharedViewModel2.dataState.removeObservers(this)
        sharedViewModel2.dataState.observe(this, { showSharedMessage(it) })
    }

    /**
     * A null value is ignored. Any non-null string is shown as a toast.
     */
    private fun showSharedMessage(message: String?) {
        message?.run { showToastText(message) }
    }
}
