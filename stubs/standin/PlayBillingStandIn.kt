// Stand-in for the Play Store's billing service (IInAppBillingService, in-app billing API 3), which
// the anjlab library binds to and which can't be had here. It lists the products of sdk-data.json
// ("products": price, period, trial) for the ids asked, owns nothing at first, and opens a purchase
// screen that answers "canceled" unless a test has called payNext(): then it answers with a
// purchase of the product asked for, which the service owns from then on, and whose token it hands
// to the stand-in server as the only ones that it verifies. Signatures are empty.
package standin

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.android.vending.billing.IInAppBillingService
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class PlayBillingStandIn(private val context: Context, private val server: StandInServer) : IInAppBillingService.Stub() {
    private val owned = CopyOnWriteArrayList<JSONObject>()
    private var asked: Pair<String, String?>? = null
    private var pays = false

    /** The purchase screen's next answer is a paid purchase. */
    fun payNext() {
        pays = true
    }

    /** The open purchase screen's answer (result code and data), or null when none is open. */
    fun answer(): Pair<Int, Intent>? {
        val (sku, payload) = asked ?: return null
        asked = null
        if (!pays) return Activity.RESULT_CANCELED to Intent().putExtra("RESPONSE_CODE", 1)
        pays = false
        val purchase = JSONObject().put("orderId", "GPA.0000-${owned.size}").put("packageName", context.packageName)
            .put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
            .put("developerPayload", payload).put("purchaseToken", server.issue(UUID.randomUUID().toString()))
        owned.add(purchase)
        return Activity.RESULT_OK to Intent().putExtra("RESPONSE_CODE", 0)
            .putExtra("INAPP_PURCHASE_DATA", purchase.toString()).putExtra("INAPP_DATA_SIGNATURE", "")
    }

    override fun isBillingSupported(apiVersion: Int, packageName: String?, type: String?) = 0

    override fun isBillingSupportedExtraParams(apiVersion: Int, packageName: String?, type: String?, extraParams: Bundle?) = 0

    override fun stub(apiVersion: Int, packageName: String?, type: String?) = 0

    override fun getSkuDetails(apiVersion: Int, packageName: String?, type: String?, skusBundle: Bundle?): Bundle {
        val details = skusBundle?.getStringArrayList("ITEM_ID_LIST").orEmpty().mapNotNull { server.product(it) }.map {
            JSONObject().put("productId", it.get("productId").asString).put("type", "subs")
                .put("title", it.get("title").asString).put("price", it.get("priceText").asString)
                .put("subscriptionPeriod", it.get("subscriptionPeriod").asString)
                .put("freeTrialPeriod", it.get("subscriptionFreeTrialPeriod").asString)
                .put("introductoryPrice", it.get("introductoryPriceText").asString)
                .put("introductoryPricePeriod", it.get("introductoryPricePeriod").asString).toString()
        }
        return Bundle().apply {
            putInt("RESPONSE_CODE", 0)
            putStringArrayList("DETAILS_LIST", ArrayList(details))
        }
    }

    override fun getBuyIntent(apiVersion: Int, packageName: String?, sku: String?, type: String?, developerPayload: String?): Bundle {
        if (sku == null || server.product(sku) == null) return Bundle().apply { putInt("RESPONSE_CODE", 4) }
        asked = sku to developerPayload
        val screen = PendingIntent.getActivity(context, 0, Intent("standin.PLAY_PURCHASE").putExtra("productId", sku),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return Bundle().apply {
            putInt("RESPONSE_CODE", 0)
            putParcelable("BUY_INTENT", screen)
        }
    }

    override fun getBuyIntentExtraParams(apiVersion: Int, packageName: String?, sku: String?, type: String?, developerPayload: String?, extraParams: Bundle?) =
        getBuyIntent(apiVersion, packageName, sku, type, developerPayload)

    override fun getBuyIntentToReplaceSkus(apiVersion: Int, packageName: String?, oldSkus: MutableList<String>?, newSku: String?, type: String?, developerPayload: String?) =
        getBuyIntent(apiVersion, packageName, newSku, type, developerPayload)

    override fun getPurchases(apiVersion: Int, packageName: String?, type: String?, continuationToken: String?): Bundle = Bundle().apply {
        putInt("RESPONSE_CODE", 0)
        putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ArrayList(owned.map { it.getString("productId") }))
        putStringArrayList("INAPP_PURCHASE_DATA_LIST", ArrayList(owned.map { it.toString() }))
        putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ArrayList(owned.map { "" }))
    }

    override fun getPurchaseHistory(apiVersion: Int, packageName: String?, type: String?, continuationToken: String?, extraParams: Bundle?) =
        getPurchases(apiVersion, packageName, type, continuationToken)

    override fun consumePurchase(apiVersion: Int, packageName: String?, purchaseToken: String?): Int =
        if (owned.removeIf { it.getString("purchaseToken") == purchaseToken }) 0 else 8
}
