/*
 * Gives the screens one set of names for view ids. Many names differ from the id they hold, so a
 * layout must carry the id on the right-hand side. Some names share one id, so a lookup through
 * either name finds the same view. Each entry is a compile-time constant, so an id dropped from
 * the layouts breaks the build here.
 */
package app.resources2

import pl.seltatix.R

/**
 * View ids under the names the screens, dialogs and adapters look their views up by. Where a view
 * is also bound by a binding class it keeps the id that binding maps, and the name here points at it.
 */
object ViewIds {
    const val accuracyLevelConfirm = R.id.accuracyLevelConfirm
    /**
     * Each ad* name maps to the id of the same name.
     */
    const val adAdvertiser = R.id.adAdvertiser
    const val adBody = R.id.adBody
    const val adCallToAction = R.id.adCallToAction
    const val adClickArea = R.id.adClickArea
    const val adHeadline = R.id.adHeadline
    const val adIcon = R.id.adIcon
    const val adMedia = R.id.adMedia
    const val adPrice = R.id.adPrice
    const val adStars = R.id.adStars
    const val adStore = R.id.adStore
    const val alarmTimeClose = R.id.alarmTimeClose
    const val alarmTimeConfirm = R.id.alarmTimeConfirm
    const val alarmTimeLabel = R.id.alarmTimeLabel
    const val alarmTimePicker = R.id.alarmTimePicker
    /**
     * Here the name and the id differ, as they do in many entries below (buttonSkip,
     * counterTextView, editTextName and others). A search of the layouts for the name finds
     * nothing; only the id on the right is declared there.
     */
    const val backButton = R.id.backSettingsImageView
    /**
     * Points at the love-match choose-another control, not at a settings view as backButton does.
     */
    const val backTextView = R.id.loveMatchChooseAnotherButton
    const val birthDayClose = R.id.birthDayClose
    const val birthDayConfirm = R.id.birthDayConfirm
    const val birthdayButton = R.id.settingsBirthdayCalenderView
    const val birthdayText = R.id.birthdayText
    const val buttonSkip = R.id.authNameButton
    const val cardGarroDex = R.id.cardGarroDex
    const val closeDialogTextView = R.id.closeDialogTextView
    const val closeTextView = R.id.closeTextView
    const val contHoroscopeListingWidget = R.id.contHoroscopeListingWidget
    const val contMedia = R.id.contMedia
    const val contStoreAndPrice = R.id.contStoreAndPrice
    const val counterTextView = R.id.authPercentValueTextView
    const val dialogBirthDaySingleDateAndTimePicker = R.id.dialogBirthDaySingleDateAndTimePicker
    const val dialogFrameLayout = R.id.dialogFrameLayout
    const val dialogInfoLineImageView = R.id.dialogInfoLineImageView
    const val divider = R.id.divider
    const val editTextName = R.id.editTextTextPersonName
    const val garroDexResultAvi = R.id.garroDexResultAvi
    const val garroDexResultContainer = R.id.garroDexResultContainer
    const val garroDexResultContent = R.id.garroDexResultContent
    const val garroDexResultTitle = R.id.garroDexResultTitle
    const val garroDexSearchCloseImageView = R.id.garroDexSearchCloseImageView
    const val genderText = R.id.settingsGenderValueTextView
    const val genderWidget = R.id.widgetsGenderWidget
    const val horoscopeLoveResultMaterialCardView = R.id.horoscopeLoveResultMaterialCardView
    const val horoscopeNameTextView = R.id.horoscopeNameTextView
    /**
     * initialSignPeriodTextView holds this same id, while its counterpart
     * selectedSignPeriodTextView holds horoscopePeriodHelpTextView.
     */
    const val horoscopePeriodTextView = R.id.horoscopePeriodTextView
    /**
     * shopNestedScrollView holds this same id, so a change to this view's id moves both names.
     */
    const val horoscopeScrollView = R.id.horoscopeScrollView
    const val horoscopeTabLayout = R.id.horoscopeTabLayout
    const val horoscopeTitleDateTextView = R.id.horoscopeTitleDateTextView
    const val horoscopeViewPager = R.id.horoscopeViewPager
    const val icBackLeftImageView = R.id.icBackLeftImageView
    const val icBackRightImageView = R.id.icBackRightImageView
    /**
     * Holds the same id as zodiacImageView, so both names find the same view. If a layout carries
     * that id more than once, findViewById returns the first match in the tree.
     */
    const val iconImageView = R.id.zodiacImageView
    const val imageViewBack = R.id.backImageView
    const val increaseAccuracyTextView = R.id.increaseAccuracyTextView
    const val infoContainer = R.id.authInfoContainer
    const val infoDescriptionTextView = R.id.infoDescriptionTextView
    const val infoTabLayout = R.id.infoTabLayout
    const val infoTextView = R.id.infoTextView
    const val infoTitleTextView = R.id.infoTitleTextView
    const val infoViewPager = R.id.infoViewPager
    const val initialSignImageView = R.id.loveMatchImageView
    const val initialSignNameTextView = R.id.loveMatchImageViewHoroscopeNameTextView
    const val initialSignPeriodTextView = R.id.horoscopePeriodTextView
    const val itemGarroDexView = R.id.itemGarroDexView
    const val itemLayout = R.id.itemLayout
    const val itemTitle = R.id.itemTitle
    const val loveContProListLinearLayout = R.id.loveContProListLinearLayout
    const val matchPercentTextView = R.id.loveMatchPngTextView
    const val nameEditText = R.id.nameEditText
    const val nameTextView = R.id.nameTextView
    const val periodTextView = R.id.periodTextView
    const val premiumSubscriptionView = R.id.premiumSubscriptionView
    const val progressTextView = R.id.progressTextView
    const val recyclerViewWordDreamBooks = R.id.garroDexRecyclerView
    const val resultContentView = R.id.loveMatchResultButton
    const val searchView = R.id.garroDexSearchInputView
    const val selectedSignImageView = R.id.loveMatchZodiacHelpImageView
    const val selectedSignNameTextView = R.id.loveMatchImageViewHoroscopeHelpNameTextView
    const val selectedSignPeriodTextView = R.id.horoscopePeriodHelpTextView
    const val settingsList = R.id.contLinksSettingLinearLayout
    const val settingsSwitch = R.id.settingsSwitch
    const val shopNestedScrollView = R.id.horoscopeScrollView
    const val showResultTextView = R.id.loveMatchButton
    const val startContentView = R.id.loveMatchScrollConstraintLayout
    const val startProgress = R.id.avi
    const val textWordGarroDex = R.id.textWordGarroDex
    const val titleTextView = R.id.athInfoTitle
    /**
     * The id is horoscopeZodiacIconsWidjet exactly as written, and layouts must use that spelling.
     */
    const val zodiacIconsWidget = R.id.horoscopeZodiacIconsWidjet
    const val zodiacImageView = R.id.zodiacImageView
    const val zodiacRecyclerView = R.id.loveMatchZodiacIconsRecyclerView
}
