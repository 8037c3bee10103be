/*
 * Shows a listing's modules as a vertical stack of child fragments, with a shimmer placeholder
 * until they finish loading. Each listing summary from the shared ListingInfoViewModel removes the
 * previous children and shows the placeholder. Each listing detail then adds one child per
 * supported module config in a single transaction and hands the listing to ModuleListViewModel.
 * That view model's all-loaded signal swaps the placeholder for the real list. moduleFragmentList
 * tracks the attached children; it is used to remove them, to save and restore their tags across
 * recreation, and to forward activity results.
 */
package com.alsavia.ui.listingInfo.components.modulelist

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.quanelor.core_old.DataUtil
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.data.listing.module.ListingModuleConfig.AgentListerConfig
import com.quanelor.data.listing.module.ListingModuleConfig.AgentSellerConfig
import com.quanelor.data.listing.module.ListingModuleConfig.AgentsConfig
import com.quanelor.data.listing.module.ListingModuleConfig.CalculatorConfig
import com.quanelor.data.listing.module.ListingModuleConfig.DocumentsConfig
import com.quanelor.data.listing.module.ListingModuleConfig.DynamicTableConfig
import com.quanelor.data.listing.module.ListingModuleConfig.HistoryConfig
import com.quanelor.data.listing.module.ListingModuleConfig.MapConfig
import com.quanelor.data.listing.module.ListingModuleConfig.MultipleTableConfig
import com.quanelor.data.listing.module.ListingModuleConfig.OffMarketConfig
import com.quanelor.data.listing.module.ListingModuleConfig.OpenHouseConfig
import com.quanelor.data.listing.module.ListingModuleConfig.PrivatesNotesConfig
import com.quanelor.data.listing.module.ListingModuleConfig.SourcesConfig
import com.quanelor.data.listing.module.ListingModuleConfig.TextConfig
import com.quanelor.data.listing.module.ListingModuleConfig.WebConfig
import com.alsavia.R
import com.alsavia.databinding.ListingInfoModuleListBinding
import com.alsavia.ui.common.extensionfunctions.screenHeight
import com.alsavia.ui.common.extensionfunctions.prospectNavArgs
import com.alsavia.ui.listingInfo.ListingInfoConfig
import com.alsavia.ui.listingInfo.ListingInfoFragment
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs
import com.alsavia.ui.listingInfo.ListingInfoViewModel
import com.alsavia.ui.listingInfo.ListingInfoViewModelFactory
import com.alsavia.ui.listingInfo.components.ListingInfoBaseFragment
import com.alsavia.ui.listingInfo.components.modulelist.modules.ModuleAgentsListFragment
import com.alsavia.ui.listingInfo.components.modulelist.modules.ModuleCalculatorFragment
import com.alsavia.ui.listingInfo.components.modulelist.modules.ModuleDocumentsListFragment
import com.alsavia.ui.listingInfo.components.modulelist.modules.ModuleHistoryFragment
import com.alsavia.ui.listingInfo.components.modulelist.modules.ModuleMapFragment
import com.alsavia.ui.listingInfo.components.modulelist.modules.ModuleOffMarketListingFragment
import com.alsavia.ui.listingInfo.components.modulelist.modules.ModuleOpenHouseFragment
import com.alsavia.ui.listingInfo.components.modulelist.modules.ModulePrivatesNotesFragment
import com.alsavia.ui.listingInfo.components.modulelist.modules.ModuleSourceFragment
import com.alsavia.ui.listingInfo.components.modulelist.modules.ModuleTableFragment
import com.alsavia.ui.listingInfo.components.modulelist.modules.ModuleTableMultiFragment
import com.alsavia.ui.listingInfo.components.modulelist.modules.ModuleTextFragment
import com.alsavia.ui.listingInfo.components.modulelist.modules.ModuleWebFragment
import com.alsavia.ui.utils.UIUtil
import kotlin.math.ceil

class ModuleListFragment : ListingInfoBaseFragment() {

    companion object {
        /**
         * Bundle key for the tags of the attached children, so that after recreation they can be
         * found again in childFragmentManager.
         */
        private const val SAVED_STATE_KEY_MODULES_LIST = "modules_tags"
        fun newInstance() = ModuleListFragment()
    }

    private val args: ListingInfoFragmentArgs by prospectNavArgs()
    private lateinit var binding: ListingInfoModuleListBinding

    private var moduleDataList: List<ListingModuleConfig> = emptyList()
    /**
     * Children added by bindModulesList, in the order of listing.modules with unsupported modules
     * skipped.
     */
    private var moduleFragmentList: MutableList<ModuleContainerFragment> = mutableListOf()

