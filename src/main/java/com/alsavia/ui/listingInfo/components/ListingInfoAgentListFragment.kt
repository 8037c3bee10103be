/*
 * Lists the displayed listing's agents and refills the list each time the shared view model
 * publishes a listing. Arguments arrive as ListingInfoFragmentArgs. Their listingInfoConfig JSON
 * is parsed with Gson to build the view model factory. The view model is scoped to the nearest
 * ListingInfoFragment ancestor, so this fragment reads the same listing as the rest of the screen.
 * Every refresh builds an adapter whose rows get email, phone, SMS, showing request, website and
 * contact info actions.
 */
package com.alsavia.ui.listingInfo.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.quanelor.data.listing.ListingDetail
import com.alsavia.databinding.ListingInfoAgentListFragBinding
import com.alsavia.ui.common.component.DividerItemDecoration
import com.alsavia.ui.common.extensionfunctions.prospectNavArgs
import com.alsavia.ui.listingInfo.ListingInfoConfig
import com.alsavia.ui.listingInfo.ListingInfoFragment
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs
import com.alsavia.ui.listingInfo.ListingInfoViewModel
import com.alsavia.ui.listingInfo.ListingInfoViewModelFactory
import com.alsavia.ui.listingInfo.components.agentlistadapter.AgentListAdapter
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.ContactByEmailAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.ContactByPhoneAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.ContactBySmsAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.OpenContactInfoAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.OpenShowingRequestAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.OpenWebsiteAction

/**
 * Content of the "contact agent" bottom sheet: the listing agents of the displayed listing, each
 * with its contact actions. The list is built in code inside the fragment's root layout.
 */
class ListingInfoAgentListFragment : ListingInfoBaseFragment() {

    private lateinit var binding: ListingInfoAgentListFragBinding
    /**
     * Created in onViewCreated; bindAgentsList sets an adapter only when it exists.
     */
    private var agentListRecyclerView: RecyclerView? = null

    private val args: ListingInfoFragmentArgs by prospectNavArgs()

    /**
     * Lazy, so the JSON is parsed once, when the view model is first resolved.
     */
    private val listingInfoConfig: ListingInfoConfig by lazy {
        Gson().fromJson(args.listingInfoConfig, ListingInfoConfig::class.java)
    }

    // Shared with the closest ListingInfoFragment ancestor, which holds the displayed listing.
    private val viewModel: ListingInfoViewModel by lazy {
        var parent: Fragment? = parentFragment
        // Climbs past parents of any other type until a ListingInfoFragment or the top of the
        // fragment tree is reached.
        while (parent != null && parent !is ListingInfoFragment) {
            parent = parent.parentFragment
        }
        // This fragment must sit under a ListingInfoFragment; otherwise parent is null and the !!
        // throws NullPointerException. Fragments asking the same owner for this class get one
        // shared instance, and the factory is used only when none exists yet.
        ViewModelProvider(parent!!, ListingInfoViewModelFactory(listingInfoConfig))[ListingInfoViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListingInfoAgentListFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        agentListRecyclerView = RecyclerView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(DividerItemDecoration(requireContext(), 1))
        }
        (binding.root as ViewGroup).addView(agentListRecyclerView)

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. A null listing
        // leaves the current rows as they are.
        viewModel.listingDetail.observe(viewLifecycleOwner) { listing ->
            listing?.let { bindAgentsList(it) }
        }
    }

    private fun bindAgentsList(listing: ListingDetail) {
        val activity = requireActivity()
        // A new adapter is built for each published listing instead of updating the old one, so
        // every row is rebuilt.
        agentListRecyclerView?.adapter = AgentListAdapter(
            activity,
            listing,
            listing.listingAgents,
            ContactByEmailAction(activity),
            ContactByPhoneAction(activity),
            ContactBySmsAction(activity),
            OpenShowingRequestAction(activity),
            OpenWebsiteAction(activity),
            OpenContactInfoAction(findNavController()),
        )
    }

    companion object {
        /**
         * Stores the args as fragment arguments, which prospectNavArgs reads back into args.
         */
        fun newInstance(args: ListingInfoFragmentArgs) = ListingInfoAgentListFragment().apply {
            arguments = args.toBundle()
        }
    }
}
