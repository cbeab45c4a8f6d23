/*
 * Shows a searchable list of dream-book words read from a bundled JSON asset. Loaded words, query
 * changes and item taps go to the view model as GarroDexAction intents, and the GarroDexState
 * values it sends back are rendered in handleEvent. initViews parses the asset, registers the
 * search listener, restores the saved query and wires the close icon, in that order.
 * Single-character items are put into the search field, while longer items are dispatched as
 * selections, sometimes after an interstitial. The bottom menu is hidden while the soft keyboard
 * is visible and shown again when the view is destroyed.
 */
package garrodex.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import app.databinding.GarroDexBinding
import app.palm.model.WordsGarroDex
import app.horoscope.ui.BaseSlidingFragment
import app.horoscope.ui.menu.MenuState
import com.google.gson.Gson
import app.billing.model.ViewState
import text.util.setHiddenKeepSpace
import text.util.toggleKeyboard
import app.ui.base.ItemAdapter
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import pl.seltatix.R
import pl.seltatix.data.models.Const
import pl.seltatix.ui.root.RootActivity
import pl.seltatix.ui.screens.dream_book.GarroDexViewModel
import java.io.IOException
import java.io.InputStream

class GarroDexFragment : BaseSlidingFragment<GarroDexViewModel, GarroDexBinding>() {

    override fun getLayoutId() = R.layout.fragment_dream_book

    override fun onResume() {
        super.onResume()
        // postValue delivers the update asynchronously, so this screen's menu item is marked
        // selected on each resume, not only on first display.
        sharedViewModel.menuState.postValue(MenuState.SelectItemMenuState(R.id.navigation_dream_book))
    }

    /**
     * Makes the bottom menu visible again, since the keyboard listener may have hidden it while
     * this screen was shown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (requireActivity() as RootActivity).setBottomMenuVisible(true)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        inAppLab.logEvent(Const.EVENT_DREAM_BOOK)
        KeyboardVisibilityEvent.setEventListener(activity, ::onSoftInputVisibilityChanged)
        try {
            val inputStream: InputStream = requireActivity().assets.open("words_dream_book.json")
            // The buffer is sized from available() and filled by a single read, and String(buffer)
            // decodes the bytes with the platform default charset.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val myJsonString = String(buffer)
            val wordsGarroDex =
                Gson().fromJson(myJsonString, WordsGarroDex::class.java)
            dispatchIntent(GarroDexAction.OnWordsLoaded(wordsGarroDex.dreamBooks))
        } catch (ioException: IOException) {
            // On an IOException no OnWordsLoaded intent is dispatched; the stack trace is printed
            // and a toast is shown instead.
            ioException.printStackTrace()
            showToast(R.string.error_network_unavailable)
        }
        requireView().findViewById<SearchView>(ViewIds.searchView).setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // Moves the cursor to the end of the new text on each change; a null text puts it
                // at position 0.
                requireView().findViewById<SearchView>(ViewIds.searchView)
                    .findViewById<EditText>(R.id.search_src_text)
                    .setSelection(newText?.count() ?: 0)
                // A null text is sent as an empty query, so the view model always receives a
                // non-null string.
                dispatchIntent(GarroDexAction.OnSearchQueryChanged(newText.orEmpty()))
                return false
            }
        })
        // This runs after the listener is registered, so the restored text goes through
        // onQueryTextChange and is dispatched again.
        setSearchQuery(viewModel.getQuery())
        requireView().findViewById<ImageView>(ViewIds.garroDexSearchCloseImageView)
            .setOnClickListener(::onSearchCloseClick)
    }

    /**
     * setHiddenKeepSpace(!isShow) hides the close icon but keeps its space in the layout; any
     * other state is ignored.
     */
    override fun handleEvent(state: ViewState) = when (state) {
        is GarroDexState.GarroDexSearchCloseImageView -> requireView().findViewById<View>(ViewIds.garroDexSearchCloseImageView)
            .setHiddenKeepSpace(!state.isShow)
        is GarroDexState.DreamBooks -> showDreamBooks(state.list)
        else -> Unit
    }

    companion object {
        fun newInstance() = GarroDexFragment()
    }

    /**
     * A new adapter is built for every DreamBooks state, and each holder gets the list size so it
     * can tell which row is last.
     */
    private fun showDreamBooks(list: List<String>) {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewWordDreamBooks).adapter =
            ItemAdapter(R.layout.item_dream_book, list.toMutableList(),
                holderFactory = { GarroDexItemHolder(it, list.size) },
                onItemClick = { item, _ ->
                    if (item.length == 1) {
                        // A one-character item is treated as a letter: the keyboard is toggled,
                        // the letter goes into the search field, and the field takes focus.
                        requireView().findViewById<SearchView>(ViewIds.searchView).toggleKeyboard()
                        setSearchQuery(item)
                        requireView().findViewById<SearchView>(ViewIds.searchView)
                            .findViewById<EditText>(R.id.search_src_text)
                            .requestFocus()
                    } else {
                        // If the shared flag is false, an interstitial is requested first; its
                        // callback stores its boolean result in the flag and then dispatches the
                        // selection.
                        if (sharedViewModel.dreamBookInterstitialShown) {
                            dispatchIntent(GarroDexAction.OnItemSelected(item))
                        } else {
                            inAppLab.showInterstitial(requireActivity(), 6) {
                                sharedViewModel.dreamBookInterstitialShown = it
                                dispatchIntent(GarroDexAction.OnItemSelected(item))
                            }
                        }
                    }
                })
    }

    override fun createInitialViewModel(): GarroDexViewModel = createViewModel(GarroDexViewModel::class.java)

    override fun getSlidableView() = vdb.garroDexConstraintLayout

    // region listeners
    private fun onSearchCloseClick(view: View) = setSearchQuery("")
    // endregion

    // region supportive
    private fun setSearchQuery(query: String) =
        requireView().findViewById<SearchView>(ViewIds.searchView)
            .findViewById<EditText>(R.id.search_src_text).setText(query)

    /**
     * Any exception is swallowed, for example when the fragment is detached or its activity is not
     * a RootActivity.
     */
    private fun onSoftInputVisibilityChanged(isVisible: Boolean) {
        try {
            (requireActivity() as RootActivity).setBottomMenuVisible(!isVisible)
        } catch (ignored: Exception) {
        }
    }
    // endregion
}
