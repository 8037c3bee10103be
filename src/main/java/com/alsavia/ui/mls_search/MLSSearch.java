/*
 * MLS number search form with ten text fields. Non-empty, trimmed entries are joined with commas
 * and saved through SettingsHelper when the activity stops and before each search. On create they
 * are read back into the fields from the first one onward. A search collects the filled fields,
 * logs an MLS search event and opens SearchResultsActivity with the list under the NO_MLS key and
 * MLS search mode. With no numbers it shows a toast instead. Reset empties every field and the
 * stored value. setUpMlsNumbers must run before loadPreferences, because loading writes into the
 * mlsNumbers list.
 */
package com.alsavia.ui.mls_search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.quanelor.data.searchresult.SearchMode;
import com.quanelor.data_old.tracker.SearchTypeTrackerEvent;
import com.alsavia.DefaultApp;
import com.alsavia.R;
import com.alsavia.firebase.analytics.ScreenNameUtil;
import com.alsavia.network.GetListingsCommon;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.SettingsHelper;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.search.results.SearchResultsActivity;

import com.alsavia.ui.common.extensionfunctions.IntentExtensionFunctionKt;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MLSSearch extends BaseAppCompatActivity {

    /**
     * savePreferences indexes mlsNumbers from 0 up to this count, so it must match the ten fields
     * added in setUpMlsNumbers.
     */
    private static final int NUMBER_MLS_SEARCH_FIELDS = 10;

    private static final String MLS_NUMBER_SEPARATOR = ",";

    TextInputEditText mlsNumber1TextInputEditText;
    TextInputEditText mlsNumber2TextInputEditText;
    TextInputEditText mlsNumber3TextInputEditText;
    TextInputEditText mlsNumber4TextInputEditText;
    TextInputEditText mlsNumber5TextInputEditText;
    TextInputEditText mlsNumber6TextInputEditText;
    TextInputEditText mlsNumber7TextInputEditText;
    TextInputEditText mlsNumber8TextInputEditText;
    TextInputEditText mlsNumber9TextInputEditText;
    TextInputEditText mlsNumber10TextInputEditText;

    private ArrayList<TextInputEditText> mlsNumbers;

    @Override
    protected int getActivityLayout() {
        return R.layout.mls_search_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.mls_search_title);

        LinearLayout mlsNumbersLayout = findViewById(R.id.mls_numbers);
        mlsNumber1TextInputEditText = findViewById(R.id.mlsNumber1TextInputEditText);
        mlsNumber2TextInputEditText = findViewById(R.id.mlsNumber2TextInputEditText);
        mlsNumber3TextInputEditText = findViewById(R.id.mlsNumber3TextInputEditText);
        mlsNumber4TextInputEditText = findViewById(R.id.mlsNumber4TextInputEditText);
        mlsNumber5TextInputEditText = findViewById(R.id.mlsNumber5TextInputEditText);
        mlsNumber6TextInputEditText = findViewById(R.id.mlsNumber6TextInputEditText);
        mlsNumber7TextInputEditText = findViewById(R.id.mlsNumber7TextInputEditText);
        mlsNumber8TextInputEditText = findViewById(R.id.mlsNumber8TextInputEditText);
        mlsNumber9TextInputEditText = findViewById(R.id.mlsNumber9TextInputEditText);
        mlsNumber10TextInputEditText = findViewById(R.id.mlsNumber10TextInputEditText);


        Button resetButton = findViewById(R.id.resetButton);
        resetButton.setOnClickListener(view -> clearSearch());

        Button searchButton = findViewById(R.id.searchButton);
        searchButton.setOnClickListener(view -> search());

        // Builds the list before loadPreferences indexes into it; reversing these two calls would
        // throw on a null list.
        setUpMlsNumbers();

        loadPreferences();
    }

    @Override
    protected void onResume() {
        super.onResume();

        setCurrentScreenName(ScreenNameUtil.TrackedScreen.MLS_SEARCH_FORM.getScreenName());
    }

    @Override
    protected void onStop() {
        // Saved before the superclass stop so the entries are stored each time the screen leaves
        // the foreground.
        savePreferences();

        super.onStop();
    }

    private void savePreferences() {
        String mlsNumbersStr = "";

        // Blank fields are skipped without leaving a gap: "123", "" and " 456 " are stored as
        // "123,456".
        for (int i = 0; i < NUMBER_MLS_SEARCH_FIELDS; i++) {
            String mls = mlsNumbers.get(i).getText().toString().trim();

            if (!TextUtils.isEmpty(mls)) {
                if (!TextUtils.isEmpty(mlsNumbersStr)) {
                    mlsNumbersStr += MLS_NUMBER_SEPARATOR;
                }
                mlsNumbersStr += mls;
            }
        }

        SettingsHelper.saveMLSNumbers(mlsNumbersStr);
    }

    private void loadPreferences() {
        // Square brackets are removed before splitting on the comma, so a stored "[123,456]" is
        // read like "123,456".
        String[] numbersSplit = SettingsHelper.getMLSNumbers().replaceAll("[\\[\\]]", "").split(MLS_NUMBER_SEPARATOR);

        int mlsNumberIdx = 0;
        // Blank pieces are skipped and the index moves only on a kept value, so "123,,456" fills
        // fields 1 and 2 with no empty field between them.
        for (String mln : numbersSplit) {
            if (mln != null && !TextUtils.isEmpty(mln.trim())) {
                mlsNumbers.get(mlsNumberIdx).setText(mln);
                mlsNumberIdx++;
            }
        }
    }

    public void setUpMlsNumbers() {
        mlsNumbers = new ArrayList<>();

        List<TextInputEditText> mlsNumberEditTexts = Arrays.asList(
            mlsNumber1TextInputEditText,
            mlsNumber2TextInputEditText,
            mlsNumber3TextInputEditText,
            mlsNumber4TextInputEditText,
            mlsNumber5TextInputEditText,
            mlsNumber6TextInputEditText,
            mlsNumber7TextInputEditText,
            mlsNumber8TextInputEditText,
            mlsNumber9TextInputEditText,
            mlsNumber10TextInputEditText
        );
        mlsNumbers.addAll(mlsNumberEditTexts);
    }

    private void search() {
        // Persisted first, so the numbers searched for are also what the form shows next time.
        savePreferences();

        List<String> mlsNumbersStr = new ArrayList<>();
        String mlsn;

        for (TextInputEditText textEdit : this.mlsNumbers) {
            mlsn = textEdit.getText().toString().trim();
            if (mlsn.length() > 0) {
                mlsNumbersStr.add(mlsn);
            }
        }
        // The event is logged and results are opened only when at least one field has text;
        // otherwise only the toast is shown.
        if (mlsNumbersStr.size() > 0) {
            logSearchEvent();

            HashMap<String,Object> initialSearchCriteria = new HashMap<>();
            // The value is the List of trimmed strings itself, not the comma-joined form used for
            // storage.
            initialSearchCriteria.put(GetListingsCommon.RequestKey.NO_MLS.getKey(), mlsNumbersStr);

            Intent i = new Intent(this, SearchResultsActivity.class);
            i.putExtra(SearchResultsActivity.IntentKey.INITIAL_SEARCH_CRITERIA.getKey(), initialSearchCriteria);
            IntentExtensionFunctionKt.putSearchMode(i, SearchResultsActivity.IntentKey.SEARCHMODE.getKey(), SearchMode.MLS);
            startActivity(i);
        } else {
            AppToast.makeText(this, R.string.mls_search_error_no_mls, Toast.LENGTH_SHORT).show();
        }
    }

    private void logSearchEvent() {
        // LOG EVENT
        DefaultApp.getTrackerControllerDispatcher().onSearchEvent(SearchTypeTrackerEvent.MLS);
    }

    private void clearSearch() {
        for (TextInputEditText textEdit : this.mlsNumbers) {
            textEdit.setText(null);
        }

        // The stored numbers are cleared as well, so a reload shows an empty form; onStop later
        // saves the empty fields as an empty string.
        SettingsHelper.clearMLSNumbers();

        // Focus returns to the first field, ready for new input.
        this.mlsNumbers.get(0).requestFocus();
    }
}
