/*
 * Wraps the in-app billing processor so that callers use Kotlin lambdas instead of the handler
 * interface. initialize must run first: it stores the four callbacks, builds the processor with
 * this object as its handler and starts it. The processor then reports back through the override
 * methods, which forward to the stored lambdas. Until initialize runs there is no processor, so
 * the query and purchase methods return empty, null or false results or do nothing.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.billing.model.ConfigInAppLabSDK
import app.prefs.AppPreferences
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.SkuDetails
import com.anjlab.android.iab.v3.TransactionDetails
import text.util.logDebug

class BillingController(private val context: Context, private val configInAppLabSDK: ConfigInAppLabSDK, private val prefsSdk: AppPreferences) : BillingProcessor.IBillingHandler {
    private lateinit var onBillingInitialized: () -> Unit

    private lateinit var onPurchaseHistoryRestored: () -> Unit

    private lateinit var onBillingError: (Pair<Int, Throwable?>) -> Unit

    private lateinit var onProductPurchased: (Pair<String, TransactionDetails?>) -> Unit

    private var billingClient: BillingProcessor? = null

    /**
     * Copies ids into a new ArrayList for the processor. The result is an empty list when
     * initialize has not run or when the processor returns null.
     */
    fun getSkuDetails(ids: List<String>): List<SkuDetails> {
        val skuList = ArrayList<String>()
        skuList.addAll(ids)
        return billingClient?.getPurchaseListingDetails(skuList) ?: listOf()
    }

    fun launchPurchaseFlow(activity: Activity, productId: String, developerPayload: String) {
        billingClient?.purchase(activity, productId, developerPayload)
    }

    fun disconnect() {
        billingClient?.release()
    }

    // True when the billing library did not handle the result.
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Without a processor the result is false, the same answer as when the library did handle
        // the result.
        return billingClient?.let { !it.handleActivityResult(requestCode, resultCode, data) } ?: false
    }

    /**
     * Looks only at the first owned product id, so any other owned products are ignored. With no
     * owned products, or no processor, the result is null.
     */
    fun findPurchase(): TransactionDetails? {
        val purchasedReceipts = billingClient?.listOwnedProducts() ?: listOf()
        return if (purchasedReceipts.isEmpty()) {
            null
        } else {
            val first = purchasedReceipts[0]
            return billingClient?.getPurchaseTransactionDetails(purchasedReceipts[0])
        }
    }

    override fun onPurchaseHistoryRestored() {
        logDebug("onPurchaseHistoryRestored")
    }

    fun initialize(
        onBillingInitialized: () -> Unit,
        onPurchaseHistoryRestored: () -> Unit,
        onProductPurchased: (Pair<String, TransactionDetails?>) -> Unit,
        onBillingError: (Pair<Int, Throwable?>) -> Unit
    ) {
        // The callbacks are assigned before the processor exists, so any handler call it makes
        // finds them set rather than hitting an uninitialized lateinit.
        this.onBillingInitialized = onBillingInitialized
        this.onPurchaseHistoryRestored = onPurchaseHistoryRestored
        this.onProductPurchased = onProductPurchased
        this.onBillingError = onBillingError

        billingClient = BillingProcessor(context, configInAppLabSDK.LICENSE_KEY_FROM_GOOGLE, this)
        billingClient?.initialize()
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        onBillingError.invoke(errorCode to error)
    }

    override fun onBillingInitialized() {
        // Success needs both a ready processor and one-time purchase support. A device without
        // one-time purchases, for example, lands in the caller's onBillingError with code -1 and a
        // null throwable.
        if (billingClient?.isInitialized() == true && billingClient?.isOneTimePurchaseSupported() == true)
            onBillingInitialized.invoke()
        else
            onBillingError.invoke(-1 to null)
    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        onProductPurchased.invoke(productId to details)
    }
}
