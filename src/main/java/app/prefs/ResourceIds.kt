/*
 * Maps the app's view ids onto the names the SDK code finds its views by, so that code reads these
 * constants instead of the app's R. Each entry is a compile-time constant copied into the code
 * that reads it. Removing or renaming an id in a layout must be matched here, or this object stops
 * compiling.
 */
package app.prefs

import pl.seltatix.R

/**
 * View ids used by the SDK dialogs, the pay wall widget and the premium screen body.
 * bottomSheetContainer is the sheet container of material's BottomSheetDialog.
 */
object ResourceIds {
    const val bottomSheetContainer = R.id.design_bottom_sheet
    const val closeEvaluationDialog = R.id.closeEvaluationDialog
    const val dialogContactsBodySuccess = R.id.dialogContactsBodySuccess
    const val dialogContactsBodyWork = R.id.dialogContactsBodyWork
    const val dialogContactsCancel = R.id.dialogContactsCancel
    const val dialogContactsClose = R.id.dialogContactsClose
    const val dialogContactsEmail = R.id.dialogContactsEmail
    const val dialogContactsMessage = R.id.dialogContactsMessage
    const val dialogContactsName = R.id.dialogContactsName
    const val dialogContactsSend = R.id.dialogContactsSend
    const val dialogMessageButton = R.id.dialogMessageButton
    const val dialogMessageText = R.id.dialogMessageText
    const val dialogMessageTitle = R.id.dialogMessageTitle
    const val dialogWebViewClose = R.id.dialogWebViewClose
    const val dividerSubscribeView = R.id.dividerSubscribeView
    const val evaluationDisLikeImageView = R.id.evaluationDisLikeImageView
    const val evaluationLikeImageView = R.id.evaluationLikeImageView
    const val gotoContactDialog = R.id.gotoContactDialog
    const val icDislikeBlackV = R.id.icDislikeBlackV
    const val linearLayout2 = R.id.linearLayout2
    /**
     * PageViewClient looks this id up under the dialog view it was given, through a safe call. A
     * view without it still loads pages, with no progress bar shown.
     */
    const val progressBar = R.id.progressBar
    const val raw4ContainerLayout = R.id.raw4ContainerLayout
    const val raw4FrameLayout = R.id.raw4FrameLayout
    const val raw4PriceTextView = R.id.raw4PriceTextView
    const val raw4RadioButton = R.id.raw4RadioButton
    const val raw4TextTrialRadioButtonTextView = R.id.raw4TextTrialRadioButtonTextView
    const val resultFrameLayout = R.id.resultFrameLayout
    const val resultMaterialCardView = R.id.resultMaterialCardView
    const val rowContainerLayout = R.id.rowContainerLayout
    const val rowDescriptionTextView = R.id.rowDescriptionTextView
    const val rowMonthPriceTextView = R.id.rowMonthPriceTextView
    const val rowRadioButton = R.id.rowRadioButton
    const val rowYearImageView = R.id.rowYearImageView
    const val rowYearPriceTextView = R.id.rowYearPriceTextView
    const val subscribeConstraintLayout = R.id.subscribeConstraintLayout
    const val subscribeContLinearLayout = R.id.subscribeContLinearLayout
    const val subscribeContLinearLayoutId2 = R.id.subscribeContLinearLayoutId2
    const val subscribeContLinearLayoutId4 = R.id.subscribeContLinearLayoutId4
    const val subscribeHitFrameLayout = R.id.subscribeHitFrameLayout
    const val subscribeHitTextView = R.id.subscribeHitTextView
    const val subscribePeriodTextView = R.id.subscribePeriodTextView
    const val subscribePriceSubTextView = R.id.subscribePriceSubTextView
    const val subscribePriceTextView = R.id.subscribePriceTextView
    /**
     * PageViewClient shows progressBar when a page starts and sets it to INVISIBLE when the page
     * finishes, so the bar keeps its space in the layout between loads.
     */
    const val webView = R.id.webView
    const val premiumCloseImageView = R.id.premiumCloseImageView
    const val premiumPayWallWidget = R.id.premiumPayWallWidget
    const val premiumSendProgressBar = R.id.premiumSendProgressBar
    const val premiumSendTextView = R.id.premiumSendTextView
}
