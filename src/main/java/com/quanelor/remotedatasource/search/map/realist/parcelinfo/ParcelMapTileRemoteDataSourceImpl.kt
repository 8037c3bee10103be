/*
 * Produces the address of one 256 by 256 PNG map tile from the property layer for a tile position
 * and zoom, without downloading the image. The inherited RealistUrlBuilder combines x, y, zoom and
 * a fixed WMS query template into a URL. The URL is then logged and wrapped as a successful
 * ParcelMapTile.
 */
package com.quanelor.remotedatasource.search.map.realist.parcelinfo

import com.quanelor.data.Response
import com.quanelor.data.search.map.realist.ParcelMapTile
import com.quanelor.datasource.remote.realist.ParcelMapTileRemoteDataSource
import com.quanelor.remotedatasource.netcallperformance.NetCallPerformanceLogger
import com.quanelor.remotedatasource.realist.RealistUrlFactory
import com.quanelor.remotedatasource.search.map.realist.QuadKeyCalculator
import com.quanelor.remotedatasource.search.map.realist.RealistUrlBuilder
import com.quanelor.repository.realist.RealistSessionIdRepository

import java.net.URL

class ParcelMapTileRemoteDataSourceImpl(
    urlFactory: RealistUrlFactory,
    quadKeyCalculator: QuadKeyCalculator,
    sessionIdInteractor: RealistSessionIdRepository,
    private val netCallPerformanceLogger: NetCallPerformanceLogger
) : RealistUrlBuilder(
    urlFactory,
    quadKeyCalculator,
    sessionIdInteractor,
), ParcelMapTileRemoteDataSource {

    /**
     * Fixed WMS GetMap query that requests transparent PNGs in EPSG:4326. It is handed to getUrl
     * as it stands, with its ##key## and ##session## tokens.
     */
    private val queryString =
        "?QUADKEY=##key##&REQUEST=GetMap&SERVICE=wms&VERSION=1.1.1&FORMAT=image/png" +
                "&BGCOLOR=0xFFFFFF&TRANSPARENT=true&SRS=EPSG:4326&WIDTH=256&HEIGHT=256" +
                "&reaspect=false&LAYERS=GPL:property_layer&STYLES=property_gray_style&SessionToken=##session##"

    override suspend fun getParcelMapTile(x: Int, y: Int, zoom: Int): Response<ParcelMapTile> {
        try {
            val url: URL = getUrl(x, y, zoom, queryString)
            // Logged before returning, so a failure while logging also yields Failure.
            netCallPerformanceLogger.log(url)
            return Response.Success(ParcelMapTile(url))
        } catch (e: Exception) {
            // Any exception becomes a Failure value instead of being thrown to the caller.
            return Response.Failure(e)
        }
    }
}
