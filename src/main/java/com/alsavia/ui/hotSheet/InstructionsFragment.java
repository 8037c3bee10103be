package com.alsavia.ui.hotSheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alsavia.R;
import com.alsavia.databinding.HotSheetInstructionsFragBinding;
import com.alsavia.ui.common.BaseFragment;
import com.alsavia.ui.utils.UIUtil;

/**
 * A set of instructions
 */
public class InstructionsFragment extends BaseFragment {

    private InstructionsCallback mCallback;
    private int mMaxSelectionsQty;

    /* *********** INSTANCE METHODS ************** */

    /**
     * Instantiates a new InstructionsFragment.
     *
     * @return A new instance of fragment InstructionsFragment.
     */
    public static InstructionsFragment newInstance(final int maxSelectionsQty) {
        InstructionsFragment fragment = new InstructionsFragment();

        // Store extras data into a bundle and set it into the fragment.
        final Bundle args = new Bundle(1);

        // Passed through arguments so the value survives the system recreating the fragment.
        args.putInt(ArgumentKey.MAX_SELECTIONS_QTY.getKey(), maxSelectionsQty);

        fragment.setArguments(args);

        return fragment;
    }
    /* *********** CONFIGURATION ************** */

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Get extras data info from the bundle. Must be implemented if some extras data was sent with newInstance(...) method.
        Bundle args = getArguments();

        if (args != null) {

            // Without arguments the field stays 0. The host passes -1 while its config has not
            // loaded.
            mMaxSelectionsQty = args.getInt(ArgumentKey.MAX_SELECTIONS_QTY.getKey());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // By default, do not attach to the root.
        View vi = HotSheetInstructionsFragBinding.inflate(inflater, container, false).getRoot();

        // Button
        Button configureButton = vi.findViewById(R.id.configureButton);
        // mCallback is set in onAttach, which runs before onCreateView, and is cleared in
        // onDetach.
        configureButton.setOnClickListener(v -> mCallback.onOpenCitiesSelectionActivity());

        // Instructions text
        TextView instructionsTextView = vi.findViewById(R.id.instructionsTextView);

        // The limit is printed as a plain number, so a -1 from the host appears on screen as -1.
        instructionsTextView.setText(getString(R.string.hot_sheet_instructions, String.valueOf(mMaxSelectionsQty), UIUtil.getCitiesString(getResources(), false)));

        UIUtil.setActionBarSubtitle(getActivity(), null);

        return vi;
    }

    /* *********** INTERFACES IMPLEMENTATION ************** */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host activity must implement InstructionsCallback. Otherwise attaching fails
            // with a message naming the interface.
            mCallback = (InstructionsCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement " + InstructionsCallback.class.getName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    /* *********** INNER CLASSES ************** */
    public enum ArgumentKey {
        MAX_SELECTIONS_QTY;

        private final String key;

        ArgumentKey() {
            this.key = name();
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Interface to be implemented by the hosting Activities.
     */
    public interface InstructionsCallback {

        void onOpenCitiesSelectionActivity();
    }

}
