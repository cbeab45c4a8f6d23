/*
 * Base for data-bound activities. onCreate builds the view model and routes every non-null
 * ViewState from its observeAll sources to handleEvent, with error codes going to a toast. It then
 * resolves the accent color, sets the layout as content and binds the view model to it. Two
 * optional media players and a main-thread handler are kept for subclasses, and releasePlayers
 * frees them when the activity is destroyed.
 */
package app.ui.base

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPreferences
import app.billing.model.ViewState
import app.billing.model.ViewIntent
import client.boonbon.boonbonsdk.InAppLab
import client.boonbon.boonbonsdk.common.SdkBaseViewModel
import client.boonbon.boonbonsdk.data.SdkBaseSharedViewModel
import client.boonbon.boonbonsdk.utilities.ext.showToast
import org.koin.android.ext.android.inject

abstract class SdkBaseActivity<VM : SdkBaseViewModel, VDB : ViewDataBinding> : AppCompatActivity() {
    lateinit var viewModel: VM
    lateinit var binding: VDB
    lateinit var colorAccent: String
    var player : MediaPlayer?=null
    var secondPlayer : MediaPlayer?=null
    var handler = Handler(Looper.getMainLooper())
    lateinit var runnable: Runnable

    val inAppLab by inject<InAppLab>()
    val sharedViewModel by inject<SdkBaseSharedViewModel>()
    val appPreferences by inject<AppPreferences>()

    abstract fun createInitialViewModel(): VM
    abstract val variableViewModelId: Int
    abstract val layoutId: Int
    abstract fun handleEvent(appIntent: ViewState)

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = createInitialViewModel()
        viewModel.observeAll { it.forEach { it.observe(this) { appIntent -> appIntent?.let { handleEvent(it) } }}}
        viewModel.errorCodeEvent.observe(this) { code -> code?.let { showToast(it) } }
        accentColor()
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<VDB>(this, layoutId).apply {
            lifecycleOwner = this@SdkBaseActivity
            setVariable(variableViewModelId, viewModel)
        }
    }

    private fun accentColor() {
        // An accent color passed in the launching intent takes priority and is saved to
        // preferences. Without one, the saved color is kept, so later screens reuse the last color
        // received.
        colorAccent = intent?.getStringExtra("extras_accent_color") ?: appPreferences.color
        appPreferences.color = colorAccent
    }

    fun <VM : SdkBaseViewModel> createViewModel(viewModelClass: Class<VM>): VM {
        return ViewModelProvider(this)[viewModelClass]
    }

    fun dispatchIntent(appIntent: ViewIntent) {
        viewModel.bindData(appIntent)
    }

    override fun onDestroy() {
        releasePlayers()
        super.onDestroy()
    }

    fun releasePlayers() {
        player?.let {
            it.stop()
            it.release()
            player = null
            // The handler callback is removed only when the first player existed. The
            // isInitialized check avoids reading an unset runnable.
            if (::runnable.isInitialized) handler.removeCallbacks(runnable)
        }
        secondPlayer?.let {
            it.stop()
            it.release()
            secondPlayer = null
        }
    }
}
