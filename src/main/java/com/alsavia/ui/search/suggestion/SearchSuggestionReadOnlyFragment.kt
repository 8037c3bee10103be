/*
 * Shows a read-only search bar that renders a list of Emplacement tokens as comma-separated text
 * fitted to the bar's width, with an "x more" label counting the tokens that don't fit, alongside
 * back, action and menu buttons. Tokens come from the creation arguments, or from saved state
 * after recreation, and are written back in onSaveInstanceState. Clicks are forwarded to a
 * listener resolved in onAttach and dropped after onDetach. Non-empty token text is bound only
 * after the first global layout, because the text generator needs the measured bar width.
 */
package com.alsavia.ui.search.suggestion

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.quanelor.data.autocompletegroup.Emplacement
import com.quanelor.data.label.LabelKey
import com.alsavia.R
import com.alsavia.databinding.SearchSuggestionActionbarReadonlyFragBinding
import com.alsavia.ui.common.BaseFragment
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.common.extensionfunctions.getEmplacements
import com.alsavia.ui.common.extensionfunctions.putEmplacements
import com.alsavia.ui.common.extensionfunctions.dpToPx
import com.alsavia.ui.search.suggestion.utils.SearchSuggestionReadOnlyTextGenerator
import com.alsavia.ui.utils.UIUtil
import org.koin.android.ext.android.inject

class SearchSuggestionReadOnlyFragment : BaseFragment() {

    /**
     * Keys for the arguments bundle built by newInstance and read back in the init methods; each
     * key string is the constant's name.
     */
    enum class ArgumentKey {
        CURRENT_TOKENS, IS_BACK_ARROW_VISIBLE, ACTION_LABEL;

        val key = name
    }

    /**
     * Saved-state keys live in a different bundle from the arguments, so sharing the name
     * CURRENT_TOKENS with ArgumentKey causes no clash.
     */
    enum class SavedInstanceKey {
        CURRENT_TOKENS;

        val key = name
    }

    /**
     * Every method is called from a click listener set up in onViewCreated; the host decides what
     * each click does.
     */
    interface OnFragmentEventListener {
        fun onBackButtonClicked()

        fun onAutoCompleteTextClicked()

        fun onActionButtonClicked()

        fun onActionMenuClicked(anchorView: View)
    }

    private lateinit var binding: SearchSuggestionActionbarReadonlyFragBinding

    /**
     * Null before onAttach and after onDetach, so each click handler uses a safe call and a click
     * in those windows is ignored.
     */
    private var callback: OnFragmentEventListener? = null

    private val CHIP_SEPARATOR = ", "

    /**
     * Tokens currently shown; the same list instance is filled in initAutoCompleteLayout, cleared
     * by reset and saved on state save.
     */
    private var currentTokens = mutableListOf<Emplacement>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements the listener wins over the host activity; if neither
        // does, attaching throws, so every host must implement it.
        callback = if (parentFragment is OnFragmentEventListener) {
            parentFragment as OnFragmentEventListener
        } else if (context is OnFragmentEventListener) {
            context
        } else {
            throw ClassCastException("$context must implement ${OnFragmentEventListener::class.java.name}")
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = SearchSuggestionActionbarReadonlyFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initAutoCompleteLayout(savedInstanceState)
        initActionButton()
        initOptionMenuButton()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saving the current tokens, even an empty list after reset, makes a recreated fragment
        // restore them instead of the original creation arguments.
        outState.putEmplacements(SavedInstanceKey.CURRENT_TOKENS.key, currentTokens)

        super.onSaveInstanceState(outState)
    }

    private fun initToolbar() {
        initToolbarBackButtonVisibility()

        // The delegate resolves the provider lazily, on first access of brandingColor.
        val brandingColor by inject<BrandingColorProvider>()
        binding.rootLayout.setBackgroundColor(brandingColor.primaryColor)
    }

