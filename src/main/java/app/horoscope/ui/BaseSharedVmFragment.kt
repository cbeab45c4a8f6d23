package app.horoscope.ui

import androidx.databinding.ViewDataBinding
import client.boonbon.boonbonsdk.common.SdkBaseViewModel
import client.boonbon.boonbonsdk.utilities.ext.showToastText
import app.ui.base.BaseActivity
import org.koin.android.ext.android.inject
import pl.seltatix.data.SharedViewModel

/**
 * Subclasses get the SharedViewModel lazily from Koin, so it is resolved only on first access.
 */
abstract class BaseSharedVmFragment<VM : SdkBaseViewModel, VDB : ViewDataBinding> : BaseActivity<VM, VDB>() {
    val sharedViewModel by inject<SharedViewModel>()

    override val bindingVariable: Int = 6
    override fun onResume() {
        super.onResume()
        sharedViewModel.zodiacIndex.observe(this, { showSharedMessage(it) })
    }

    /**
     * A null value is ignored. Any non-null string is shown as a toast.
     */
    private fun showSharedMessage(message: String?) {
        message?.run { showToastText(this@BaseSharedVmFragment, message) }
    }
}