    private val listingInfoConfig: ListingInfoConfig by lazy { // Delegate
        Gson().fromJson(args.listingInfoConfig, ListingInfoConfig::class.java)
    }
    private val viewModel: ListingInfoViewModel by lazy { // Delegate
        // Walks up the parent chain to the nearest ListingInfoFragment at any depth; the !! throws
        // if there is none, so this fragment must always be nested inside one. Scoping the view
        // model to that ancestor lets it outlive this fragment.
        val owner =
            generateSequence(parentFragment) { it.parentFragment }.firstOrNull { it is ListingInfoFragment }!!

        ViewModelProvider(
            owner as ViewModelStoreOwner, //We know this is always a listing info fragment
            ListingInfoViewModelFactory(listingInfoConfig)
        )[ListingInfoViewModel::class.java]
    }
    /**
     * Uses the same ancestor scope as viewModel but the default factory, so both view models share
     * one lifetime.
     */
    private val moduleListViewModel: ModuleListViewModel by lazy { // Delegate
        ViewModelProvider(
            generateSequence(parentFragment) { it.parentFragment }.firstOrNull { it is ListingInfoFragment }!! as ViewModelStoreOwner, //We know this is always a listing info fragment
        )[ModuleListViewModel::class.java]
    }
    //region LIFECYCLE
    private fun observeListing() {
        // A new summary means the previous listing's modules no longer apply, so they are torn
        // down and the placeholder shows until a detail arrives.
        viewModel.listingSummary.observe(viewLifecycleOwner) {
            removeModuleFromLastListing()
            showLoadingTemplate()
        }
        // The children are attached first, and then the view model is initialised with the same
        // listing.
        viewModel.listingDetail.observe(viewLifecycleOwner) { listing ->
            bindModulesList(listing)
            moduleListViewModel.init(listing)
        }
    }

