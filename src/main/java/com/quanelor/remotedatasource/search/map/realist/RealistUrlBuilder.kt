/*
 * Builds tile URLs from a query template that subclasses supply. getUrl puts the quad key for x, y
 * and zoom in place of KEY_PATTERN and the repository's current session id in place of
 * SESSION_ID_PATTERN, then prefixes the factory's base and tile paths.
 */
package com.quanelor.remotedatasource.search.map.realist

import com.quanelor.remotedatasource.realist.RealistUrlFactory
import com.quanelor.repository.realist.RealistSessionIdRepository
import java.net.URL

abstract class RealistUrlBuilder(
        private val urlFactory : RealistUrlFactory,
        private val quadKeyCalculator : QuadKeyCalculator,
        private val realistSessionIdRepository: RealistSessionIdRepository) {

    protected suspend fun getUrl(x: Int, y: Int, zoom: Int, queryString: String): URL {
        // Example: x=3, y=5, zoom=3 gives the quad key "213".
        var tempQueryString = queryString.replace(KEY_PATTERN, quadKeyCalculator.compute(x,y, zoom))
        val sessionIdStr = realistSessionIdRepository.get().sessionId
        tempQueryString = tempQueryString.replace(SESSION_ID_PATTERN, sessionIdStr)

        val urlStr = urlFactory.baseUrl + urlFactory.tileUrl + tempQueryString
        // URL throws MalformedURLException if the joined string is not a valid URL.
        return URL(urlStr)
    }

    companion object{
        const val KEY_PATTERN = "##key##"
        const val SESSION_ID_PATTERN = "##session##"
    }
}
