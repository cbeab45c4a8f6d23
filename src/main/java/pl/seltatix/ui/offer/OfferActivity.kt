/*
 * Shows the offer screen as the root of a new task, passing a link and a pay-wall value as extras,
 * and opens RootActivity when the base class asks for it. The shared view model's pending-request
 * count goes up by one before creation and down by one on destroy. Activity results go to inAppLab
 * first.
 */
package pl.seltatix.ui.offer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import org.koin.android.ext.android.inject
import pl.seltatix.data.SharedViewModel
import pl.seltatix.data.models.Const
import pl.seltatix.ui.root.RootActivity
import app.offer.BaseOfferActivity

class OfferActivity : BaseOfferActivity() {

    override val variableViewModelId: Int = 6

    val appSharedViewModel: SharedViewModel by inject()

    companion object Starter {

        fun start(context: Context, uid: String?, payWallRes: String?) {
            val intent = Intent(context, OfferActivity::class.java)
            // Assigning flags replaces any earlier flags. CLEAR_TASK only works with NEW_TASK, so
            // the current task is cleared and this activity becomes its root.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(Const.KEY_LINK, uid)
            intent.putExtra("PayWallRes", payWallRes)
            context.startActivity(intent)
        }
    }

    override fun showRootActivity(intentModel: Boolean) {
        RootActivity.start(this, intentModel)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val handledBilling = inAppLab.onActivityResult(requestCode, resultCode, data)
        // If inAppLab did not handle request 32459, the progress indicator is hidden. Only results
        // that inAppLab handled reach super; all others are dropped.
        if (32459 == requestCode && !handledBilling) {
            appSharedViewModel.progressVisible.value = false
        }
        if (handledBilling) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The count is raised before super.onCreate, so it is already counted while the base class
        // sets up.
        appSharedViewModel.adjustPendingRequests(1)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        appSharedViewModel.adjustPendingRequests(-1)
        inAppLab.dismissEvaluationDialog()
        super.onDestroy()
    }
}