    private fun initToolbarBackButtonVisibility() {
        // Missing arguments or a missing key both give false, so the back button is hidden by
        // default.
        val isBackArrowVisible = arguments?.getBoolean(ArgumentKey.IS_BACK_ARROW_VISIBLE.key, false) ?: false
        binding.suggestionSearchBackButton.visibility = if (isBackArrowVisible) View.VISIBLE else View.GONE

        binding.suggestionSearchBackButton.setOnClickListener { callback?.onBackButtonClicked() }
    }

    private fun initActionButton() {
        // An empty label hides the button, but its click listener is still set below.
        val actionLabel = arguments?.getString(ArgumentKey.ACTION_LABEL.key, "") ?: ""
        if (actionLabel.isNotEmpty()) {
            binding.filterButton.text = actionLabel
            binding.filterButton.visibility = View.VISIBLE

            val brandingColor by inject<BrandingColorProvider>()
            binding.filterButton.setTextColor(brandingColor.primaryColor)
        } else {
            binding.filterButton.visibility = View.GONE
        }

        binding.filterButton.setOnClickListener { callback?.onActionButtonClicked() }
    }

    /**
     * Changes only the text, so a button hidden at creation by an empty label stays hidden.
     */
    fun updateActionButton(actionLabel: String){
        binding.filterButton.text = actionLabel
    }

    private fun initOptionMenuButton() {
        // The separate anchor view is passed so the host can position its popup there rather than
        // on the button.
        binding.optionMenuButton.setOnClickListener { callback?.onActionMenuClicked(binding.customPopupMenuAnchor) }
    }

    private fun initAutoCompleteLayout(savedInstanceState: Bundle?) {
        val tokens = mutableListOf<Emplacement>()

        arguments?.getEmplacements(ArgumentKey.CURRENT_TOKENS.key)?.let {
            tokens.addAll(it)
        }
        // Any saved bundle replaces the argument tokens outright, even when it holds no tokens;
        // e.g. created with [A, B], then reset and rotated, the bar comes back empty with the
        // placeholder.
        savedInstanceState?.let {
            tokens.clear()
            savedInstanceState.getEmplacements(SavedInstanceKey.CURRENT_TOKENS.key)?.let {
                tokens.addAll(it)
            }
        }
        // Refilled in place rather than reassigned, so code that holds this list sees the change.
        currentTokens.clear()
        currentTokens.addAll(tokens)
        bindAutoCompleteText(currentTokens)
        binding.suggestionSearchLayout.setOnClickListener { callback?.onAutoCompleteTextClicked() }
    }

    private fun bindAutoCompleteText(tokens: List<Emplacement>) {
        // An empty list shows the placeholder at once, while a non-empty one must wait for layout
        // to know the available width.
        if (tokens.isEmpty()) {
            resetAutoCompleteText()
        } else {
            bindAutoCompleteTextWhenReady(tokens)
        }
    }

    private fun resetAutoCompleteText() {
        clearAutoCompleteText()
    }

