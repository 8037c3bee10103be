/*
 * Hosts a mortgage calculator whose sale price, down payment and interest rate fields and
 * loan-term and payment-frequency seek bars all feed displayMortgage. displayMortgage computes a
 * payment through CalculatorUtils, hands it with the monthly fees to a child pie-chart fragment,
 * and publishes price and down payment as the activity result. Starting values come from the
 * Bundle built by newInstance and fall back to a CalculatorInfo read through an injected
 * interactor; the rate and both seek bars are restored from that same store. onPause writes the
 * current values back, but keeps the stored price and down payment when the screen was opened with
 * a user price. initWidgets must run before initDisplayValues, because displayMortgage needs the
 * listeners and the pie-chart reference it sets up.
 */
package com.alsavia.ui.calculator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener

import com.quanelor.data.label.LabelNumbers
import com.quanelor.data_old.calculator.CalculatorInfo
import com.quanelor.interactor_old.calculator.GetCurrentCalculatorInfoInteractor
import com.quanelor.interactor_old.calculator.SetCurrentCalculatorInfoInteractor
import com.alsavia.R
import com.alsavia.databinding.CalculatorFragBinding
import com.alsavia.ui.common.BaseNavigationFragment
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.common.extensionfunctions.putLabelBigDecimalList
import com.alsavia.ui.utils.CalculatorUtils
import com.alsavia.ui.utils.UIUtil

import java.math.BigDecimal

import kotlinx.serialization.json.Json

import org.koin.java.KoinJavaComponent.inject

/**
 * Calculator fragment
 */
class CalculatorFragment : BaseNavigationFragment(), OnEditorActionListener {

    private lateinit var binding: CalculatorFragBinding
    /**
     * Passed unchanged to the pie chart on every recomputation; it is only replaced when the
     * arguments carry a fees entry.
     */
    private var monthlyFeesList = ArrayList<LabelNumbers>()
    private var downPayment = BigDecimal.ZERO
    private var userPrice = BigDecimal.ZERO
    private var listingPrice = BigDecimal.ZERO
    /**
     * Set true only when a non-zero user price arrives in the arguments; it then steers
     * down-payment recalculation, reset and what onPause saves.
     */
    private var fromListing = false

    private val colorProvider: BrandingColorProvider by inject(BrandingColorProvider::class.java)

    private lateinit var calculatorPieChartFragment: CalculatorPieChartFragment

    /**
     * Uses seek-bar progress directly as the enum index, which stays in range because max is set
     * to values().size - 1; with three frequencies, progress runs from 0 to 2.
     */
    private val currentFrequency: Frequency
        get() {
            val frequencies = Frequency.values()
            return frequencies[binding.frequencySeekBar.progress]
        }

    private val currentAmortization: LoanTerm
        get() {
            val amortizations = LoanTerm.values()
            return amortizations[binding.loanTermSeekBar.progress]
        }

    /**
     * Each read queries the interactor again, so restorePreferences fetches the info three times;
     * the !! throws NullPointerException if the interactor returns null.
     */
    private val currentCalculatorInfo: CalculatorInfo
        get() {
            val getCalculatorInfoInteractor: GetCurrentCalculatorInfoInteractor by inject(GetCurrentCalculatorInfoInteractor::class.java)
            return getCalculatorInfoInteractor.execute()!!
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CalculatorFragBinding.inflate(inflater, container, false)
        // Needed so that onCreateOptionsMenu is called and the reset item appears.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWidgets()
        initDisplayValues()
    }

