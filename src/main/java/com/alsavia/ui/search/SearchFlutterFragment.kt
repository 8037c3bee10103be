/*
 * Embeds a Flutter screen in a native fragment by building a FlutterFragment on a pre-cached
 * engine and placing it in a child container. onAttach resolves the event listener before any view
 * exists. onViewCreated then reads the engine id from the arguments and adds the Flutter child.
 * Subclasses use the protected callback and engineId, and must assign searchCriterion themselves
 * because this class never sets it.
 */
package com.alsavia.ui.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quanelor.data_old.search.criterion.SearchCriterion
import com.alsavia.R
import com.alsavia.databinding.SearchFlutterFragmentBinding

open class SearchFlutterFragment : Fragment() {
    protected lateinit var callback: OnSearchBaseFragmentEventListener
    protected lateinit var searchCriterion: SearchCriterion
    protected lateinit var engineId: String

    private lateinit var binding: SearchFlutterFragmentBinding
    private lateinit var flutterFragment: io.flutter.embedding.android.FlutterFragment

    companion object {
        private const val FLUTTER_ENGINE_ID = "FLUTTER_ENGINE_ID"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SearchFlutterFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the argument is missing, !! throws NullPointerException, so every instance needs its
        // arguments set before it is shown.
        engineId = arguments?.getString(FLUTTER_ENGINE_ID)!!

        // The engine is looked up by id in FlutterEngineCache and is not attached to the host
        // activity.
        flutterFragment = io.flutter.embedding.android.FlutterFragment.withCachedEngine(engineId)
            .shouldAttachEngineToActivity(false)
            .build()
        childFragmentManager.beginTransaction()
                .run {
                    replace(R.id.flutter_fragment_container, flutterFragment)
                    commit()
                }

        // Without this call, onCreateOptionsMenu never runs and the search_lookup menu items never
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(pMenu: Menu, pInflater: MenuInflater) {
        val menuRes = R.menu.search_lookup
        pInflater.inflate(menuRes, pMenu)
        super.onCreateOptionsMenu(pMenu, pInflater)
    }

    /**
     * This runs before onViewCreated, so callback is set before any subclass menu handler can use
     * it. A host that implements neither interface fails at attach time.
     */
    override fun onAttach(pContext: Context) {
        super.onAttach(pContext)
        // The listener is taken from the host activity first, then from the parent fragment
        if (pContext is OnSearchBaseFragmentEventListener)
            callback = pContext
        else if (parentFragment is OnSearchBaseFragmentEventListener)
            callback = parentFragment as OnSearchBaseFragmentEventListener
        else
            throw ClassCastException(pContext.toString() + " must implement " + OnSearchBaseFragmentEventListener::class.java)
    }
}
