/*
 * Drives the dream book screen. Loaded words are stored, the results list starts as the letters A
 * to Z, and each query change either filters the words or falls back to the letters. searchState
 * carries whether the clear icon shows, and resultsState carries the list to display.
 */
package pl.seltatix.ui.screens.dream_book

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.main.DreamBookSearch
import garrodex.ui.GarroDexAction
import garrodex.ui.GarroDexState
import app.billing.model.ViewState
import app.billing.model.ViewIntent
import pl.seltatix.common.BaseViewModel

class GarroDexViewModel : BaseViewModel() {

    private val sources: List<LiveData<ViewState>>

    /**
     * Set by OnWordsLoaded; that intent must arrive before a non-empty query is searched.
     */
    private lateinit var dreamBooks: List<String>

    private val searchState = MutableLiveData<ViewState>()

    private val resultsState = MutableLiveData<ViewState>()

    private var query: String = ""

    init {
        sources = listOf(resultsState, searchState)
    }

    override fun getLiveDataList(): List<LiveData<ViewState>> = sources

    override fun bindData(appIntent: ViewIntent) {
        when (appIntent) {
            is GarroDexAction.OnItemSelected -> {
                router.navigateTo(DreamBookSearch(appIntent.query))
            }
            is GarroDexAction.OnSearchQueryChanged -> {
                onQueryChanged(appIntent.query)
            }
            is GarroDexAction.OnWordsLoaded -> {
                dreamBooks = appIntent.list
                resultsState.value = GarroDexState.DreamBooks(allLetters())
            }
        }
    }

    // Letters A..Z, shown while the search query is empty
    fun allLetters(): List<String> {
        val list = mutableListOf<String>()
        var c = 'A'
        // c++ adds the current letter before advancing, so once 'Z' is added c is past 'Z' and the
        // loop stops with 26 entries.
        while (true) {
            list.add(c++.toString())
            if (c > 'Z') {
                break
            }
        }
        return list
    }

    fun getQuery(): String = query

    fun search(query: String) {
        searchState.value = GarroDexState.GarroDexSearchCloseImageView(query.isNotEmpty())
        val books = if (query.isEmpty()) {
            allLetters()
        } else {
            // A case-insensitive substring match, so "fl" keeps a word such as "Flying".
            dreamBooks.filter { it.contains(query, ignoreCase = true) }
        }
        resultsState.value = GarroDexState.DreamBooks(books)
    }

    fun onQueryChanged(query: String) {
        search(query)
        this.query = query
    }

}
