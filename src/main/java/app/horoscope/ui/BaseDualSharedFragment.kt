/*
 * Base for data-bound fragments that injects the app's SharedViewModel and the SDK's shared
 * billing view model through Koin, each resolved lazily on first access. A subclass can choose to
 * hide the root activity's bottom menu once its view has been created.
 */
package app.horoscope.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import client.boonbon.boonbonsdk.common.SdkBaseViewModel
import client.boonbon.boonbonsdk.data.SdkBaseSharedViewModel
import app.ui.base.BaseFragment
import org.koin.android.ext.android.inject
import pl.seltatix.data.SharedViewModel
import pl.seltatix.ui.root.RootActivity

abstract class BaseDualSharedFragment<VM : SdkBaseViewModel, VDB : ViewDataBinding> : BaseFragment<VM, VDB>() {
    val sharedViewModel by inject<SharedViewModel>()
    val billingViewModel by inject<SdkBaseSharedViewModel>()

    override val bindingVariable: Int = 6

    /**
     * A screen that answers true hides the root's bottom menu once its view is created.
     */
    open fun hideBottomMenu(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes the host is a RootActivity; any other host throws ClassCastException
        // when hideBottomMenu returns true.
        if (hideBottomMenu()) (requireActivity() as RootActivity).setBottomMenuVisible(false)
    }
}
