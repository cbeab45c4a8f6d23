package app.horoscope.ui

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import client.boonbon.boonbonsdk.common.SdkBaseViewModel
import client.boonbon.boonbonsdk.utilities.ext.showToastText
import app.ui.base.SdkBaseActivity
import org.koin.android.ext.android.inject
import pl.seltatix.data.SharedViewModel

/**
 * Subclasses get the SharedViewModel lazily from Koin, so it is resolved only on first access.
 */
abstract class BaseSharedVmActivity<VM : SdkBaseViewModel, VDB : ViewDataBinding> : SdkBaseActivity<VM, VDB>() {
    val appSharedViewModel by inject<SharedViewModel>()

    override val variableViewModelId: Int = 6
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed once per screen: the observer is active while the screen is started, and a
        // message already shown is not shown again when the screen resumes.
        appSharedViewModel.dataState.observe(this, { showSharedMessage(it) })
    }

    /**
     * A null value is ignored. Any non-null string is shown as a toast.
     */
    private fun showSharedMessage(message: String?) {
        message?.run { showToastText(message) }
    }
}