    /**
     * The tokens argument is the currentTokens list itself, so a reset before layout runs empties
     * it and the listener below takes the early-return path.
     */
    private fun bindAutoCompleteTextWhenReady(tokens: List<Emplacement>) {
        //wait for pre pass of the autocomplete text view to bind token text
        binding.suggestionSearchLayout.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Without a context the listener is not removed and tries again on the next layout
                // pass.
                context?.let { context ->
                    //need context initialized to get font size
                    if (tokens.isEmpty()) {
                        // reset() already showed the placeholder, so keep it.
                        binding.suggestionSearchLayout.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        return
                    }

                    // TextView.textSize is already in pixels, matching the pixel width read from
                    // the layout.
                    val textSizePixel = binding.autoCompleteReadOnlyTextView.textSize.toInt()
                    val totalWidthPixel = binding.suggestionSearchLayout.width

                    val visibleTextGenerator = SearchSuggestionReadOnlyTextGenerator(
                            context,
                            tokens,
                            CHIP_SEPARATOR,
                            textSizePixel,
                            totalWidthPixel
                    )

                    // The hint is cleared so the placeholder never shows alongside token text.
                    binding.autoCompleteReadOnlyTextView.text = visibleTextGenerator.visibleChipsAsText
                    binding.autoCompleteReadOnlyTextView.hint = ""

                    // The generator reports how many tokens were cut off to fit; e.g. five tokens
                    // with two fitting gives 3.
                    bindXMore(visibleTextGenerator.notVisibleChipsCount)

                    //remove listener to avoid being called again when the view bounds change
                    binding.suggestionSearchLayout.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * Right padding goes back to 0 so the text uses the full width once the x-more label is
     * hidden.
     */
    private fun clearAutoCompleteText() {
        binding.autoCompleteReadOnlyTextView.text = ""
        binding.autoCompleteReadOnlyTextView.hint = UIUtil.getLabelOrLocalString(resources, LabelKey.EMPLACEMENT_AUTO_COMPLETE_PLACE_HOLDER, R.string.search_suggestion_actionbar_hint)
        binding.xMoreTextView.visibility = View.GONE
        binding.autoCompleteReadOnlyTextView.setPadding(
                binding.autoCompleteReadOnlyTextView.paddingLeft,
                binding.autoCompleteReadOnlyTextView.paddingTop,
                0f.dpToPx,
                binding.autoCompleteReadOnlyTextView.paddingBottom
        )
    }

    private fun bindXMore(notVisibleChipsCount: Int) {
        // The label text is set even for a count of 0; visibility alone decides whether it shows.
        binding.xMoreTextView.text = getString(R.string.search_suggestion_actionbar_x_more_chips, notVisibleChipsCount)
        // While the label is visible, 32dp of right padding keeps the token text clear of that
        // edge.
        if (notVisibleChipsCount > 0) {
            binding.xMoreTextView.visibility = View.VISIBLE
            binding.autoCompleteReadOnlyTextView.setPadding(
                    binding.autoCompleteReadOnlyTextView.paddingLeft,
                    binding.autoCompleteReadOnlyTextView.paddingTop,
                    32f.dpToPx, //is visible
                    binding.autoCompleteReadOnlyTextView.paddingBottom
            )
        } else {
            binding.xMoreTextView.visibility = View.GONE
            binding.autoCompleteReadOnlyTextView.setPadding(
                    binding.autoCompleteReadOnlyTextView.paddingLeft,
                    binding.autoCompleteReadOnlyTextView.paddingTop,
                    0f.dpToPx,
                    binding.autoCompleteReadOnlyTextView.paddingBottom
            )
        }
    }

    /**
     * These two methods are the only code here that toggles the menu button; its initial state
     * comes from the layout.
     */
    fun showActionMenuButton() {
        binding.optionMenuButton.visibility = View.VISIBLE
    }

    fun hideActionMenuButton() {
        binding.optionMenuButton.visibility = View.GONE
    }

    companion object {
        @JvmStatic
        fun newInstance(currentTokens: List<Emplacement>, isBackArrowEnabled: Boolean, actionLabel: String): SearchSuggestionReadOnlyFragment {
            val args = Bundle()
            args.putEmplacements(ArgumentKey.CURRENT_TOKENS.key, currentTokens)
            args.putBoolean(ArgumentKey.IS_BACK_ARROW_VISIBLE.key, isBackArrowEnabled)
            args.putString(ArgumentKey.ACTION_LABEL.key, actionLabel)
            val fragment = SearchSuggestionReadOnlyFragment()
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Clearing the shared list makes bindAutoCompleteText show the placeholder immediately, and
     * any layout listener still pending sees the empty list and removes itself.
     */
    fun reset() {
        currentTokens.clear()
        bindAutoCompleteText(currentTokens)
    }
}
