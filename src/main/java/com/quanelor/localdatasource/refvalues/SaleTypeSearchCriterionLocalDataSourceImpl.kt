/*
 * Keeps at most one foreclosure and one short-sale search criterion, each stored as Gson JSON
 * under its own key in the "sale_type_criteria" preferences. update replaces the whole set: it
 * clears both keys through clean and then writes each criterion in the list. The two getters parse
 * their key back into an object, or give null when nothing is stored.
 */
package com.quanelor.localdatasource.refvalues

import android.content.Context
import com.google.gson.Gson
import com.quanelor.data.search.criterion.SaleTypeSearchCriterion
import com.quanelor.datasource.local.refvalues.search.criterion.SaleTypeSearchCriterionLocalDataSource

class SaleTypeSearchCriterionLocalDataSourceImpl(
    private val context: Context
) : SaleTypeSearchCriterionLocalDataSource {

    override fun getForeclosureSearchCriterion(): SaleTypeSearchCriterion.Foreclosure? {
        val foreclosureCriteria = context.getSharedPreferences(SALE_TYPE_CRITERIA, Context.MODE_PRIVATE)
            .getString(FORECLOSURE_KEY, "")
        // A missing key and an empty string both give null without calling Gson.
        return if (foreclosureCriteria.isNullOrEmpty()) null
        else Gson().fromJson(
            foreclosureCriteria,
            SaleTypeSearchCriterion.Foreclosure::class.java
        )
    }

    override fun getShortSaleSearchCriterion(): SaleTypeSearchCriterion.ShortSale? {
        val shortSaleCriteria = context.getSharedPreferences(SALE_TYPE_CRITERIA, Context.MODE_PRIVATE)
            .getString(SHORTSALE_KEY, "")
        return if (shortSaleCriteria.isNullOrEmpty()) null
        else Gson().fromJson(shortSaleCriteria, SaleTypeSearchCriterion.ShortSale::class.java)
    }

    override fun update(criteriaList: List<SaleTypeSearchCriterion>) {
        // Clearing first means a sale type missing from criteriaList ends up absent and its getter
        // returns null, so a new list holding only a ShortSale removes an earlier Foreclosure.
        clean()
        // Each criterion writes its key in a separate edit, so if the list holds two criteria of
        // the same type, the later one is the one stored.
        criteriaList.forEach { criterion ->
            when (criterion) {
                is SaleTypeSearchCriterion.ShortSale ->
                    updateShortSaleCriteria(criterion)
                is SaleTypeSearchCriterion.Foreclosure ->
                    updateForeclosureCriteria(criterion)
            }
        }
    }

    private fun updateForeclosureCriteria(foreclosureCriteria: SaleTypeSearchCriterion.Foreclosure) {
        val criteriaJson = Gson().toJson(foreclosureCriteria)
        context.getSharedPreferences(SALE_TYPE_CRITERIA, Context.MODE_PRIVATE).edit().apply {
            putString(FORECLOSURE_KEY, criteriaJson)
            apply()
        }
    }

    private fun updateShortSaleCriteria(shortSaleCriteria: SaleTypeSearchCriterion.ShortSale) {
        val criteriaJson = Gson().toJson(shortSaleCriteria)
        context.getSharedPreferences(SALE_TYPE_CRITERIA, Context.MODE_PRIVATE).edit().apply {
            putString(SHORTSALE_KEY, criteriaJson)
            apply()
        }
    }

    override fun clean() {
        context.getSharedPreferences(SALE_TYPE_CRITERIA, Context.MODE_PRIVATE).edit().apply {
            remove(FORECLOSURE_KEY)
            remove(SHORTSALE_KEY)
            apply()
        }
    }

    companion object {
        private const val SALE_TYPE_CRITERIA = "sale_type_criteria"
        private const val FORECLOSURE_KEY = "foreclosure_criteria"
        private const val SHORTSALE_KEY = "short_sale_criteria"
    }
}
