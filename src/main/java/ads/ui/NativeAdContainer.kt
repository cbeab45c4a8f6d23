/*
 * Shows one native ad inside a FrameLayout and clears itself when no ad is available. loadAd asks
 * the injected InAppLab for an ad unit for the given number and handles the answer in a callback.
 * If a unit arrives and the lab holds a NativeAd, the ad_unified layout is inflated, a touch
 * listener is wired, the layout is filled by populateAdView and added as the only child, and then
 * the impression is reported and loadNativeOnce is called. In every other case reset removes the
 * children and passes false to setVisibleOrInvisible.
 */
package ads.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import app.resources2.ViewIds
import client.boonbon.boonbonsdk.InAppLab
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import text.util.onLayoutReady
import text.util.setHiddenKeepSpace
import text.util.setVisibleOrInvisible
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.seltatix.R
import java.lang.ref.WeakReference

class NativeAdContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Resolved lazily through Koin on first use, so the first loadAd call triggers the lookup.
     */
    private val inAppLab by inject<InAppLab>()
    /**
     * Set only in loadAd, to the last non-null unit id returned by findAdUnitId; a null answer
     * leaves the previous value in place.
     */
    private var currentAdUnitId: String? = null
    /**
     * The context is kept weakly and read back only in loadAd to obtain the LayoutInflater.
     */
    private var contextRef: WeakReference<Context> = WeakReference<Context>(context)

    private fun reset() {
        clearAds()
    }

    /**
     * Public counterpart of reset: it drops any inflated ad view and passes false to
     * setVisibleOrInvisible on the container itself.
     */
    fun clearAds() {
        this.removeAllViews()
        setVisibleOrInvisible(false)
    }

    /**
     * Registers every asset view on adView and only then assigns nativeAd. Missing optional assets
     * are handled differently: body and call-to-action go through setHiddenKeepSpace, a missing
     * icon is collapsed with GONE, and price, store, rating and advertiser become INVISIBLE so
     * their space stays.
     */
    private fun populateAdView(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaViewLayout = adView.findViewById<LinearLayout>(ViewIds.contMedia)
        // Size the media view and the call-to-action to the container once it is laid out.
        mediaViewLayout.onLayoutReady {
            // The media view takes the container width and half of it as height, a 2:1 box; for
            // example, a 640 px wide contMedia gives a 640 × 320 media view. The widths are read
            // inside onLayoutReady because before layout they are still 0.
            adView.findViewById<MediaView>(ViewIds.adMedia).updateLayoutParams<LinearLayout.LayoutParams> {
                width = adView.findViewById<LinearLayout>(ViewIds.contMedia).width
                height = width / 2
            }
            // The call-to-action is only widened to match the media; its height is left as
            // inflated.
            adView.findViewById<TextView>(ViewIds.adCallToAction).updateLayoutParams<LinearLayout.LayoutParams> {
                width = adView.findViewById<LinearLayout>(ViewIds.contMedia).width
            }
        }
        adView.mediaView = adView.findViewById<MediaView>(ViewIds.adMedia)
        adView.headlineView = adView.findViewById<TextView>(ViewIds.adHeadline)
        adView.bodyView = adView.findViewById<TextView>(ViewIds.adBody)
        adView.callToActionView = adView.findViewById<TextView>(ViewIds.adCallToAction)
        adView.iconView = adView.findViewById<ImageView>(ViewIds.adIcon)
        adView.priceView = adView.findViewById<TextView>(ViewIds.adPrice)
        adView.starRatingView = adView.findViewById<RatingBar>(ViewIds.adStars)
        adView.storeView = adView.findViewById<TextView>(ViewIds.adStore)
        adView.advertiserView = adView.findViewById<TextView>(ViewIds.adAdvertiser)

        (adView.headlineView as TextView).text = nativeAd.headline


        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        nativeAd.mediaContent?.run {
            adView.mediaView?.setMediaContent(this)
        }

        adView.bodyView?.setHiddenKeepSpace(nativeAd.body == null)
        nativeAd.body?.run {
            (adView.bodyView as TextView).text = this
        }

        adView.callToActionView?.setHiddenKeepSpace(nativeAd.callToAction == null)
        nativeAd.callToAction?.run {
            (adView.callToActionView as TextView).text = this
        }

        // If the icon exists but has no drawable, the view is still made visible with whatever
        // image it already had.
        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            nativeAd.icon?.drawable?.run {
                (adView.iconView as? ImageView)?.setImageDrawable(this)
            }
            adView.iconView?.visibility = View.VISIBLE
        }

        // The row is shown only when both values exist; for example, a price with no store hides
        // the whole row even though priceView itself is set to VISIBLE below.
        adView.findViewById<LinearLayout>(ViewIds.contStoreAndPrice).setVisibleOrInvisible(
            (nativeAd.price != null && nativeAd.store != null))
        if (nativeAd.price == null) {
            adView.priceView?.visibility = View.INVISIBLE
        } else {
            adView.priceView?.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) {
            adView.storeView?.visibility = View.INVISIBLE
        } else {
            adView.storeView?.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }

        // starRating is a Double and is narrowed to Float for the RatingBar.
        if (nativeAd.starRating == null) {
            adView.starRatingView?.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView?.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }

        // Assign native ad object to the native view.
        adView.nativeAd = nativeAd
    }

    /**
     * The result arrives through the onAdUnit callback. A null unit and a missing cached NativeAd
     * both end in reset, so the container never keeps a stale ad after a failed load.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun loadAd(adNumber: Int) {
        inAppLab.findAdUnitId("NATIVE", adNumber = adNumber, onAdUnit = { adUnit ->
            if (adUnit != null) {
                currentAdUnitId = adUnit

                val shouldReset: Boolean
                val nativeAd = inAppLab.nativeAd
                if (nativeAd != null) {
                    // Clearing first keeps at most one ad view in the container across repeated
                    // loadAd calls.
                    this.removeAllViews()
                    val adView =
                        LayoutInflater.from(contextRef.get()).inflate(R.layout.ad_unified, null) as NativeAdView
                    // A touch on the ad is reported to the in-app lab.
                    adView.findViewById<View>(ViewIds.adClickArea).setOnTouchListener { view, event ->
                        if (event.action == MotionEvent.ACTION_DOWN)
                            // Only ACTION_DOWN records the placement, so one tap records it once
                            // rather than once per move event.
                            inAppLab.setPlacementId(adNumber)
                        // Returning false leaves the touch unconsumed, so the ad view's own click
                        // handling still receives it.
                        false
                    }

                    // Population happens before addView, so the view is attached already filled.
                    populateAdView(nativeAd, adView)
                    this.addView(adView)
                    setVisibleOrInvisible(true)
                    // Counters and loadNativeOnce run only after an ad is actually shown.
                    this.inAppLab.reportAdImpression(adNumber = adNumber)
                    this.inAppLab.loadNativeOnce()
                    shouldReset = false
                } else {
                    shouldReset = true
                }
                // shouldReset is true only when a unit id came back but the lab had no NativeAd
                // ready.
                if (shouldReset) {
                    reset()
                }
            } else {
                reset()
            }
        })

    }

}
