/*
 * Drives the horoscope screen for one zodiac sign across seven days starting today. loadWeek
 * builds three parallel date lists and stores the server-formatted ones in calendars.
 * fetchHoroscopes then prunes stale cache rows, reuses cached days, requests the rest, saves those
 * through saveHoroscopes and publishes everything on horoscopesLiveData, while loadingLiveData
 * brackets the work. Changing signIndex reloads the week, a premium intent clears the cache first,
 * and construction runs observeSettings, which hands the entitlement result to the shared view
 * model.
 */
package pl.seltatix.ui.screens.horoscope

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.billing.model.ViewState
import app.billing.model.ViewIntent
import app.horoscope.model.DateList
import app.horoscope.model.HoroscopeEntity
import app.horoscope.repo.response.HoroscopeItemResponse
import app.horoscope.repo.response.HoroscopeResponse
import app.palm.model.ZodiacDates.findSignByDate
import app.palm.model.ZodiacDates.zodiacDates
import app.resources2.PremiumDialogEvent
import horoscope.home.HoroscopeIntent
import horoscope.home.HoroscopeState
import kotlinx.coroutines.Deferred
import pl.seltatix.common.BaseViewModel
import text.util.formatServerDate
import text.util.parseServerTimeMillis
import java.util.Calendar
import java.util.Locale

class HoroscopeViewModel : BaseViewModel() {
    /**
     * Server-formatted dates of the current week, set by loadWeek; fetchHoroscopes reads it, so
     * calling that first throws because the lateinit is unset.
     */
    lateinit var calendars: List<String>
    var selectedDayIndex = 0
        private set

    // 10008 is a multiple of 12, so signIndex % 12 keeps the sign position.
    var signIndex = zodiacDates.indexOfFirst {
        // Matched index 3 gives 3 - 1 + 10008 = 10010, and 10010 % 12 = 2; with no match
        // indexOfFirst returns -1, giving 10006 and sign code 10.
        it.iconId == findSignByDate(sessionStore.settingsState.birthday, false).iconId
    } - 1 + 10008
        set(value) {
            field = value
            loadWeek()
        }

    val horoscopesLiveData = MutableLiveData<ViewState>()
    val flagLiveData = MutableLiveData<ViewState>()
    val loadingLiveData = MutableLiveData<ViewState>()
    private var liveDataSources: List<LiveData<ViewState>> =
        listOf(horoscopesLiveData, flagLiveData, loadingLiveData)
    override fun getLiveDataList(): List<LiveData<ViewState>> = liveDataSources

    init {
        // Runs during construction, after the properties declared above are initialized.
        observeSettings()
    }

    override fun bindData(appIntent: ViewIntent) {
        when (appIntent) {
            is HoroscopeIntent.PremiumDialogIntent -> try {
                // Any exception from posting the premium dialog event is swallowed.
                cacheStore.postEvent(PremiumDialogEvent())
            } catch (e: Exception) {
            }
            is HoroscopeIntent.PremiumIntent -> asyncLaunch(
                {
                    sessionStore.clearCache()
                    true
                },
                {
                    // loadWeek runs only after clearCache has completed in the background.
                    loadWeek()
                }
            )

            is HoroscopeIntent.OnPosition -> {
                selectedDayIndex = appIntent.position
                sessionStore.incrementHoroscopePageCounter()
            }
        }
    }

