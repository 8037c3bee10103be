/*
 * Turns a mortgage amount and a list of monthly fees into colored FeeItems, and shows each one as
 * a legend row with a color swatch, a whole-currency amount and a label. The items are computed
 * once in the constructor and exposed through getItemsList, which CalculatorPieChartFragment uses
 * for its chart slices and total. Each item takes the next color from the CalculatorUtils palette,
 * and fees beyond the palette's length are folded into the last item.
 */
package com.alsavia.ui.calculator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanelor.core_old.DataUtil;
import com.quanelor.data.label.LabelNumbers;
import com.alsavia.R;
import com.alsavia.ui.utils.CalculatorUtils;
import com.alsavia.ui.utils.UIUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CalculatorPieChartLegendAdapter extends RecyclerView.Adapter<CalculatorPieChartLegendAdapter.ViewHolder> {

    private Context mContext;
    private List<FeeItem> mItemsList;

    public CalculatorPieChartLegendAdapter(Context ctx, BigDecimal mortgage, Frequency frequency, List<LabelNumbers> monthlyFee) {
        this.mContext = ctx;
        // mContext must be assigned first, because generating the items reads label strings from
        // it.
        mItemsList = generateInternalFeesData(mortgage, frequency, monthlyFee);
    }

    @Override
    public CalculatorPieChartLegendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup calculatorPieChartLegendView = (ViewGroup) inflater.inflate(R.layout.listing_info_module_calculator_fee_item, parent, false);

        ViewHolder vh = new ViewHolder(calculatorPieChartLegendView);
        return vh;
    }

    @Override
    public void onBindViewHolder(CalculatorPieChartLegendAdapter.ViewHolder holder, int position) {
        final FeeItem feeItem = mItemsList.get(position);

        // The swatch background is reset to the rounded-square drawable and then recolored; the
        // cast assumes that drawable inflates to a GradientDrawable.
        holder.colorView.setBackgroundResource(R.drawable.stats_listing_types_legend_rounded_square);
        ((GradientDrawable) holder.colorView.getBackground()).setColor(feeItem.getColor());

        holder.amountTextView.setText(UIUtil.formatCurrencyNoDecimal(feeItem.getFee()));

        holder.labelTextView.setText(feeItem.getLabel());
    }

    @Override
    public int getItemCount() {
        return mItemsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View colorView;
        public TextView amountTextView;
        public TextView labelTextView;

        public ViewHolder(View feeItemView) {
            super(feeItemView);

            colorView = feeItemView.findViewById(R.id.colorView);
            amountTextView = feeItemView.findViewById(R.id.amountTextView);
            labelTextView = feeItemView.findViewById(R.id.labelTextView);
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so any change a caller makes alters what
     * the rows display.
     */
    public List<FeeItem> getItemsList() {
        return mItemsList;
    }

    private List<FeeItem> generateInternalFeesData(BigDecimal mortgage, Frequency frequency, List<LabelNumbers> monthlyFee) {
        ArrayList<Integer> colors = CalculatorUtils.getChromaticColors();
        List<FeeItem> items = new ArrayList<>();

        // i is the palette index. The mortgage is added first, only when positive, rounded half-up
        // to whole units (1234.50 becomes 1235), and takes index 0 if present.
        int i = 0;

        // Mortgage
        if (mortgage.doubleValue() > 0) {
            BigDecimal mortgageRounded = mortgage.setScale(0, RoundingMode.HALF_UP);
            items.add(new CalculatorPieChartLegendAdapter.FeeItem(colors.get(i++), mortgageRounded, mContext.getString(R.string.listing_module_calculator_piechart_mortgage_amount_label)));
        }

        // Other fees, sorted by descending whole value; once the colors run out they are merged into the last item
        if (!DataUtil.isEmpty(monthlyFee)) {
            // Values are truncated to int before subtracting, so fees of 99.9 and 99.1 compare as
            // equal; the sort reorders the caller's list in place.
            Comparator<LabelNumbers> comparator = (p1, p2) -> (int) p2.getValue().doubleValue() - (int) p1.getValue().doubleValue();
            Collections.sort(monthlyFee, comparator);

            for (int j = 0; j < monthlyFee.size(); j++) {
                LabelNumbers labelNumber = monthlyFee.get(j);
                BigDecimal fee = new BigDecimal(labelNumber.getValue().doubleValue());

                // Each fee is converted using the frequency's payments per year before it is
                // stored.
                BigDecimal amountMonthly = CalculatorUtils.calculateMonthlyAmountToFrequency(fee, frequency.getPaymentsPerYear());
                // Suppose the palette had three colors and a mortgage is present. The mortgage and
                // the two largest fees use indices 0 to 2, then the third fee (i = 3) is added to
                // the second fee's item, which is relabeled as other.
                if (i >= colors.size()) {
                    FeeItem otherFeeItem = items.get(items.size() - 1);
                    otherFeeItem.setLabel(mContext.getString(R.string.listing_module_calculator_piechart_other));
                    otherFeeItem.setFee(otherFeeItem.getFee().add(amountMonthly));
                } else {
                    items.add(new CalculatorPieChartLegendAdapter.FeeItem(colors.get(i), amountMonthly, labelNumber.getLabel()));
                }
                i++;
            }
        }

        return items;
    }

    /**
     * Fee and label are mutable so that the overflow step can merge later fees into an existing
     * item.
     */
    public static class FeeItem {
        int color;
        BigDecimal fee;
        String label;

        public FeeItem(int color, BigDecimal fee, String label) {
            this.color = color;
            this.fee = fee;
            this.label = label;
        }

        public int getColor() {
            return color;
        }

        public BigDecimal getFee() {
            return fee;
        }

        public void setFee(BigDecimal fee) {
            this.fee = fee;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
