/*
 * Shows a donut chart and a legend list that break a payment into mortgage and fees for the
 * selected frequency, together with their summed total. onCreateView inflates the layout,
 * configures the chart, the frequency and total labels and the legend RecyclerView, and keeps them
 * in fields, so bindData must only be called after it. bindData builds a
 * CalculatorPieChartLegendAdapter, and that adapter's computed fee items then feed the chart
 * slices and the total. Legend rows, slices and total therefore all come from one list.
 */
package com.alsavia.ui.calculator;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.quanelor.core_old.DataUtil;
import com.quanelor.data.label.LabelNumbers;
import com.alsavia.R;
import com.alsavia.ui.common.BaseNavigationFragment;
import com.alsavia.ui.common.component.VerticalSpaceItemDecorator;
import com.alsavia.ui.common.extensionfunctions.NumberExtensionFunctionsKt;
import com.alsavia.ui.utils.CalculatorUtils;
import com.alsavia.ui.utils.UIUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CalculatorPieChartFragment extends BaseNavigationFragment {

    private PieChart mFeesPieChart;
    private RecyclerView mFeesLegendRecyclerView;
    private TextView mSelectedFrequencyTextView;
    private TextView mTotalTextView;

    public static CalculatorPieChartFragment newInstance() {
        return new CalculatorPieChartFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View calculatorPieChartView = inflater.inflate(R.layout.calculator_piechart_frag, container, false);

        initPieChart(calculatorPieChartView);

        initFrequencyMortgage(calculatorPieChartView);

        initLegendRecyclerView(calculatorPieChartView);

        return calculatorPieChartView;
    }

    private void initPieChart(View calculatorPieChartView) {
        mFeesPieChart = calculatorPieChartView.findViewById(R.id.feesPieChart);

        // The chart is a hollow ring with no slice labels, rotation, tap highlight, description or
        // built-in legend; the RecyclerView acts as the legend instead.
        mFeesPieChart.setDrawHoleEnabled(true);
        mFeesPieChart.setHoleRadius(65f);
        mFeesPieChart.setTransparentCircleRadius(0f);
        mFeesPieChart.setDrawEntryLabels(false);
        mFeesPieChart.setRotationEnabled(false);
        mFeesPieChart.setRotationAngle(0);
        mFeesPieChart.setHighlightPerTapEnabled(false);
        mFeesPieChart.setDescription(null);
        mFeesPieChart.getLegend().setEnabled(false);
    }

    private void initFrequencyMortgage(View calculatorPieChartView) {
        mSelectedFrequencyTextView = calculatorPieChartView.findViewById(R.id.selectedFrequencyTextView);
        mTotalTextView = calculatorPieChartView.findViewById(R.id.totalTextView);
    }

    private void initLegendRecyclerView(View calculatorPieChartView) {
        mFeesLegendRecyclerView = calculatorPieChartView.findViewById(R.id.feesLegendRecyclerView);
        mFeesLegendRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mFeesLegendRecyclerView.setLayoutManager(linearLayoutManager);

        mFeesLegendRecyclerView.addItemDecoration(new VerticalSpaceItemDecorator(NumberExtensionFunctionsKt.getDpToPx(2.0f)));
    }

    /**
     * A new adapter replaces the old one on every call, so the legend and chart show only the
     * latest inputs; building the adapter also sorts monthlyFee in place.
     */
    public void bindData(BigDecimal mortgagePrice, Frequency frequency, ArrayList<LabelNumbers> monthlyFee) {
        CalculatorPieChartLegendAdapter calculatorPieChartLegendAdapter = new CalculatorPieChartLegendAdapter(getContext(), mortgagePrice, frequency, monthlyFee);
        mFeesLegendRecyclerView.setAdapter(calculatorPieChartLegendAdapter);

        bindPieChartData(calculatorPieChartLegendAdapter.getItemsList());
        bindFrequencyMortgageData(calculatorPieChartLegendAdapter.getItemsList(), frequency);
    }

    private void bindPieChartData(List<CalculatorPieChartLegendAdapter.FeeItem> mortgageFees) {

        List<PieEntry> feesList = new ArrayList<>();
        int emptyColor = CalculatorUtils.getChromaticColors().get(0);
        List<Integer> colorList = new ArrayList<>();

        // Empty input, or a single item whose fee is zero, is drawn as one full placeholder ring
        // of weight 1 in the palette's first color. For example, a zero mortgage with one fee of 0
        // produces just that zero item and therefore the placeholder.
        if (DataUtil.isEmpty(mortgageFees)) {
            feesList.add(new PieEntry(1, ""));
            colorList.add(emptyColor);
        } else if (mortgageFees.size() == 1 && mortgageFees.get(0).getFee().compareTo(new BigDecimal(0)) == 0) {
            feesList.add(new PieEntry(1, ""));
            colorList.add(emptyColor);
        } else {
            for (CalculatorPieChartLegendAdapter.FeeItem mortgageFee : mortgageFees) {
                // Slice weights are floats, so each BigDecimal fee is narrowed; colors are added
                // in the same order, which keeps colorList index-aligned with the entries.
                feesList.add(new PieEntry((float) mortgageFee.getFee().doubleValue(), ""));
                colorList.add(mortgageFee.getColor());
            }
        }

        PieDataSet dataSet = new PieDataSet(feesList, "");

        dataSet.setDrawIcons(false);
        dataSet.setDrawValues(false);

        dataSet.setSliceSpace(1f);

        dataSet.setColors(colorList);

        PieData data = new PieData(dataSet);

        mFeesPieChart.setData(data);
        mFeesPieChart.invalidate();
    }

    /**
     * Every item's fee is added, so the total includes the rounded mortgage and any fees merged
     * into the other item; for example, a mortgage of 1500 plus fees of 200 and 50 shows 1750,
     * formatted without decimals.
     */
    private void bindFrequencyMortgageData(List<CalculatorPieChartLegendAdapter.FeeItem> mortgageFees, Frequency frequency) {
        BigDecimal total = new BigDecimal(0);
        for (CalculatorPieChartLegendAdapter.FeeItem mortgageFee : mortgageFees) {
            total = total.add(mortgageFee.getFee());
        }


        String frequencyString = getString(frequency.getCalculatorSliderResId());
        // Only when the device language is French is the frequency name lowercased before it is
        // inserted into the selected-frequency sentence.
        if (Locale.FRENCH.getLanguage().equals(getResources().getConfiguration().locale.getLanguage())) {
            frequencyString = frequencyString.toLowerCase();
        }

        mSelectedFrequencyTextView.setText(getString(R.string.calculator_selected_frequency_label, frequencyString));
        mTotalTextView.setText("");
        mTotalTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
        mTotalTextView.setText(UIUtil.formatCurrencyNoDecimal(total));
    }
}
