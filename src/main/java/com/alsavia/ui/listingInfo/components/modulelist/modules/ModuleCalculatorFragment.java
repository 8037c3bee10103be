/*
 * Shows a compact mortgage calculator inside a listing's module list and opens the full calculator
 * screen for edits. The view tree is built once, lazily, by whichever of onActivityCreated and
 * fillModuleContent runs first. It is handed to the container with setContent and stays hidden
 * until fillModuleContent shows it. initData seeds the prices from the listing's first asking
 * price and a default down payment. bindData then fills the summary line, the fee legend, a
 * proportional colour bar and a total badge, and it runs again whenever the full calculator
 * returns changed values.
 */
package com.alsavia.ui.listingInfo.components.modulelist.modules;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelor.data.label.LabelNumbers;
import com.quanelor.data.listing.ListingDetail;
import com.quanelor.data.listing.module.ListingModuleConfig;
import com.quanelor.data_old.calculator.CalculatorInfo;
import com.quanelor.interactor_old.calculator.GetCurrentCalculatorInfoInteractor;
import com.alsavia.R;
import com.alsavia.databinding.ListingInfoModuleCalculatorFragBinding;
import com.alsavia.ui.calculator.CalculatorActivity;
import com.alsavia.ui.calculator.CalculatorFragment;
import com.alsavia.ui.calculator.CalculatorPieChartLegendAdapter;
import com.alsavia.ui.calculator.Frequency;
import com.alsavia.ui.calculator.LoanTerm;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.common.component.VerticalSpaceItemDecorator;
import com.alsavia.ui.common.extensionfunctions.IntentExtensionFunctionKt;
import com.alsavia.ui.common.extensionfunctions.NumberExtensionFunctionsKt;
import com.alsavia.ui.listingInfo.components.modulelist.ModuleContainerFragment;
import com.alsavia.ui.utils.CalculatorUtils;
import com.alsavia.ui.utils.DrawableUtil;
import com.alsavia.ui.utils.UIUtil;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class ModuleCalculatorFragment extends ModuleContainerFragment {
    /**
     * Matches the full calculator's result in onActivityResult; results with other request codes
     * are not handled there.
     */
    private static final int REQUEST_CODE_CALCULATOR_FULL = 1;

    private LinearLayout mRootLayout;
    private TextView mSummaryTextView;
    private LinearLayout mFeesLineChartLayout;
    private RecyclerView mFeesRecyclerView;
    /**
     * Fee entries from the module config; passed both to the legend adapter and to the full
     * calculator.
     */
    private List<LabelNumbers> mMensualFeesList;
    /**
     * mListingPrice stays the first asking price, while mUserListingPrice and mCurrentDownPayment
     * start from it and may be replaced by values returned from the full calculator; all three
     * stay null when the listing has no asking price.
     */
    private BigDecimal mCurrentDownPayment;
    private BigDecimal mUserListingPrice;
    private BigDecimal mListingPrice;

    /**
     * Resolved through Koin on the first getValue, which here happens when the change button is
     * styled.
     */
    private final Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);

    public static ModuleCalculatorFragment newInstance(ListingModuleConfig.CalculatorConfig calculatorConfig) {
        ModuleCalculatorFragment fragment = new ModuleCalculatorFragment();
        ModuleContainerFragment.Companion.newInstance(fragment, calculatorConfig);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mRootLayout doubles as the built-once flag: whichever of onActivityCreated and
        // fillModuleContent runs first builds the UI, and the other skips that step.
        if (null == mRootLayout) {
            initModuleUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, not only the first.
        notifyModuleLoaded();
    }

    @Override
    public void fillModuleContent() {
        if (null == mRootLayout) {
            initModuleUI();
        }
        // initModuleUI leaves the root GONE; this is the only place that makes it visible.
        mRootLayout.setVisibility(View.VISIBLE);
    }

    private void initModuleUI() {
        ListingModuleConfig.CalculatorConfig config = (ListingModuleConfig.CalculatorConfig) listingModuleConfig;

        // Read once here; later rebinds after a calculator result reuse the same list.
        mMensualFeesList = config.getMonthlyFee();

        ListingInfoModuleCalculatorFragBinding listingInfoModuleCalculatorBinding = ListingInfoModuleCalculatorFragBinding.inflate(getLayoutInflater());

        mRootLayout = (LinearLayout) listingInfoModuleCalculatorBinding.getRoot();
        mRootLayout.setVisibility(View.GONE);


        mSummaryTextView = mRootLayout.findViewById(R.id.summaryTextView);
        mFeesLineChartLayout = mRootLayout.findViewById(R.id.feesLineChartLayout);
        mFeesRecyclerView = mRootLayout.findViewById(R.id.feesRecyclerView);

        mFeesRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mFeesRecyclerView.setLayoutManager(layoutManager);

        mFeesRecyclerView.addItemDecoration(new VerticalSpaceItemDecorator(NumberExtensionFunctionsKt.getDpToPx(2.0F)));

        Button button = mRootLayout.findViewById(R.id.changeButton);
        button.setText(getString(R.string.listing_module_calculator_customize_button));
        button.setTextColor(colorProvider.getValue().getAccentColor());
        // The listener reads the fields at click time, so after a calculator result it sends the
        // updated down payment and user price; if the listing had no asking price, the price
        // extras are null.
        button.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CalculatorActivity.class);
            intent.putExtra(CalculatorFragment.ArgumentKey.LISTING_PRICE.getKey(), mListingPrice);
            intent.putExtra(CalculatorFragment.ArgumentKey.USER_PRICE.getKey(), mUserListingPrice);
            intent.putExtra(CalculatorFragment.ArgumentKey.DOWN_PAYMENT.getKey(), mCurrentDownPayment);
            IntentExtensionFunctionKt.putLabelBigDecimalList(intent, CalculatorFragment.ArgumentKey.MONTHLY_FEES_LIST.getKey(), mMensualFeesList);
            startActivityForResult(intent, REQUEST_CODE_CALCULATOR_FULL);
        });

        // The root is attached to the container before data is bound; bindData only updates views
        // that are already in place.
        setContent(mRootLayout);

        // initData must run before bindData, since bindData does nothing while mUserListingPrice
        // is null.
        initData();
        bindData();
    }

    private void initData() {
        ListingDetail listingDetail = getListing();

        // Requires a listing with details and at least one asking price; otherwise the price
        // fields stay null and bindData leaves the views unfilled.
        if (null != listingDetail && !listingDetail.isEmptyDetails()
                && listingDetail.getSummary().getAskingPrices().size() > 0) {
            mListingPrice = BigDecimal.valueOf(listingDetail.getSummary().getAskingPrices().get(0).getPrice());
            mUserListingPrice = BigDecimal.valueOf(listingDetail.getSummary().getAskingPrices().get(0).getPrice());
            // Both prices start equal to the first asking price, and the down payment is derived
            // from the user price by CalculatorUtils.
            mCurrentDownPayment = CalculatorUtils.calculateDefaultDownPayment(mUserListingPrice);
        }

    }

    private void bindData() {
        // Runs only for a positive user price; a null, zero or negative price leaves the views as
        // they were.
        if (null != mUserListingPrice && mUserListingPrice.doubleValue() > 0) {
            // Calculator settings are fetched through a Koin-injected interactor on each bind
            // rather than cached in a field.
            CalculatorInfo calculatorInfo = getCurrentCalculatorInfo();

            // The rate goes through its string form, so the BigDecimal holds the value as it
            // prints, for example 3.5 rather than a long binary expansion.
            BigDecimal mortgageRate = new BigDecimal(String.valueOf(calculatorInfo.getInterestRate()));
            Frequency frequency = Frequency.fromPaymentsPerYear(calculatorInfo.getPaymentsPerYear());
            LoanTerm loanTerm = LoanTerm.fromPaymentsPerPeriod(calculatorInfo.getPaymentsPerPeriod());

            mSummaryTextView.setText(getFormattedSummary(mCurrentDownPayment, mortgageRate, loanTerm));

            // The mortgage payment is computed from price, down payment, rate, payments per year
            // and payments per period, and is then given, with the frequency and the fees, to the
            // legend adapter.
            BigDecimal totalMortgage = CalculatorUtils.calculateMortgage(mUserListingPrice, mCurrentDownPayment, mortgageRate, frequency.getPaymentsPerYear(), loanTerm.getPaymentPerPeriod());
            CalculatorPieChartLegendAdapter calculatorPieChartLegendAdapter = new CalculatorPieChartLegendAdapter(getContext(), totalMortgage, frequency, mMensualFeesList);
            mFeesRecyclerView.setAdapter(calculatorPieChartLegendAdapter);

            // Must follow setAdapter, because bindFeesLineChart reads its items from the adapter
            // now attached to the recycler.
            bindFeesLineChart();
            // The badge total is the sum of every legend item's fee; for items of 1200 and 300 it
            // shows 1500, formatted as currency without decimals.
            BigDecimal totalPaymentsPerYear = new BigDecimal(0);
            for (CalculatorPieChartLegendAdapter.FeeItem feeItem : calculatorPieChartLegendAdapter.getItemsList()) {
                totalPaymentsPerYear = totalPaymentsPerYear.add(feeItem.getFee());
            }
            bindBadgeLayout(totalPaymentsPerYear, frequency.getSmallCalculatorResId());
        }
    }

    private CalculatorInfo getCurrentCalculatorInfo() {
        return KoinJavaComponent.<GetCurrentCalculatorInfoInteractor>inject(GetCurrentCalculatorInfoInteractor.class).getValue().execute();
    }

    private CharSequence getFormattedSummary(BigDecimal downPayment, BigDecimal mortgageRate, LoanTerm loanTerm) {
        // Values use 12dp text in the theme's secondary text colour and separators use 13dp black;
        // AbsoluteSizeSpan takes pixels, hence the dp conversion.
        int singleValueFontSize = NumberExtensionFunctionsKt.getDpToPx(12.0F);
        TypedValue textColorSecondaryValue = new TypedValue();
        requireContext().getTheme().resolveAttribute(android.R.attr.textColorSecondary, textColorSecondaryValue, true);
        int textColorSecondary = textColorSecondaryValue.data;
        int textFontSize = NumberExtensionFunctionsKt.getDpToPx(13.0F);
        int textColor = ContextCompat.getColor(requireContext(), android.R.color.black);

        //Down payment
        String downPaymentFormatted = UIUtil.formatCurrencyNoDecimal(downPayment);
        SpannableString formattedDownPayment = getSingleValueSpannableString(getString(R.string.listing_module_calculator_down_payment, downPaymentFormatted), singleValueFontSize, textColorSecondary);
        // The down payment always leads; the rate and loan term are appended only when present,
        // each after a "  |  " separator, so a zero rate gives just down payment | loan term.
        CharSequence formattedSummary = formattedDownPayment;

        //Mortgage rate
        if (mortgageRate.compareTo(new BigDecimal(0)) > 0) {
            String mortgageRateFormatted = UIUtil.formatPercentDecimal(mortgageRate);
            SpannableString formattedMortgageRate = getSingleValueSpannableString(getString(R.string.listing_module_calculator_mortgage_rate, mortgageRateFormatted), singleValueFontSize, textColorSecondary);
            formattedSummary = TextUtils.concat(formattedSummary, getSingleValueSpannableString("  |  ", textFontSize, textColor), formattedMortgageRate);
        }

        //Loan term
        if (null != loanTerm) {
            SpannableString formattedLoanTerm = getSingleValueSpannableString(getString(R.string.listing_module_calculator_loan_term, String.valueOf(loanTerm.getPaymentPerPeriod())), singleValueFontSize, textColorSecondary);
            formattedSummary = TextUtils.concat(formattedSummary, getSingleValueSpannableString("  |  ", textFontSize, textColor), formattedLoanTerm);
        }
        return formattedSummary;
    }

    private SpannableString getSingleValueSpannableString(String value, int fontSize, int foregroundColor) {
        SpannableString spannableString = null;
        // Returns null for a null or empty value; no span is set in that case.
        if (!TextUtils.isEmpty(value)) {
            int length = value.length();
            spannableString = new SpannableString(value);
            // Both spans cover the whole string, and the size span is inclusive at both ends.
            spannableString.setSpan(new AbsoluteSizeSpan(fontSize), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(foregroundColor), 0, length, 0);
        }
        return spannableString;
    }

    private void bindBadgeLayout(BigDecimal totalPayment, int calculateTextRes) {
        int textHeight = NumberExtensionFunctionsKt.getDpToPx(28.0F);

        TextView textView = new TextView(requireContext());
        // Fixed 28dp height with width wrapping the text; the same height is used to build the
        // green background drawable.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, textHeight);
        params.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(params);

        UIUtil.setBackground(textView, DrawableUtil.getRectangleWithHalfCircleSides(textHeight, ContextCompat.getColor(requireContext(), R.color.green), getResources()));

        textView.setLines(1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white));

        String totalPaymentFormatted = UIUtil.formatCurrencyNoDecimal(totalPayment);
        textView.setText(getString(calculateTextRes, totalPaymentFormatted));

        // No vertical padding and 25dp on each side, with the text centred inside the 28dp-high
        // badge.
        int paddingTopBottom = NumberExtensionFunctionsKt.getDpToPx(0.0F);
        int paddingStartEnd = NumberExtensionFunctionsKt.getDpToPx(25.0F);
        textView.setPadding(paddingStartEnd, paddingTopBottom, paddingStartEnd, paddingTopBottom);
        textView.setGravity(Gravity.CENTER);

        // A new TextView is built and handed to the container on each bind, including rebinds
        // after the calculator returns.
        setBadgeLayout(textView);

    }

    private void bindFeesLineChart() {
        // Cleared first, so a rebind after the calculator replaces the bar instead of appending a
        // second set of segments.
        mFeesLineChartLayout.removeAllViews();
        CalculatorPieChartLegendAdapter adapter = (CalculatorPieChartLegendAdapter) mFeesRecyclerView.getAdapter();
        List<CalculatorPieChartLegendAdapter.FeeItem> mFeeItems = adapter.getItemsList();
        for (int i = 0; i < mFeeItems.size(); i++) {
            CalculatorPieChartLegendAdapter.FeeItem feeItem = mFeeItems.get(i);
            float weightedFee = feeItem.getFee().floatValue();
            int color = feeItem.getColor();
            View lineChartItemView = new View(getContext());
            // Each segment has zero width and its fee as layout weight, so widths are
            // proportional: fees of 1500 and 500 give 75% and 25% of the bar.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weightedFee);
            lineChartItemView.setLayoutParams(params);
            lineChartItemView.setBackgroundColor(color);

            mFeesLineChartLayout.addView(lineChartItemView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only when the UI exists, the request code matches and data came back; resultCode is
        // not checked, so the VALUES_CHANGED extra alone decides whether to rebind.
        if (null != mRootLayout && requestCode == REQUEST_CODE_CALCULATOR_FULL && null != data) {
            boolean valuesChanged = data.getBooleanExtra(CalculatorFragment.ResultsKey.VALUES_CHANGED.name(), false);
            if (valuesChanged) {
                // Each value is replaced only if its extra is present; mListingPrice is never
                // changed here.
                if (data.hasExtra(CalculatorFragment.ResultsKey.UPDATED_DOWN_PAYMENT.name())) {
                    mCurrentDownPayment = (BigDecimal) data.getSerializableExtra(CalculatorFragment.ResultsKey.UPDATED_DOWN_PAYMENT.name());
                }
                if (data.hasExtra(CalculatorFragment.ResultsKey.UPDATED_PAYMENT_PRICE.name())) {
                    mUserListingPrice = (BigDecimal) data.getSerializableExtra(CalculatorFragment.ResultsKey.UPDATED_PAYMENT_PRICE.name());
                }
                bindData();
            }
        }
        // The superclass sees every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
