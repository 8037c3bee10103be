/*
 * Shows a list of saved searches, or of matrix searches when the fragment's argument says so,
 * loaded through a view model whose loading state drives the swipe-refresh spinner and whose list
 * fills the adapter. A tap opens search results for the tapped entry. On a non-matrix list, a long
 * press switches the list into multiple-choice mode, after which taps toggle checks and the host
 * listener is told how many entries are checked. The host then calls delete, which confirms in a
 * dialog before handing the checked entries to the view model, or resetSelection to leave that
 * mode. onAttach must find a listener, or attaching fails.
 */
package com.alsavia.ui.savedsearch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quanelor.data.searchresult.SearchMode
import com.alsavia.R
import com.alsavia.data.SavedSearch
import com.alsavia.databinding.SaveSearchListBinding
import com.alsavia.firebase.analytics.ScreenNameUtil.TrackedScreen
import com.alsavia.ui.common.extensionfunctions.putSearchMode
import com.alsavia.ui.search.SearchActivity
import com.alsavia.ui.search.results.SearchResultsActivity
import com.alsavia.ui.search.results.SearchResultsFragment
import com.alsavia.ui.utils.UIUtil

class SavedSearchFragment : Fragment() {

    /**
     * Set in onViewCreated from the SEARCH_TYPE argument; it stays false when no arguments were
     * given, so the fragment then behaves as a saved-search list.
     */
    private var _isMatrix = false
    val isMatrix: Boolean
        get() = _isMatrix

    /**
     * Lazy so requireContext is only called on first use, once the view exists; it starts empty
     * and is refilled by observeLocalSearch.
     */
    private val mSavedSearchesListAdapter: SavedSearchItemAdapter by lazy {
        SavedSearchItemAdapter(requireContext(), R.layout.save_search_list_item, ArrayList())
    }

