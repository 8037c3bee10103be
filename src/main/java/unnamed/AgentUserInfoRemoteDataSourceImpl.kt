/*
 * Serves agent user info by passing each suspending get call straight to the injected API client.
 */
package unnamed

import com.quanelor.data.common.Response
import com.quanelor.data.user.AgentUserInfoContainer
import com.quanelor.datasource.remote.user.AgentUserInfoRemoteDataSource
import com.quanelor.datasource.remote.userinfo.AgentUserInfoApiClient

class AgentUserInfoRemoteDataSourceImpl(
    private val apiClient: AgentUserInfoApiClient
) : AgentUserInfoRemoteDataSource{
    override suspend fun get(): Response<AgentUserInfoContainer> {
        // The client's Response is returned as is, and any exception it throws propagates to the
        // caller.
        return apiClient.get()
    }
}
