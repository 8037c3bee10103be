/*
 * Persists at most one foreclosure and one short-sale criterion, each as Gson JSON under its own
 * key in a private preference file. update wipes both keys through clean and then writes each
 * criterion by subtype, so a subtype missing from the list reads back as null. The getters
 * deserialize on every call and return null for a missing or empty entry.
 */
package com.quanelor.localdatasource_old.refvalues

import android.content.Context
import com.google.gson.Gson
import com.quanelor.data.search.criterion.SaleTypeSearchCriterion
import com.quanelor.interactor_old.datasource.local.refvalues.search.criterion.SaleTypeSearchCriterionLocalDataSource

class SaleTypeSearchCriterionLocalDataSourceImpl(private val context: Context): SaleTypeSearchCriterionLocalDataSource {
    companion object {
        private const val FORECLOSURE_KEY = "foreclosure_criteria"
        private const val SHORTSALE_KEY = "short_sale_criteria"
    }
    /**
     * Two criteria of the same subtype share one key, so the later one wins. Each apply() updates
     * the in-memory preferences at once, so the puts that follow are not undone by the earlier
     * removals.
     */
    override fun update(criteriaList: List<SaleTypeSearchCriterion>) {
        clean()
        criteriaList.forEach {
            when(it){
                is SaleTypeSearchCriterion.ShortSale -> updateShortSaleCriteria(it)
                is SaleTypeSearchCriterion.Foreclosure -> updateForeclosureCriteria(it)
            }
        }
    }
    /**
     * The JSON carries no type tag, so reading depends on the fixed key to pick the class.
     */
    private fun updateForeclosureCriteria(foreclosureCriteria: SaleTypeSearchCriterion.Foreclosure){
        val foreclosure = Gson().toJson(foreclosureCriteria)
        val sharedPref = context.getSharedPreferences("sale_type_criteria", Context.MODE_PRIVATE)
        with (sharedPref.edit()) {
            putString(FORECLOSURE_KEY, foreclosure)
            apply()
        }
    }
    
    /**
     * The "" default sends a missing entry to the null branch. Malformed JSON makes Gson throw
     * instead of returning null.
     */
    override fun getForeclosureSearchCriterion(): SaleTypeSearchCriterion.Foreclosure? {
        val sharedPref = context.getSharedPreferences("sale_type_criteria", Context.MODE_PRIVATE)
        val foreclosure: String? = sharedPref.getString(FORECLOSURE_KEY, "")
        return if(foreclosure.isNullOrEmpty()){
            null
        } else{
            Gson().fromJson(foreclosure, SaleTypeSearchCriterion.Foreclosure::class.java)
        }
    }
    
    private fun updateShortSaleCriteria(shortSaleCriteria: SaleTypeSearchCriterion.ShortSale){
        val shortSale = Gson().toJson(shortSaleCriteria)
        val sharedPref = context.getSharedPreferences("sale_type_criteria", Context.MODE_PRIVATE)
        with (sharedPref.edit()) {
            putString(SHORTSALE_KEY, shortSale)
            apply()
        }
    }
    
    /**
     * Same as the foreclosure getter, but with the short-sale key and class.
     */
    override fun getShortSaleSearchCriterion(): SaleTypeSearchCriterion.ShortSale? {
        val sharedPref = context.getSharedPreferences("sale_type_criteria", Context.MODE_PRIVATE)
        val shortSale: String? = sharedPref.getString(SHORTSALE_KEY, "")
        return if(shortSale.isNullOrEmpty()) {
            null
        } else {
             Gson().fromJson(shortSale, SaleTypeSearchCriterion.ShortSale::class.java)
        }
    }
    
    /**
     * Removes only the two criterion keys and leaves any other entries in the file.
     */
    override fun clean() {
        val sharedPref = context.getSharedPreferences("sale_type_criteria", Context.MODE_PRIVATE)
        with (sharedPref.edit()) {
            remove(FORECLOSURE_KEY)
            remove(SHORTSALE_KEY)
            apply()
        }
    }
}