    private var fragmentListener: SavedSearchFragmentListener? = null
    private lateinit var viewModel: SavedSearchViewModel
    private lateinit var binding: SaveSearchListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SaveSearchListBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            _isMatrix = it.getString(SEARCH_TYPE) == SavedSearchType.MATRIX_SEARCH.name
        }

        // isMatrix must be read from the arguments before this line, because the factory receives
        // it when the view model is created for this fragment.
        viewModel = ViewModelProvider(this, SavedSearchViewModelFactory(requireContext(), isMatrix)).get(SavedSearchViewModel::class.java)
        setupSaveSearchList()
        setupSwipeRefreshLayout()
        observeLoading()
        observeLocalSearch()
        // Posting defers the first load until the list has been attached, after the observers
        // above are registered.
        binding.savedSearchesList.post { this.performLoading() }
    }

    private fun setupSwipeRefreshLayout() {
        binding.swipeRefreshLayout.setOnRefreshListener { performLoading() }
    }

    /**
     * Only the transition to visible logs a screen name.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) logGoogleAnalyticsScreen()
    }

    fun performLoading() {
        viewModel.load()
    }

    private fun logGoogleAnalyticsScreen(): Boolean {
        // Posted so the screen name is set on a later pass of the main looper; the returned
        // Boolean only says whether the post was queued.
        return Handler().post {
            val sScreen = if (isMatrix) TrackedScreen.MATRIX_SEARCHES_LIST.screenName else TrackedScreen.SAVED_SEARCHES_LIST.screenName
            UIUtil.getBaseAppCompatActivity(requireActivity()).currentScreenName = sScreen
        }
    }

    private fun setupSaveSearchList() {
        binding.savedSearchesList.choiceMode = ListView.CHOICE_MODE_NONE
        binding.savedSearchesList.adapter = mSavedSearchesListAdapter
        // In multiple-choice mode the ListView toggles the tapped row's check itself, so this
        // branch only recounts; otherwise the row opens.
        binding.savedSearchesList.setOnItemClickListener { _, _, position, _ ->
            if (isMultiSelectMode) {
                notifyActivityNbItemSelectedChanged()
            } else {
                savedSearchClicked(binding.savedSearchesList.getItemAtPosition(position) as SavedSearch)
            }
        }
        // Matrix lists consume the long press without entering delete mode. For other lists,
        // delete mode starts first so that setItemChecked has an effect, then the pressed row's
        // check is flipped and the count reported. Returning true marks the long press as
        // consumed.
        binding.savedSearchesList.onItemLongClickListener = AdapterView.OnItemLongClickListener { _, _, position, _ ->
            if (isMatrix) return@OnItemLongClickListener true
            startDeleteMode()
            binding.savedSearchesList.setItemChecked(position, !binding.savedSearchesList.isItemChecked(position))
            notifyActivityNbItemSelectedChanged()
            true
        }
    }

    /**
     * Does nothing if already in multiple-choice mode, so repeated long presses do not notify the
     * host of delete mode again.
     */
    fun startDeleteMode() {
        if (!isMultiSelectMode) {
            binding.savedSearchesList.choiceMode = ListView.CHOICE_MODE_MULTIPLE
            notifyActivityOfDeleteModeEnabled()
            notifyActivityNbItemSelectedChanged()
        }
    }

    /**
     * Counts checked positions by probing the list and passes the total to the host listener, if
     * one is attached.
     */
    private fun notifyActivityNbItemSelectedChanged() {
        var numCheckedSearch = 0
        for (i in 0..binding.savedSearchesList.adapter.count) {
            if (binding.savedSearchesList.isItemChecked(i)) numCheckedSearch++
        }

        fragmentListener?.nbItemSelectedChanged(numCheckedSearch)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment implementing the listener takes precedence over the host activity; if
        // neither does, attaching fails with ClassCastException.
        fragmentListener = when {
            parentFragment is SavedSearchFragmentListener -> parentFragment as SavedSearchFragmentListener
            context is SavedSearchFragmentListener -> context
            else -> throw ClassCastException(context.toString() + " must implement " + SavedSearchFragmentListener::class.java.name)
        }
    }

    override fun onDetach() {
        super.onDetach()
        fragmentListener = null
    }

    private fun notifyActivityOfDeleteModeEnabled() {
        fragmentListener?.enableDeleteMode()
    }

    /**
     * Multi-select state lives only in the ListView's choice mode, not in a separate field.
     */
    private val isMultiSelectMode: Boolean
        get() = binding.savedSearchesList.choiceMode == ListView.CHOICE_MODE_MULTIPLE

    private fun savedSearchClicked(savedSearch: SavedSearch) {
        if (isMatrix) {
            showMatrixSearchResult(savedSearch)
        } else {
            showSavedSearchDetail(savedSearch)
        }
    }

    private fun showMatrixSearchResult(savedSearch: SavedSearch) {
        val intent = Intent(requireContext(), SearchResultsActivity::class.java)
        // The matrix search is passed as a map holding only the saved search id under
        // MATRIX_SEARCH_CRITERIA_KEY, not the whole object.
        val bundle: HashMap<String, Any?> = mutableMapOf<String, Any?>(Pair(MATRIX_SEARCH_CRITERIA_KEY, savedSearch.id)) as HashMap<String, Any?>
        intent.putExtra(SearchActivity.IntentKey.INITIAL_SEARCH_CRITERIA.key, bundle)
        intent.putSearchMode(SearchResultsActivity.IntentKey.SEARCHMODE.key, SearchMode.MATRIX_SEARCH)
        startActivity(intent)
    }


    private fun showSavedSearchDetail(savedSearch: SavedSearch) {
        val intent = Intent(requireContext(), SearchResultsActivity::class.java)
        intent.putExtra(SearchResultsFragment.ArgumentKey.SAVED_SEARCH.key, savedSearch)
        intent.putSearchMode(SearchResultsActivity.IntentKey.SEARCHMODE.key, SearchMode.SAVED_SEARCH)
        // Started for a result so that an OK result from the results screen triggers a reload in
        // onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_SEARCH_UPDATED)
    }


    override fun onActivityResult(pRequestCode: Int, pResultCode: Int, pData: Intent?) {
        // Any result other than OK returns here, before the superclass call is reached.
        if (pResultCode != Activity.RESULT_OK) return
        when (pRequestCode) {
            REQUEST_CODE_SEARCH_UPDATED -> viewModel.load()
        }
        super.onActivityResult(pRequestCode, pResultCode, pData)
    }

    private fun observeLoading() {
        viewModel.loading.observe(
            viewLifecycleOwner,
            Observer { state -> state?.let { updateLoadingState(it) } }
        )
    }

    private fun updateLoadingState(loadingState: SavedSearchLoadingType) {
        // Both LOADING and DELETE show the spinner; only NONE hides it, so the spinner keeps
        // turning until the view model emits NONE.
        when (loadingState) {
            SavedSearchLoadingType.NONE -> {
                binding.swipeRefreshLayout.isRefreshing = false
            }
            SavedSearchLoadingType.LOADING -> {
                binding.swipeRefreshLayout.isRefreshing = true
            }
            SavedSearchLoadingType.DELETE -> binding.swipeRefreshLayout.isRefreshing = true
        }
    }

    private fun observeLocalSearch() {
        viewModel.saveSearch.observe(
            viewLifecycleOwner,
            Observer { saveSearchs ->
                saveSearchs?.let {
                    // The adapter is replaced wholesale on each emission; an empty list shows the
                    // none-found text instead of rows.
                    mSavedSearchesListAdapter.clear()
                    mSavedSearchesListAdapter.addAll(saveSearchs)
                    mSavedSearchesListAdapter.notifyDataSetChanged()

                    if (saveSearchs.isNotEmpty())
                        binding.emptyListTextView.visibility = View.GONE
                    else {
                        binding.emptyListTextView.visibility = View.VISIBLE
                        binding.emptyListTextView.text = getString(R.string.save_search_none_found)
                    }
                }
            }
        )
    }

    fun resetSelection() {
        uncheckAll()
        // Unchecking runs first while the list is still in multiple-choice mode; the switch back
        // to no-choice mode is posted to run afterwards on the main looper.
        Handler().post { binding.savedSearchesList.choiceMode = ListView.CHOICE_MODE_NONE }
    }

    fun uncheckAll() {
        for (i in 0..binding.savedSearchesList.adapter.count) {
            binding.savedSearchesList.setItemChecked(i, false)
        }
    }

    fun delete() {
        // Captured before the dialog shows, so the confirm callback deletes what was checked when
        // delete was called, even if checks change while the dialog is open.
        val selectedSearch = selectedSearch

        // The dialog receives only the count; the lambda runs on confirmation and, like
        // resetSelection, clears the checks and leaves multi-select mode.
        val delEditDialog = DeleteSavedSearchConfirmationDialog.newInstance(selectedSearch.size) {
            viewModel.deleteSavedSearch(selectedSearch)
            uncheckAll()
            Handler().post { binding.savedSearchesList.choiceMode = ListView.CHOICE_MODE_NONE }
        }
        delEditDialog.show(requireActivity().supportFragmentManager , "edit_action_dialog")
    }

    /**
     * Builds a fresh list of the checked entries in list order, each cast to SavedSearch.
     */
    private val selectedSearch: List<SavedSearch>
        get() {
            val savedSearches: MutableList<SavedSearch> = ArrayList()

            for (i in 0..binding.savedSearchesList.adapter.count) {
                if (binding.savedSearchesList.isItemChecked(i)) {
                    savedSearches.add(binding.savedSearchesList.getItemAtPosition(i) as SavedSearch)
                }
            }

            return savedSearches
        }

    companion object {
        private const val SEARCH_TYPE = "SEARCH_TYPE"
        private const val REQUEST_CODE_SEARCH_UPDATED = 0

        private const val MATRIX_SEARCH_CRITERIA_KEY = "savedSearchID"

        /**
         * The search type travels as its enum name string and is compared with MATRIX_SEARCH.name
         * in onViewCreated.
         */
        fun newInstance(pSearchType: SavedSearchType) : SavedSearchFragment {
            val savedSearchFragment = SavedSearchFragment()
            val bundle = Bundle().apply {
                putString(SEARCH_TYPE, pSearchType.name)
            }
            savedSearchFragment.arguments = bundle
            return savedSearchFragment
        }
    }

}