    private fun observeWhenAllModulesAreLoaded() {
        moduleListViewModel.isAllModulesLoaded().observe(viewLifecycleOwner) {
            // Only true hides the placeholder; false or null leaves it showing.
            if (it == true) {
                hideLoadingTemplate()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = ListingInfoModuleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The placeholder is built before the observers are registered, so there is always
        // something to show when showLoadingTemplate runs.
        setupModuleListLoadingContainer(view)
        observeListing()
        observeWhenAllModulesAreLoaded()
        // The fragment manager recreates the children itself; this only reconnects
        // moduleFragmentList to them and skips the placeholder.
        if (savedInstanceState != null) restoreModuleListFromSavedState(savedInstanceState)
    }
    //endregion
    //region LOADING TEMPLATE
    @SuppressLint("InflateParams")
    private fun setupModuleListLoadingContainer(rootView: View) {
        //Map Shimmer
        binding.moduleListLoadingContainer.addView(loadModuleShimmer(R.layout.listing_info_module_map_shimmer))
        //Cards shimmer to fill up the screen, once the view is laid out and has a size and position
        rootView.doOnLayout {
            // doOnLayout runs once, after the root has a real width and window position, which the
            // measurements below need.
            val moduleQtyToFillScreen = calculateModuleQtyToFillScreen(rootView)
            repeat(moduleQtyToFillScreen) {
                binding.moduleListLoadingContainer.addView(layoutInflater.inflate(R.layout.listing_info_module_shimmer, null))
            }
            binding.moduleListLoadingContainer.addView(UIUtil.getDividerView(rootView.context))
        }
    }

    @SuppressLint("InflateParams")
    private fun calculateModuleHeight(shimmerModuleLayoutId: Int): Int {
        val view = layoutInflater.inflate(shimmerModuleLayoutId, null)
        // The width is fixed to the container's so that content wraps as it would in place, and
        // the height is left UNSPECIFIED to get the natural height.
        view.measure(
            MeasureSpec.makeMeasureSpec(
                binding.moduleListLoadingContainer.width,
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        return view.measuredHeight
    }

    private fun calculateModuleListHeightToFill(containerView: View): Int {
        val location = IntArray(2)
        containerView.getLocationInWindow(location)
        val containerY = location[1]
        // Space from the container's top to the bottom of the screen, e.g. screen 2000 px with the
        // container at y 600 gives 1400.
        return screenHeight - containerY
    }

    private fun calculateModuleQtyToFillScreen(view: View): Int {
        val moduleHeight = calculateModuleHeight(R.layout.listing_info_module_shimmer)
        // Guards the division below, which would otherwise give Infinity for a zero height.
        if (moduleHeight <= 0) return 0
        // The map shimmer's height is subtracted, then the result is rounded up so the cards reach
        // the bottom. E.g. 1400 to fill, map 400, card 300 gives ceil(1000 / 300) = 4. A negative
        // result makes repeat add nothing.
        return ceil(((calculateModuleListHeightToFill(view) - calculateModuleHeight(R.layout.listing_info_module_map_shimmer)).toDouble() / moduleHeight.toDouble())).toInt()
    }

    @SuppressLint("InflateParams")
    private fun loadModuleShimmer(shimmerModuleLayoutId: Int): View {
        val moduleTemplate = layoutInflater.inflate(shimmerModuleLayoutId, null)
        // The inflated layout must contain a ShimmerFrameLayout with id shimmerFrameLayout.
        moduleTemplate.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)
            .startShimmerAnimation()
        return moduleTemplate
    }
    //endregion
    private fun restoreModuleListFromSavedState(savedInstanceState: Bundle) {
        // A missing or empty list leaves the placeholder and moduleFragmentList unchanged.
        savedInstanceState.getStringArrayList(SAVED_STATE_KEY_MODULES_LIST)?.takeIf { it.isNotEmpty() }
            ?.let { moduleTags ->
                moduleFragmentList = mutableListOf()
                moduleTags.forEach { tag ->
                    childFragmentManager.findFragmentByTag(tag)?.let {
                        // Tags with no matching fragment are skipped; a tag that maps to a
                        // fragment of another type makes the cast throw.
                        moduleFragmentList.add(it as ModuleContainerFragment)
                    }
                }
                hideLoadingTemplate()
            }
    }

    override fun onSaveInstanceState(pOutState: Bundle) {
        super.onSaveInstanceState(pOutState)
        pOutState.putStringArrayList(
            SAVED_STATE_KEY_MODULES_LIST,
            ArrayList(moduleFragmentList.mapNotNull { it.tag })
        )
    }

    private fun bindModulesList(listing: ListingDetail) {
        moduleDataList = listing.modules
        val fragmentTransaction = childFragmentManager.beginTransaction()
        (moduleDataList.indices).forEach {
            val moduleFragment = getModuleFragment(listing, moduleDataList[it])
            moduleFragment?.let { moduleFragment ->
                val fragmentTag = "mod_$it"
                moduleFragmentList.add(moduleFragment)
                // Every child goes into the same container, in list order.
                fragmentTransaction.add(binding.moduleListContainer.id, moduleFragment, fragmentTag)
            }
        }
        // commitAllowingStateLoss also commits after the state has been saved, in which case the
        // change may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun showLoadingTemplate() {
        binding.moduleListLoadingContainer.isVisible = true
        binding.moduleListContainer.isGone = true
    }

    private fun hideLoadingTemplate() {
        binding.moduleListLoadingContainer.isGone = true
        binding.moduleListContainer.isVisible = true
    }

    private fun getModuleFragment(
        listing: ListingDetail,
        moduleConfig: ListingModuleConfig,
    ): ModuleContainerFragment? {
        // Type checks run top to bottom and the first match wins; any config matched by no branch
        // yields null, and that module is not shown.
        return if (moduleConfig is TextConfig) moduleConfig.let { ModuleTextFragment.newInstance(it) }
        else if (moduleConfig is DocumentsConfig) moduleConfig.let { ModuleDocumentsListFragment.newInstance(it) }
        else if (moduleConfig is DynamicTableConfig) moduleConfig.let { ModuleTableFragment.newInstance(it) }
        else if (moduleConfig is MultipleTableConfig) moduleConfig.let { ModuleTableMultiFragment.newInstance(it) }
        else if (moduleConfig is OffMarketConfig) moduleConfig.let { ModuleOffMarketListingFragment.newInstance(it) }
        else if (moduleConfig is CalculatorConfig) moduleConfig.let { ModuleCalculatorFragment.newInstance(it) }
        else if (moduleConfig is MapConfig) (if (listing.summary.location.isEmpty()) null else ModuleMapFragment.newInstance(moduleConfig))
        else if (moduleConfig is AgentListerConfig || moduleConfig is AgentSellerConfig) ModuleAgentsListFragment.newInstance(
            moduleConfig as AgentsConfig
        )
        else if (moduleConfig is PrivatesNotesConfig) ModulePrivatesNotesFragment.newInstance(
            moduleConfig
        )
        else if (moduleConfig is HistoryConfig) ModuleHistoryFragment.newInstance(moduleConfig)
        else if (moduleConfig is SourcesConfig) ModuleSourceFragment.newInstance(moduleConfig)
        else if (moduleConfig is OpenHouseConfig) ModuleOpenHouseFragment.newInstance(moduleConfig)
        else if (moduleConfig is WebConfig) ModuleWebFragment.newInstance(moduleConfig)
        else null
    }

    private fun removeModuleFromLastListing() {
        // Removes all tracked children in one transaction and clears the list, so the next
        // bindModulesList starts from nothing.
        if (!DataUtil.isEmpty(moduleFragmentList)) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            moduleFragmentList.forEach {
                fragmentTransaction.remove(it)
            }
            fragmentTransaction.commitAllowingStateLoss()
            moduleFragmentList.clear()
        } else {
            moduleFragmentList = mutableListOf()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every tracked child receives the result, whatever the request code, so each child must
        // ignore codes it did not start.
        moduleFragmentList.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