    fun loadWeek() {
        // Progress is switched off only by the success or failure callback in fetchHoroscopes.
        loadingLiveData.value = HoroscopeState.ProgressState(true)
        val calendar: Calendar = Calendar.getInstance()
        var dateIndex = 1
        val localTimeList = mutableListOf<String>()
        val timeList = mutableListOf<String>()
        val fullTimeList = mutableListOf<String>()
        do {
            // dateIndex goes from 2 to 8 and is checked after the body, so the loop adds exactly
            // seven days, today first.
            dateIndex++
            fullTimeList.add(
                "${calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH)}, ${calendar.get(Calendar.DAY_OF_MONTH)} ${
                    calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH)
                } ${calendar.get(Calendar.YEAR)}"
            )
            timeList.add(
                "${calendar.get(Calendar.DAY_OF_MONTH)} ${
                    calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH)
                }"
            )
            // These server-format strings become cache keys and request dates; the other two lists
            // are English display labels.
            localTimeList.add(formatServerDate(calendar.time))
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        } while (dateIndex <= 7)
        // Must be assigned before fetchHoroscopes, which builds its keys from calendars.
        calendars = localTimeList
        fetchHoroscopes {
            horoscopesLiveData.value = HoroscopeState.HoroscopeDataState(
                calendars = localTimeList,
                dates = timeList,
                datesTitle = fullTimeList,
                horoscopeResults = it
            )
        }
    }

    fun fetchHoroscopes(result: (items: List<List<HoroscopeItemResponse>>) -> Unit) {
        // For a nonnegative signIndex, code lies in 0..11 and is appended to each date as the
        // cache key suffix.
        val code = signIndex % 12
        // One digit for codes 0 to 9, two for 10 and 11; used to strip the suffix back off a key.
        val codeDigits = code.toString().length
        // Cutoff eight days before now; cache rows older than this are deleted before reading.
        val oldTimeMilles = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, -(7 + 1))
        }.timeInMillis
        val calendarsWithPredictions = calendars.map { "$it${code}" }
        safeLaunchHttp(
            {
                sessionStore.deleteHoroscopesOlderThan(oldTimeMilles)
                val horoscopesFromDb = sessionStore.getCachedHoroscopes()
                // Keys with no cached row, such as a date followed by 11, lose their last
                // codeDigits characters and become plain dates again.
                val calendarsWithoutPredictions = calendarsWithPredictions.filter { calendarWithoutPredict ->
                    calendarWithoutPredict !in horoscopesFromDb.map { it.dateSign }
                }.map {
                    it.substring(0, it.length - codeDigits)
                }
                val cachedValues =
                    horoscopesFromDb.filter { it.dateSign in calendarsWithPredictions }
                        .map { horoscope ->
                            horoscope.dateList.map {
                                HoroscopeItemResponse(
                                    type = it.type,
                                    content = it.content
                                )
                            }
                        }

                // One request per missing day; the server gets code + 1, so 1 to 12, while saved
                // rows keep code.
                val queries: List<Deferred<*>> =
                    calendarsWithoutPredictions.map { dateSign ->
                        sessionStore.getHoroscope(
                            dateSign = dateSign,
                            sign = code + 1
                        )
                    }
                // Nested pair: first.first holds cached lists, first.second the missing dates,
                // second the pending queries.
                cachedValues to calendarsWithoutPredictions to queries
            },
            {
                // Each query is cast to HoroscopeResponse; a null outcome leaves results empty.
                val results = it?.second?.map { query -> query as HoroscopeResponse }
                    ?.map { response -> response.response } ?: emptyList()
                // Only a non-null outcome saves and delivers; fetched days follow the cached ones
                // in the delivered list.
                it?.let { result2 ->
                    saveHoroscopes(results, result2.first.second)
                    result(result2.first.first + results)
                }
                loadingLiveData.value = HoroscopeState.ProgressState(false)
            },
            {
                loadingLiveData.value = HoroscopeState.ProgressState(false)
            }
        )
    }

    fun saveHoroscopes(
        results: List<List<HoroscopeItemResponse>>,
        calendarsWithoutPredict: List<String>
    ) {
        // Keys use the sign that is current when saving runs.
        val code = signIndex % 12
        val calendarsWithPredict = calendarsWithoutPredict.map { "$it${code}" }
        val calendarsInMillis = calendarsWithoutPredict.map {
            parseServerTimeMillis(
                it
            )
        }
        val horoscopesValues = mutableListOf<HoroscopeEntity>()
        // Results are paired with dates by position, so they must follow the missing-date order
        // and be no longer than it.
        results.forEachIndexed { listIndex, items ->
            horoscopesValues.add(
                HoroscopeEntity(
                    dateSign = calendarsWithPredict[listIndex],
                    dateTime = calendarsInMillis[listIndex],
                    date = calendarsWithoutPredict[listIndex],
                    sign = code,
                    dateList = items.map { item ->
                        DateList(
                            type = item.type,
                            content = item.content
                        )
                    }
                )
            )
        }
        // Rows are written in the background, and the completion does nothing.
        asyncLaunch(
            {
                sessionStore.cacheHoroscopes(horoscopesValues)
            },
            { }
        )
    }

    fun observeSettings() {
        // The callback publishes the entitlement flag; without entitlement and with notifications
        // on, sound is turned off and a navigation event is raised.
        inAppLab.checkEntitlements(listOf("")) {
            sharedViewModel.premiumState.value = it
            if (!it && sessionStore.isNotificationsEnabled()) {
                sessionStore.setSoundEnabled(enable = false)
                sharedViewModel.navigateEvent.value = true
            }
        }
        // Called as soon as checkEntitlements returns, not from its callback.
        sharedViewModel.ensureDefaultAlarmTime()
    }
}
