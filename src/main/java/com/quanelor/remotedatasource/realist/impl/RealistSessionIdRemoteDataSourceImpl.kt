/*
 * Requests a Realist session token by posting a SOAP credentials envelope to an authenticator URL
 * built from RealistUrlFactory, using the service that RealistSessionIdServiceBuilder returns. The
 * call runs on the IO dispatcher, and the parsed token is paired with the current time in a
 * RealistSessionId inside Response.Success. Any failure is thrown as RealistSessionIdException
 * rather than returned as a Response.
 */
package com.quanelor.remotedatasource.realist.impl

import com.quanelor.data.common.Response
import com.quanelor.data.searchresult.map.realist.RealistSessionId
import com.quanelor.datasource.remote.realist.RealistSessionIdRemoteDataSource
import com.quanelor.exception.realist.RealistSessionIdException
import com.quanelor.remotedatasource.realist.RealistSessionIdResponse
import com.quanelor.remotedatasource.realist.RealistSessionIdServiceBuilder
import com.quanelor.remotedatasource.realist.RealistUrlFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RealistSessionIdRemoteDataSourceImpl(serviceBuilder: RealistSessionIdServiceBuilder, urlFactory: RealistUrlFactory) :
    RealistSessionIdRemoteDataSource {

    private val mRealistUrlFactory: RealistUrlFactory

    private val mRealistSessionIdServiceBuilder: RealistSessionIdServiceBuilder

    init {
        mRealistSessionIdServiceBuilder = serviceBuilder
        mRealistUrlFactory = urlFactory
    }

    // ======================================================================== //
    // Accessors
    // ======================================================================== //

    private fun getXmlBody(): String {
        // The ns0 namespace comes from the URL factory, and sessionValidSeconds asks for 28800
        // seconds, that is 8 hours.
        return "<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:enc=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:ns0=\"" +
                mRealistUrlFactory.authenticatorNamespace +
                "\"> <env:Body><ns0:SessionCreds><ns0:password>PASSWORD_PLACEHOLDER</ns0:password><ns0:sessionValidSeconds>28800</ns0:sessionValidSeconds><ns0:userName>USERNAME_PLACEHOLDER</ns0:userName></ns0:SessionCreds></env:Body></env:Envelope>"
    }

    @Throws(RealistSessionIdException::class)
    override suspend fun getSessionId(): Response<RealistSessionId> {
        try {
            // Plain concatenation adds no separator, so any slash between the base and
            // authenticator parts must already be in those strings.
            val url = mRealistUrlFactory.baseUrl + mRealistUrlFactory.authenticatorUrl + "?WSDL"
            val service = mRealistSessionIdServiceBuilder.getService()

            val response: RealistSessionIdResponse = withContext(Dispatchers.IO) {
                service.getSessionId(url, getXmlBody())
            }

            // A missing Body or token makes !! throw, which the catch below turns into
            // RealistSessionIdException; the timestamp is taken after the reply arrives.
            return Response.Success(RealistSessionId(System.currentTimeMillis(), response.body?.token!!))
        } catch (e: Exception) {
            // Network, parsing and null failures all surface as this one exception type.
            throw RealistSessionIdException()
        }
    }
}
