/*
 * Supplies flooding map tiles as URLs rather than image bytes. The tile's x, y and zoom fill the
 * inherited RealistUrlBuilder template, and the finished URL goes to the performance logger. The
 * URL is then wrapped in a FloodingMapTile success. Any exception thrown along the way comes back
 * as a Response.Failure instead of propagating to the caller. This includes the session lookup,
 * URL construction and logging.
 */
package com.quanelor.remotedatasource.search.map.realist.flooding

import com.quanelor.data.Response
import com.quanelor.data.search.map.realist.FloodingMapTile
import com.quanelor.datasource.remote.realist.FloodingMapTileRemoteDataSource
import com.quanelor.remotedatasource.netcallperformance.NetCallPerformanceLogger
import com.quanelor.remotedatasource.realist.RealistUrlFactory
import com.quanelor.remotedatasource.search.map.realist.QuadKeyCalculator
import com.quanelor.remotedatasource.search.map.realist.RealistUrlBuilder
import com.quanelor.repository.realist.RealistSessionIdRepository

class FloodingMapTileRemoteDataSourceImpl(urlFactory : RealistUrlFactory,
                                          quadKeyCalculator : QuadKeyCalculator,
                                          sessionIdInteractor: RealistSessionIdRepository,
                                          private val netCallPerformanceLogger: NetCallPerformanceLogger)
    : RealistUrlBuilder(urlFactory, quadKeyCalculator, sessionIdInteractor),  FloodingMapTileRemoteDataSource {

    /**
     * The markers ##key## and ##session## must match KEY_PATTERN and SESSION_ID_PATTERN exactly,
     * or getUrl leaves them unreplaced. The request asks for a 256 by 256 transparent PNG.
     */
    private val queryString = "?QUADKEY=##key##&REQUEST=GetMap&SERVICE=wms&VERSION=1.1.1&FORMAT=image/png&BGCOLOR=0xFFFFFF&TRANSPARENT=true&SRS=EPSG:4326&WIDTH=256&HEIGHT=256&reaspect=false&LAYERS=GPL:flood&STYLES=flood_new_style&SessionToken=##session##"

    override suspend fun getFloodingMapTile(x: Int, y: Int, zoom: Int): Response<FloodingMapTile> {
        try {
            val url = getUrl(x, y, zoom, queryString)
            // The URL is logged before the success is returned, so an exception from the logger
            // also becomes a Failure.
            netCallPerformanceLogger.log(url)
            return Response.Success(FloodingMapTile(url))
        } catch (e: Exception) {
            return Response.Failure(e)
        }
    }
}
