/*
 * Maps a completed in-app purchase from the billing library into a CreditsRequest. It copies seven
 * purchase fields into a PurchaseInfo and serializes that to JSON. The product id is also passed
 * separately alongside the JSON.
 */
package app.billing.model

import app.api.request.CreditsRequest
import app.widget.settings.PurchaseInfo
import text.util.toJson
import com.anjlab.android.iab.v3.TransactionDetails

fun TransactionDetails.toPurchaseModel(aId: Int?): CreditsRequest {

    val purchaseDataEntity = this.purchaseInfo.purchaseData

    val orderId = purchaseDataEntity.orderId
    val packageName = purchaseDataEntity.packageName
    val productId = purchaseDataEntity.productId
    val purchaseTime = purchaseDataEntity.purchaseTime.time
    // This sends the enum ordinal, so reordering the purchase-state enum changes the number
    // written.
    val purchaseType = purchaseDataEntity.purchaseState.ordinal
    val developerPayload = purchaseDataEntity.developerPayload
    val purchaseToken = purchaseDataEntity.purchaseToken

    val purchaseData = PurchaseInfo(
        orderId,
        packageName,
        productId,
        purchaseTime,
        purchaseType,
        developerPayload,
        purchaseToken
    )
    val json = purchaseData.toJson()

    return CreditsRequest(aId, json, productId)
}
