package app.horoscope.ui

import androidx.databinding.ViewDataBinding
import client.boonbon.boonbonsdk.common.SdkBaseViewModel
import client.boonbon.boonbonsdk.data.SdkBaseSharedViewModel
import app.ui.base.BaseFragment
import org.koin.android.ext.android.inject
import pl.seltatix.data.SharedViewModel

/**
 * Exposes both the app's SharedViewModel and the SDK's SdkBaseSharedViewModel. Koin injects each
 * lazily on first use.
 */
abstract class BaseDualSharedFragment<VM : SdkBaseViewModel, VDB : ViewDataBinding> : BaseFragment<VM, VDB>() {
    val sharedViewModel by inject<SharedViewModel>()
    val sdkSharedViewModel by inject<SdkBaseSharedViewModel>()

    override val bindingVariable: Int = 6
}
