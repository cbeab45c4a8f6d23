/*
 * Base for data-bound fragments driven by an SdkBaseViewModel. onCreate builds the view model
 * through the subclass, onCreateView inflates the binding, and onViewCreated attaches the view
 * model to the binding before running initViews and observeViewModel. The observers turn loading,
 * message and error-code events into a progress dialog or a message dialog. They also forward
 * every non-null ViewState from the view model's observeAll sources to handleEvent, while
 * dispatchIntent sends user actions back to the view model's bindData.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.sdk.core.R
import app.billing.model.ViewState
import app.billing.model.ViewIntent
import text.util.hideKeyboard
import app.web.ProgressDialog
import client.boonbon.boonbonsdk.InAppLab
import client.boonbon.boonbonsdk.common.SdkBaseViewModel
import client.boonbon.boonbonsdk.dialog.DialogMessage
import org.koin.android.ext.android.inject

abstract class BaseFragment<VM : SdkBaseViewModel, VDB : ViewDataBinding> : Fragment() {

    lateinit var viewModel: VM

    private var _progressDialog: ProgressDialog? = null
    /**
     * The dialog is created on first access with requireContext, so reading it before the fragment
     * is attached throws. The hideDialog call in onResume is enough to create it.
     */
    val progressDialog: ProgressDialog?
        get() {
            if (_progressDialog == null) {
                _progressDialog = ProgressDialog(requireContext())
            }
            return _progressDialog
        }

    private var _binding: VDB? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    val vdb get() = _binding!!

    val inAppLab by inject<InAppLab>()

    open fun handleBackPressed(): Boolean {
        return false
    }

    abstract fun createInitialViewModel(): VM
    abstract val bindingVariable: Int
    abstract fun getLayoutId(): Int
    abstract fun initViews(view: View, savedInstanceState: Bundle?)
    abstract fun handleEvent(appIntent: ViewState)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return vdb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment itself
        // stays alive.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        hideDialog()
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vdb.apply {
            lifecycleOwner = viewLifecycleOwner
            // viewModel is already set here because onCreate runs before onViewCreated.
            setVariable(bindingVariable, viewModel)
        }
        initViews(view, savedInstanceState)
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createInitialViewModel()
    }

    fun <VM : SdkBaseViewModel> createViewModel(viewModelClass: Class<VM>): VM {
        return ViewModelProvider(this)[viewModelClass]
    }

    fun showToast(msg: Int) {
        Toast.makeText(requireActivity(), getString(msg), Toast.LENGTH_SHORT).show()
    }

    fun showDialog() {
        progressDialog?.show()
    }

    fun hideDialog() {
        progressDialog?.dismiss()
    }

    fun hideKeyboard() {
        activity?.currentFocus?.hideKeyboard()
    }

    fun dispatchIntent(appIntent: ViewIntent) {
        viewModel.bindData(appIntent)
    }

    open fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) { show ->
            if (show == true)
                showDialog()
            else
                hideDialog()
        }

        viewModel.messageEvent.observe(viewLifecycleOwner) { message ->
            message?.let {
                if (message.isNotEmpty()) {
                    val title = getString(R.string.error_title)

                    DialogMessage.launcher.show(activity, "#4527A0", title, it)
                    // Cleared after showing so that a later observer, such as one added for a
                    // recreated view, does not receive the same message again. The null that comes
                    // through then skips the let block.
                    viewModel.messageEvent.value = null
                }
            }
        }

        viewModel.errorCodeEvent.observe(viewLifecycleOwner) { code ->
            if (code != null && code > 0) {
                val title = getString(R.string.error_title)
                val message = getString(code)

                DialogMessage.launcher.show(activity, "#4527A0", title, message)
                viewModel.errorCodeEvent.value = null
            }
        }

        viewModel.observeAll { it.forEach { it.observe(viewLifecycleOwner) { appIntent -> appIntent?.let { handleEvent(it) } }}}
    }
}