    private fun initWidgets() {
        // Must be assigned before any displayMortgage call, which binds data into this child; the
        // cast fails if the layout holds another fragment type.
        calculatorPieChartFragment = childFragmentManager.findFragmentById(R.id.calculatorPieChartFragment) as CalculatorPieChartFragment

        initLoanTermSeekBar()
        initFrequencySeekBar()

        // Lets onEditorAction hide the keyboard when the rate field's Next action fires.
        binding.interestRateTextInputEditText.setOnEditorActionListener(this)

        binding.salePriceTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                pCharSequence: CharSequence, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                pCharSequence: CharSequence, start: Int, before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(pEditable: Editable) {
                // Runs before displayMortgage so the payment is computed with the down payment
                // that matches the new price.
                recalculateDownPayment()
                displayMortgage()
            }
        })

        binding.downPaymentTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                displayMortgage()
            }
        })

        binding.interestRateTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                displayMortgage()
            }
        })
    }

    /**
     * Sets up the Payment Frequency Seek Bar
     */
    private fun initFrequencySeekBar() {
        binding.frequencySeekBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                val frequency = Frequency.values()[progress]
                binding.frequencyResultTextView.text = getString(frequency.calculatorSliderResId)
                // The label updates on every change, including programmatic ones from restore and
                // reset, but recomputation happens only for drags; programmatic paths call
                // displayMortgage themselves afterwards.
                if (fromUser) {
                    displayMortgage()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Progress set to max selects the last Frequency entry as the default before stored values
        // are restored.
        binding.frequencySeekBar.max = Frequency.values().size - 1
        binding.frequencySeekBar.progress = binding.frequencySeekBar.max
        UIUtil.tintSeekbarCompat(binding.frequencySeekBar, colorProvider.getAccentColor())
    }

    /**
     * Sets up the Loan Term Info Seek Bar
     */
    private fun initLoanTermSeekBar() {
        binding.loanTermSeekBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                val amortization = LoanTerm.values()[progress]
                // paymentPerPeriod is shown as the number of years next to the slider.
                binding.loanTermResultTextView.text = amortization.paymentPerPeriod.toString() + " " + getString(R.string.calculator_years)
                if (fromUser) {
                    displayMortgage()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.loanTermSeekBar.max = LoanTerm.values().size - 1
        // 25 years is the starting position until restorePreferences moves the bar to the stored
        // term.
        binding.loanTermSeekBar.progress = LoanTerm.YEARS_25.ordinal
        UIUtil.tintSeekbarCompat(binding.loanTermSeekBar, colorProvider.getAccentColor())
    }

    /**
     * Retrieves the display values from the arguments and stored preferences
     */
    private fun initDisplayValues() {
        // Each key is optional and a missing one leaves the ZERO default, although instances from
        // newInstance always carry all four.
        arguments?.let {
            if (it.containsKey(ArgumentKey.LISTING_PRICE.key)) {
                listingPrice = it.getSerializable(ArgumentKey.LISTING_PRICE.key) as BigDecimal
            }

            if (it.containsKey(ArgumentKey.USER_PRICE.key)) {
                userPrice = it.getSerializable(ArgumentKey.USER_PRICE.key) as BigDecimal
            }

            if (it.containsKey(ArgumentKey.DOWN_PAYMENT.key)) {
                downPayment = it.getSerializable(ArgumentKey.DOWN_PAYMENT.key) as BigDecimal
            }

            if (it.containsKey(ArgumentKey.MONTHLY_FEES_LIST.key)) {
                val feesString: String? = it.getString(ArgumentKey.MONTHLY_FEES_LIST.key)
                // The fees travel as a JSON string and are decoded back into LabelNumbers objects
                // here.
                monthlyFeesList = feesString?.let { fees ->
                    Json.decodeFromString<List<LabelNumbers>?>(fees)
                } as ArrayList<LabelNumbers>
            }
        }

        // Default price from the stored calculator info unless a price was passed in the arguments.
        if (userPrice == BigDecimal.ZERO) {
            // Kotlin == on BigDecimal uses equals, which is scale-sensitive, so only a zero like
            // BigDecimal.ZERO reaches this branch, while 0.00 goes to the else branch; the double
            // goes through toString, so 350000.0 becomes BigDecimal("350000.0").
            userPrice = BigDecimal(currentCalculatorInfo.salesPrice.toString())

            //Set display for price
            binding.salePriceTextView.value = userPrice

            //Calculate and display downPayment
            downPayment = CalculatorUtils.calculateDefaultDownPayment(userPrice)
            // With no user price passed in, the down payment is derived from the stored price
            // rather than taken from the arguments.
            binding.downPaymentTextInputEditText.value = downPayment
        } else {
            // A non-zero user price marks listing mode, and the passed down payment is shown as
            // is.
            fromListing = true

            //Set display for price
            binding.salePriceTextView.value = userPrice

            //Display downPayment
            binding.downPaymentTextInputEditText.value = downPayment
        }

        //load preferences
        restorePreferences()

        //display calculator stuff
        displayMortgage()
    }

    /**
     * Restores calculator values from the stored calculator info
     */
    private fun restorePreferences() {
        // Runs after price and down payment are set, so the final displayMortgage in
        // initDisplayValues sees the stored rate, term and frequency together.
        binding.interestRateTextInputEditText.value = BigDecimal(currentCalculatorInfo.interestRate.toString())

        // The stored value is mapped back to an enum whose ordinal is a valid progress, because
        // max is values().size - 1.
        binding.loanTermSeekBar.progress = LoanTerm.fromPaymentsPerPeriod(currentCalculatorInfo.paymentsPerPeriod).ordinal

        binding.frequencySeekBar.progress = Frequency.fromPaymentsPerYear(currentCalculatorInfo.paymentsPerYear).ordinal
    }

    /**
     * Recalculates down payment
     */
    private fun recalculateDownPayment() {

        // This local shadows the field and holds the stored down payment, not the one currently
        // displayed.
        val downPayment = BigDecimal(currentCalculatorInfo.downPayment.toString())

        // In listing mode, or when nothing positive is stored, the down payment follows the
        // current price; otherwise the stored value is shown whatever the price.
        if (fromListing || downPayment <= BigDecimal.ZERO) {
            // Calculate a default down payment from the sales price
            this.downPayment = CalculatorUtils.calculateDefaultDownPayment(binding.salePriceTextView.value)
            // A zero or negative derived amount empties the field instead of showing 0.
            if (this.downPayment > BigDecimal.ZERO) {
                binding.downPaymentTextInputEditText.value = this.downPayment
            } else {
                binding.downPaymentTextInputEditText.clearValue()
            }
        } else {
            binding.downPaymentTextInputEditText.value = downPayment
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.reset_common, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The reset item is consumed by returning true, and other items go to the base class.
        return if (item.itemId == R.id.menu_reset) {
            resetCalculator()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Reset calculator
     */
    private fun resetCalculator() {
        // Listing mode restores the listing price, not the user price that was passed in, and then
        // derives the down payment from it.
        if (fromListing) {
            //Set display for price
            binding.salePriceTextView.value = listingPrice
            recalculateDownPayment()
        } else {
            // Outside listing mode, a zero price makes displayMortgage skip the calculation and
            // chart a zero mortgage.
            binding.salePriceTextView.value = BigDecimal.ZERO
            binding.downPaymentTextInputEditText.value = BigDecimal.ZERO
        }

        binding.interestRateTextInputEditText.value = CalculatorUtils.CALCULATOR_INTEREST_RATE_DEFAULT
        binding.loanTermSeekBar.progress = LoanTerm.YEARS_25.ordinal
        // Returns frequency to the last entry, the same default initFrequencySeekBar uses.
        binding.frequencySeekBar.progress = binding.frequencySeekBar.max

        //display calculator stuff
        displayMortgage()
    }

    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            // Identity check, so only the interest-rate field hides the keyboard on Next.
            if (textView === binding.interestRateTextInputEditText) {
                val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(textView.windowToken, 0)
            }
        }
        // Returning false leaves the Next action to its default handling, such as moving focus.
        return false
    }

    /**
     * Display results in the pie chart depending on the payments per year
     */
    private fun displayMortgage() {
        val salesPrice = binding.salePriceTextView.value
        var mortgage = BigDecimal.ZERO
        val frequency = currentFrequency

        // A zero or negative price keeps the mortgage at ZERO, but the chart is still bound so
        // fees are shown.
        if (salesPrice.toDouble() > 0) {
            mortgage = computeMortgage(salesPrice, frequency)
        }

        calculatorPieChartFragment.bindData(mortgage, frequency, monthlyFeesList)
        // The activity result is overwritten on every recomputation, so the last values win when
        // the activity finishes.
        setValuesChangedResults()
    }

    /**
     * Calls Calculator Util to compute mortgage
     *
     * @return BigDecimal mortgage amount
     */
    private fun computeMortgage(salesPrice: BigDecimal, frequency: Frequency): BigDecimal {
        // Frequency is passed in so the chart and the calculation use the same value, while the
        // term is read from the seek bar at call time.
        return CalculatorUtils.calculateMortgage(
            salesPrice,
            binding.downPaymentTextInputEditText.value,
            binding.interestRateTextInputEditText.value,
            frequency.paymentsPerYear,
            currentAmortization.paymentPerPeriod
        )
    }

    /**
     * Sets the current values as the activity result so that they can be sent back to the parent
     */
    private fun setValuesChangedResults() {
        val intent = Intent()

        // These extra keys are the enum names, unlike ArgumentKey, which carries its own strings.
        intent.putExtra(ResultsKey.VALUES_CHANGED.name, true)
        intent.putExtra(ResultsKey.UPDATED_DOWN_PAYMENT.name, binding.downPaymentTextInputEditText.value)
        intent.putExtra(ResultsKey.UPDATED_PAYMENT_PRICE.name, binding.salePriceTextView.value)
        // RESULT_OK is set, with VALUES_CHANGED true, whenever the mortgage is redisplayed,
        // including on first load.
        requireActivity().setResult(Activity.RESULT_OK, intent)
    }

    override fun onResume() {
        super.onResume()
        val baseActivity = UIUtil.getBaseAppCompatActivity(activity)
        // The title is set and the toolbar shown only when the activity resolves to a base
        // activity that has a toolbar.
        baseActivity?.toolbar?.let {
            val toolbar = baseActivity.toolbar
            toolbar?.title = getString(R.string.calculator_title)
            toolbar?.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        // Values are saved before the base class pauses.
        savePreferences()
        super.onPause()
    }

    /**
     * Save user's preferences for calculator
     */
    private fun savePreferences() {
        binding.run {
            salePriceTextView.clearFocus()
            downPaymentTextInputEditText.clearFocus()
            interestRateTextInputEditText.clearFocus()
        }

        var salesPrice = binding.salePriceTextView.value.toDouble()
        var downPayment = binding.downPaymentTextInputEditText.value.toDouble()

        // Values coming from a listing don't replace the stored sales price and down payment
        if (fromListing) {
            val calculatorInfo = currentCalculatorInfo
            // Positional components; in the CalculatorInfo constructor below, the first two are
            // sale price and down payment, so listing mode writes the stored pair back unchanged.
            salesPrice = calculatorInfo.component1()
            downPayment = calculatorInfo.component2()
        }

        val amortizationPerPeriod = currentAmortization.paymentPerPeriod
        val paymentsPerYear = currentFrequency.paymentsPerYear
        val interestRate = binding.interestRateTextInputEditText.value.toDouble()

        // The setter interactor is resolved through Koin on each save.
        val setCurrentCalculatorInfo: SetCurrentCalculatorInfoInteractor by inject(SetCurrentCalculatorInfoInteractor::class.java)
        setCurrentCalculatorInfo.execute(
            CalculatorInfo(
                salesPrice,
                downPayment,
                amortizationPerPeriod,
                paymentsPerYear,
                interestRate
            )
        )
    }

    /**
     * Keys that will be used to differentiate between data sent from main to
     * calculator
     */
    enum class ArgumentKey(val key: String) {
        /**
         * String keys for the Bundle entries that newInstance writes and initDisplayValues reads.
         */
        LISTING_PRICE("listing_price"), USER_PRICE("user_price"),
        MONTHLY_FEES_LIST("monthly_fees_list"), DOWN_PAYMENT("down_payment")
    }

    /**
     * Keys that will be used to differentiate between data sent from child
     * fragment to parent
     */
    enum class ResultsKey {
        /**
         * Read through name as Intent extra keys in setValuesChangedResults.
         */
        VALUES_CHANGED, UPDATED_DOWN_PAYMENT, UPDATED_PAYMENT_PRICE
    }

    companion object {
        /**
         * Creates a CalculatorFragment given a listing and monthlyFees
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            listingPrice: BigDecimal = BigDecimal.ZERO,
            userPrice: BigDecimal = BigDecimal.ZERO,
            downPayment: BigDecimal = BigDecimal.ZERO,
            monthlyFeesList: ArrayList<LabelNumbers> = arrayListOf()
        ) =
            CalculatorFragment().apply {
                // All four entries are always put, so a default ZERO user price arrives explicitly
                // and sends initDisplayValues to the stored-info branch.
                arguments = Bundle().apply {
                    putSerializable(ArgumentKey.LISTING_PRICE.key, listingPrice)
                    putSerializable(ArgumentKey.USER_PRICE.key, userPrice)
                    putSerializable(ArgumentKey.DOWN_PAYMENT.key, downPayment)
                    // initDisplayValues reads this entry back with getString and decodes it as
                    // JSON.
                    putLabelBigDecimalList(ArgumentKey.MONTHLY_FEES_LIST.key, monthlyFeesList)
                }
            }
    }
}
