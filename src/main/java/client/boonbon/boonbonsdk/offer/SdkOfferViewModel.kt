/*
 * Turns offer intents into view states for the screen. A uid intent calls loadOffer, which stores
 * the uid and passes four callbacks to the inherited inAppLab's initBilling. The first callback
 * reads the product details and posts a parsed price state to priceData, or posts EmptyState to
 * noOfferData when the list is empty. The third callback posts a show-root state to loadingData,
 * and the fourth posts EmptyState to noOfferData. A paywall intent forwards its result to
 * freeOfferData, and an empty intent sends the stored uid to uidData, so loadOffer must already
 * have run.
 */
package client.boonbon.boonbonsdk.offer

import androidx.lifecycle.LiveData
import app.billing.model.ViewState
import app.billing.model.ViewIntent
import app.offer.BillingState.BillingDataState
import app.offer.BillingState.BillingSendState
import app.offer.BillingState.EmptyState
import app.offer.BillingState.PayWallResState
import app.offer.BillingState.ShowRootActivityState
import app.offer.OfferIntent
import androidx.lifecycle.MutableLiveData
import client.boonbon.boonbonsdk.common.SdkBaseViewModel

class SdkOfferViewModel : SdkBaseViewModel() {
    /**
     * Set only in loadOffer, so an EmptyIntent arriving before any UidIntent throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uid: String
    val freeOfferData = MutableLiveData<ViewState>()
    val priceData = MutableLiveData<ViewState>()
    val uidData = MutableLiveData<ViewState>()
    val noOfferData = MutableLiveData<ViewState>()
    val loadingData = MutableLiveData<ViewState>()

    override fun getLiveDataList(): List<LiveData<ViewState>> = listOf(
        noOfferData,
        loadingData,
        priceData,
        uidData,
        freeOfferData
    )

    override fun bindData(appIntent: ViewIntent) {
        when (appIntent) {
            is OfferIntent.PayWallResIntent -> {
                freeOfferData.value = PayWallResState(appIntent.payWallRes)
            }
            is OfferIntent.EmptyIntent -> {
                uidData.value = BillingSendState(uid)
            }

            is OfferIntent.UidIntent -> {
                loadOffer(appIntent.uid)
            }
        }
    }

    fun loadOffer(offerUid: String) {
        uid = offerUid
        inAppLab.initBilling(
            {
                val productList = inAppLab.getProductDetails(listOf(offerUid))
                if (productList.isNotEmpty()) {
                    val productDetails = productList[0]

                    // Drop a ",00" fraction and split the price text on whitespace
                    val price = productDetails.priceText.replace(",00", "")
                        .split("\\s+".toRegex()).first()
                    // Keeps the period text's last character and, separately, all of its digits,
                    // so "P1M" gives 'M' and "1". An empty period text makes last() throw.
                    val period = productDetails.subscriptionPeriod.last()
                    val periodCount = productDetails.subscriptionPeriod.filter { it.isDigit() }
                    // Unlike price, all tokens are kept here: "0,00 $" becomes "0 $" and then
                    // ["0", "$"]. Its last and first tokens fill the final two arguments below, in
                    // that order.
                    val freePrice =
                        productDetails.introductoryPriceText.replace(",00", "").split("\\s+".toRegex())
                    val freePeriod =
                        productDetails.introductoryPricePeriod.last()
                    val freePeriodCount = productDetails.introductoryPricePeriod.filter { it.isDigit() }
                    // LiveData.value may only be set on the main thread, so this callback has to
                    // be invoked there.
                    priceData.value =
                        BillingDataState(
                            price,
                            period,
                            periodCount,
                            freePeriod,
                            freePeriodCount,
                            freePrice.last(),
                            freePrice.first()
                        )
                } else noOfferData.value = EmptyState
            },
            {},
            {
                loadingData.value = ShowRootActivityState(true)
            },
            {
                noOfferData.value = EmptyState
            },
        )
    }
}
