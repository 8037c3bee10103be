/*
 * Reads an integer from HTML: the text of the cell right after the cell labelled exactly "Sell
 * Score". A missing label, non-numeric text or any other error yields 0.
 */
package com.quanelor.remotedatasource.listing.offmarket.sellscore.service

import org.jsoup.Jsoup

class SellScoreHtmlParser(private val html: String) {

    fun getScore(): Int {
        return try {
            Jsoup.parseBodyFragment(html)
                .select("td[class=cell info-label]")
                .firstOrNull { it.text() == "Sell Score" }
                ?.nextElementSibling()?.text()?.toInt() ?: 0
        } catch (e: Throwable) {
            0
        }
    }
}
