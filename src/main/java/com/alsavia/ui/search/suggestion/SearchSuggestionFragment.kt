/*
 * Lets the user pick emplacements or a single place from search suggestions and returns the choice
 * to the host activity as a result. Initial selections and search bounds come from the fragment
 * arguments built by newInstance. Each text change sends a query to the view model, and LiveData
 * observers redraw the chips, lists, progress bar and divider. Leaving the screen follows one of
 * three paths: finish with the emplacement list, finish with a place, or finish without setting a
 * result.
 */
package com.alsavia.ui.search.suggestion

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.quanelor.data.autocompletegroup.Emplacement
import com.quanelor.data.autocompletegroup.Place
import com.quanelor.data.label.LabelKey
import com.quanelor.data.location.LatLngBounds
import com.alsavia.R
import com.alsavia.databinding.SearchSuggestionFragmentBinding
import com.alsavia.ui.common.component.DividerItemDecoration
import com.alsavia.ui.common.extensionfunctions.getDpToPx
import com.alsavia.ui.common.extensionfunctions.getEmplacements
import com.alsavia.ui.common.extensionfunctions.putEmplacements
import com.alsavia.ui.common.extensionfunctions.putLatLonBounds
import com.alsavia.ui.common.extensionfunctions.putPlace
import com.alsavia.ui.search.suggestion.emplacement.EmplacementSuggestionAdapter
import com.alsavia.ui.search.suggestion.emplacement.OnEmplacementSuggestionResultClickListener
import com.alsavia.ui.search.suggestion.place.PlaceSuggestionAdapter
import com.alsavia.ui.utils.TextFormatterUtil
import com.alsavia.ui.utils.UIUtil
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchSuggestionFragment : Fragment() {

    private val searchSuggestionViewModel: SearchSuggestionViewModel by viewModel()
    private lateinit var binding: SearchSuggestionFragmentBinding

    /**
     * Enter or the IME Done action finishes with the current selections, but only if the view
     * model reports they changed. Any other action, or an unchanged selection, closes the activity
     * without setting a result. Returning false leaves the event unconsumed.
     */
    private val searchAutoCompleteTextOnEditorActionListener = TextView.OnEditorActionListener { _, actionId, keyEvent ->

        val isEnterPress = keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER
        val isDoneButtonPress = actionId == EditorInfo.IME_ACTION_DONE

        if ((isEnterPress || isDoneButtonPress) && searchSuggestionViewModel.haveEmplacementChanged()) {
            finishWithEmplacementSelections(searchSuggestionViewModel.emplacementSelections.value)
        } else {
            // close fragment
            activity?.finish()
        }
        false
    }

    /**
     * Only afterTextChanged does anything, so a query is sent once per edit with the full current
     * text.
     */
    private val searchAutoCompleteTextChangeListener = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
        override fun afterTextChanged(text: Editable) {
            // getSearchBounds falls back to a default LatLngBounds, so the query also runs when no
            // bounds argument was given.
            getSearchBounds()?.let { searchBounds ->
                searchSuggestionViewModel.searchSuggestion(text.toString(), searchBounds)
            }
        }
    }

    /**
     * Receives taps from EmplacementSuggestionAdapter and passes each one to the shared selection
     * state in the view model. Chips and check icons then update through the emplacementSelections
     * observer, not directly here.
     */
    private val emplacementSuggestionClickListener = object : OnEmplacementSuggestionResultClickListener {
        override fun onRemoveItem(emplacement: Emplacement) {
            searchSuggestionViewModel.removeSelection(emplacement)
        }

        override fun onAddItem(emplacement: Emplacement) {
            searchSuggestionViewModel.addSelection(emplacement)
        }

        // The tapped emplacement is added before the result is built, so it is part of the
        // returned list.
        override fun onReturnSelection(emplacement: Emplacement) {
            searchSuggestionViewModel.addSelection(emplacement)
            finishWithEmplacementSelections(searchSuggestionViewModel.emplacementSelections.value)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchSuggestionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setupBackArrow()
        binding.setupBackgroundClickListener()
        binding.setupSearchAutoCompleteTextView()
        // Seeding happens only on a fresh start. After recreation, the view model keeps its
        // selections, and seeding again would add the initial emplacements a second time.
        if (savedInstanceState == null) {
            setupInitialSelections()
        }
        // The same flag controls the Done button and whether the emplacement list is set up at
        // all. When it is false, the emplacement RecyclerView has no adapter.
        val isSearchSuggestionEmplacementAvailable = searchSuggestionViewModel.isSearchSuggestionEmplacementAvailable()
        binding.setupDoneButton(isSearchSuggestionEmplacementAvailable)

        if (isSearchSuggestionEmplacementAvailable) {
            initSearchSuggestionEmplacement()
        }

        if (searchSuggestionViewModel.isSearchSuggestionPlaceAllowed()) {
            initSearchSuggestionPlace()
        }

        // The observers are registered after the adapters exist, because the result observers cast
        // the RecyclerView adapters without a null check.
        observeSelections()
        observeSelectedPlace()
        observeLoading()
    }

    /**
     * A tap on the background always finishes with the current selections and does not check
     * haveEmplacementChanged, unlike the Done button.
     */
    private fun SearchSuggestionFragmentBinding.setupBackgroundClickListener() {
        rootLayout.setOnClickListener {
            finishWithEmplacementSelections(searchSuggestionViewModel.emplacementSelections.value)
        }
    }

    private fun SearchSuggestionFragmentBinding.setupBackArrow() {
        suggestionSearchBackImageButton.setOnClickListener { activity?.finish() }
    }

    /**
     * INVISIBLE, rather than GONE, keeps the button's space in the layout when emplacement
     * suggestions are unavailable.
     */
    private fun SearchSuggestionFragmentBinding.setupDoneButton(isSearchSuggestionEmplacementAvailable: Boolean) {
        doneButton.run {
            visibility =  if (isSearchSuggestionEmplacementAvailable) View.VISIBLE else View.INVISIBLE
            setOnClickListener {
                if (searchSuggestionViewModel.haveEmplacementChanged()) {
                    finishWithEmplacementSelections(searchSuggestionViewModel.emplacementSelections.value)
                } else {
                    // close fragment
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Focus is requested right away so typing can start as soon as the view appears. The Done IME
     * action routes to the editor listener above.
     */
    private fun SearchSuggestionFragmentBinding.setupSearchAutoCompleteTextView() {
        autoCompleteTextView.run {
            hint = UIUtil.getLabelOrLocalString(resources, LabelKey.EMPLACEMENT_AUTO_COMPLETE_PLACE_HOLDER, R.string.search_suggestion_actionbar_hint)
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_DONE
            setOnEditorActionListener(searchAutoCompleteTextOnEditorActionListener)
            requestFocus()
        }

        addAutoCompleteTextChangedListener()
    }

    /**
     * The argument is read as a JSON string. If it is missing or decodes to null, a default
     * LatLngBounds is returned instead.
     */
    private fun getSearchBounds(): LatLngBounds? {
        val boundsJson = arguments?.getString(INITIAL_BOUNDS_INTENT_KEY)
        return boundsJson?.let { Json.decodeFromString<LatLngBounds?>(it) } ?: LatLngBounds()
    }

    /**
     * With no arguments or no stored list, the result is empty, so setupInitialSelections adds
     * nothing.
     */
    private fun getInitialSelections(): List<Emplacement> = arguments?.getEmplacements(INITIAL_SUGGESTIONS_INTENT_KEY) ?: emptyList()

    private fun addAutoCompleteTextChangedListener() {
        binding.autoCompleteTextView.addTextChangedListener(searchAutoCompleteTextChangeListener)
    }

    /**
     * This method creates the adapter that observeSelections and
     * observeEmplacementSuggestionResults later look up. The divider inset is 50 dp converted to
     * pixels, so on a density of 2 the inset is 100 px.
     */
    private fun SearchSuggestionFragmentBinding.setupEmplacementSuggestionRecyclerView(): RecyclerView = emplacementSuggestionsRecyclerView.apply {
        layoutManager = LinearLayoutManager(activity)
        isNestedScrollingEnabled = false
        val searchSuggestionAdapter = EmplacementSuggestionAdapter(emplacementSuggestionClickListener)
        adapter = searchSuggestionAdapter
        setHasFixedSize(true)

        val margin = RECYCLER_VIEW_DIVIDER_MARGIN_START_DP.getDpToPx()
        addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL, margin, 0, null))
    }

    private fun SearchSuggestionFragmentBinding.setupEmplacementSuggestionTitle() {
        emplacementsTextView.text =
            UIUtil.getLabelOrLocalString(resources, LabelKey.EMPLACEMENT_AUTO_COMPLETE_TITLE, R.string.search_suggestion_emplacements_label)
    }

    private fun SearchSuggestionFragmentBinding.setupEmplacementSuggestionShowMoreButton() {
        showMoreButton.setOnClickListener {
            searchSuggestionViewModel.showMoreEmplacementSuggestions()
        }
        showLessButton.setOnClickListener {
            searchSuggestionViewModel.showLessEmplacementSuggestions()
        }
    }

    /**
     * Tapping a place only requests its details. The fragment finishes later, when
     * selectedPlaceDetails emits.
     */
    private fun SearchSuggestionFragmentBinding.setupPlaceSuggestionRecyclerView(): RecyclerView = placeSuggestionsRecyclerView.apply {
        layoutManager = LinearLayoutManager(activity)
        isNestedScrollingEnabled = false
        adapter = PlaceSuggestionAdapter { autoCompletePlace -> searchSuggestionViewModel.getPlaceDetails(autoCompletePlace) }
        setHasFixedSize(true)

        addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL, 0, 0, null))
    }

    private fun SearchSuggestionFragmentBinding.setupPlaceSuggestionTitle() {
        placeSuggestionsLabel.text = UIUtil.getLabelOrLocalString(resources, LabelKey.POI_AUTO_COMPLETE_TITLE, R.string.search_suggestion_places_label)
    }

    /**
     * All chips are rebuilt from the full list on every emission, so chip order always matches the
     * view model's list.
     */
    private fun updateChipsViewGroup(selections: List<Emplacement>) {
        binding.suggestionsChipGroup.run {
            removeAllViews()
            selections.map { emplacement ->
                val chip = getChip(emplacement)
                addView(chip)
            }
        }
        binding.suggestionsChipGroup.invalidate()

        // The scroll is posted so it runs after the new chips are laid out. That keeps the
        // last-added chip in view.
        binding.chipGroupScrollView.post {
            binding.chipGroupScrollView.fullScroll(View.FOCUS_DOWN)
        }

        handleDividerVisibility()
    }

    /**
     * The chip's close icon removes the emplacement through the view model. The observer then
     * rebuilds the chip group without it.
     */
    private fun getChip(emplacement: Emplacement): Chip = Chip(context).apply {
        tag = emplacement
        text = TextFormatterUtil().removeHtmlTagsFromText(emplacement.labelWithSearchTag)
        isCloseIconVisible = true
        setOnCloseIconClickListener { searchSuggestionViewModel.removeSelection(emplacement) }
    }

    private fun setupInitialSelections() {
        getInitialSelections().run {
            searchSuggestionViewModel.setInitialSelection(this)
            forEach { emplacement -> searchSuggestionViewModel.addSelection(emplacement) }
        }
    }

    /**
     * The adapter cast is nullable because the emplacement list has no adapter when emplacement
     * suggestions are unavailable.
     */
    private fun observeSelections() = with(searchSuggestionViewModel) {
        emplacementSelections.observe(viewLifecycleOwner) { emplacements ->
            updateChipsViewGroup(emplacements)

            // Update check icons in search suggestion recycler view
            (binding.emplacementSuggestionsRecyclerView.adapter as EmplacementSuggestionAdapter?)?.updateSelections(emplacements)
        }
    }

    /**
     * Every emission ends the screen, including a null place. In that case the result is RESULT_OK
     * with no place extra.
     */
    private fun observeSelectedPlace() = with(searchSuggestionViewModel) {
        selectedPlaceDetails.observe(viewLifecycleOwner) { place ->
            finishWithPlaceSelection(place)
        }
    }

    /**
     * The section title is shown or hidden together with the list. The outer suggestions layout is
     * then recomputed from both emplacement and place results.
     */
    private fun observeEmplacementSuggestionResults() = with(searchSuggestionViewModel) {
        emplacementSuggestions.observe(viewLifecycleOwner) { suggestions ->
            val adapter = binding.emplacementSuggestionsRecyclerView.adapter as EmplacementSuggestionAdapter
            adapter.update(suggestions)

            val visibility = if (suggestions.isNotEmpty()) View.VISIBLE else View.GONE
            binding.emplacementSuggestionsRecyclerView.visibility = visibility
            binding.emplacementsTextView.visibility = visibility
            handleSearchResultsVisibility()
        }
    }

    private fun observeEmplacementSuggestionShowMoreButtonVisibility() = with(searchSuggestionViewModel) {
        isShowMoreEmplacementSuggestionAvailable.observe(viewLifecycleOwner) { isVisible ->
            binding.showMoreButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun observeEmplacementSuggestionShowLessButtonVisibility() = with(searchSuggestionViewModel) {
        isShowLessEmplacementSuggestionAvailable.observe(viewLifecycleOwner) { isVisible ->
            binding.showLessButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun observePlaceSuggestionResults() = with(searchSuggestionViewModel) {
        placeSuggestions.observe(viewLifecycleOwner) { suggestions ->
            val adapter = binding.placeSuggestionsRecyclerView.adapter as PlaceSuggestionAdapter
            adapter.update(suggestions)

            val visibility = if (suggestions.isNotEmpty()) View.VISIBLE else View.GONE
            binding.placeSuggestionsRecyclerView.visibility = visibility
            binding.placeSuggestionsLabel.visibility = visibility
            handleSearchResultsVisibility()
        }
    }

    /**
     * The suggestions layout stays visible while either list has results. For example, zero
     * emplacements and three places keep it visible.
     */
    private fun handleSearchResultsVisibility() {
        binding.suggestionsLayout.visibility = if (containSearchResults()) View.VISIBLE else View.GONE
        handleDividerVisibility()
    }

    private fun containSelections(): Boolean = !searchSuggestionViewModel.emplacementSelections.value.isNullOrEmpty()

    private fun containSearchResults(): Boolean = !searchSuggestionViewModel.emplacementSuggestions.value.isNullOrEmpty() ||
        !searchSuggestionViewModel.placeSuggestions.value.isNullOrEmpty()

    private fun observeLoading() = with(searchSuggestionViewModel) {
        loading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
            handleDividerVisibility()
        }
    }

    /**
     * The divider hides only when all three conditions hold: not loading, no selections and no
     * results. A loading value of null counts as not loading.
     */
    private fun handleDividerVisibility() {
        binding.divider.visibility = if (searchSuggestionViewModel.loading.value != true && !containSelections() && !containSearchResults()) View.GONE else View.VISIBLE
    }

    /**
     * RESULT_OK is set even when selections is null, in which case the intent carries no
     * selections extra.
     */
    private fun finishWithEmplacementSelections(selections: List<Emplacement>?) {
        val resultIntent = Intent()
        selections?.let { resultIntent.putEmplacements(EMPLACEMENT_SELECTIONS_KEY, it) }
        activity?.setResult(Activity.RESULT_OK, resultIntent)
        activity?.finish()
    }

    /**
     * The place is stored under PLACE_SELECTION_KEY, which is separate from the emplacement key,
     * so the caller can tell the two kinds of result apart.
     */
    private fun finishWithPlaceSelection(place: Place?) {
        val resultIntent = Intent()
        place?.let { resultIntent.putPlace(PLACE_SELECTION_KEY, place) }
        activity?.setResult(Activity.RESULT_OK, resultIntent)
        activity?.finish()
    }

    /**
     * The adapter must be set before the observer registers, because observePlaceSuggestionResults
     * casts the adapter without a null check.
     */
    private fun initSearchSuggestionPlace() {
        binding.setupPlaceSuggestionRecyclerView()
        binding.setupPlaceSuggestionTitle()
        observePlaceSuggestionResults()
    }

    private fun initSearchSuggestionEmplacement() {
        binding.setupEmplacementSuggestionRecyclerView()
        binding.setupEmplacementSuggestionTitle()
        binding.setupEmplacementSuggestionShowMoreButton()
        observeEmplacementSuggestionResults()
        observeEmplacementSuggestionShowMoreButtonVisibility()
        observeEmplacementSuggestionShowLessButtonVisibility()
    }

    /**
     * The two public keys are read by the caller from the result intent. The private keys are used
     * only for this fragment's own arguments.
     */
    companion object {
        private const val INITIAL_SUGGESTIONS_INTENT_KEY = "initial_suggestions"
        private const val INITIAL_BOUNDS_INTENT_KEY = "initial_bounds"
        private const val RECYCLER_VIEW_DIVIDER_MARGIN_START_DP = 50f
        const val EMPLACEMENT_SELECTIONS_KEY = "current_emplacements"
        const val PLACE_SELECTION_KEY = "current_place"

        /**
         * The arguments written here are read back by getInitialSelections and getSearchBounds
         * under the same keys.
         */
        fun newInstance(selections: List<Emplacement>, bounds: LatLngBounds) = SearchSuggestionFragment().apply {
            arguments = Bundle().apply {
                putEmplacements(INITIAL_SUGGESTIONS_INTENT_KEY, selections)
                putLatLonBounds(INITIAL_BOUNDS_INTENT_KEY, bounds)
            }
        }
    }
}
