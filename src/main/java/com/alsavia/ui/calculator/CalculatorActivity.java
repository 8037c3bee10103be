/*
 * Hosts the mortgage calculator screen. It reads the listing price, the down-payment values and
 * the monthly fees from the launching intent, then passes them to a new CalculatorFragment inside
 * the toolbar layout. Any missing extra falls back to zero or an empty list, so the fragment is
 * never handed null for an absent key. On each resume it logs the calculator screen.
 */
package com.alsavia.ui.calculator;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.quanelor.data.application.screen.Screen;
import com.quanelor.data.label.LabelNumbers;
import com.alsavia.R;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.extensionfunctions.IntentExtensionFunctionKt;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CalculatorActivity extends BaseAppCompatActivity {
    @Override
    protected int getActivityLayout() {
        return R.layout.toolbar_fragment_activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These defaults apply when the intent has no extras or lacks a key; a launch with no
        // extras opens the calculator with every value at zero and no fees.
        BigDecimal listingPrice = new BigDecimal(0);
        BigDecimal userDownPaymentPercent = new BigDecimal(0);
        BigDecimal userDownPaymentAmount = new BigDecimal(0);
        ArrayList<LabelNumbers> listingFees = new ArrayList<>();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(CalculatorFragment.ArgumentKey.LISTING_PRICE.getKey())) {
                listingPrice = (BigDecimal) extras.getSerializable(CalculatorFragment.ArgumentKey.LISTING_PRICE.getKey());
            }
            if (extras.containsKey(CalculatorFragment.ArgumentKey.USER_PRICE.getKey())) {
                // The USER_PRICE extra is stored as userDownPaymentPercent and passed as the
                // fragment's second argument.
                userDownPaymentPercent = (BigDecimal) extras.getSerializable(CalculatorFragment.ArgumentKey.USER_PRICE.getKey());
            }

            if (extras.containsKey(CalculatorFragment.ArgumentKey.DOWN_PAYMENT.getKey())) {
                userDownPaymentAmount = (BigDecimal) extras.getSerializable(CalculatorFragment.ArgumentKey.DOWN_PAYMENT.getKey());
            }

            if (extras.containsKey(CalculatorFragment.ArgumentKey.MONTHLY_FEES_LIST.getKey())) {
                listingFees = (ArrayList) IntentExtensionFunctionKt.getLabelBigDecimalList(getIntent(), CalculatorFragment.ArgumentKey.MONTHLY_FEES_LIST.getKey());
                // The list helper may return null even when the key exists, so null is replaced
                // with an empty list.
                if (listingFees == null) {
                    listingFees = new ArrayList<>();
                }
            }
        }

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing fragment. Adding another would place a second calculator
        // in the frame.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            CalculatorFragment calculatorFragment = CalculatorFragment.newInstance(listingPrice, userDownPaymentPercent, userDownPaymentAmount, listingFees);
            transaction.add(R.id.contentFrameLayout, calculatorFragment, "calc");
            transaction.commit();
        }

        setToolbarTitle(R.string.calculator_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        logScreen(Screen.Calculator.INSTANCE);
    }
}
