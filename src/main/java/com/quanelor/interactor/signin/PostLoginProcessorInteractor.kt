package com.quanelor.interactor.signin

import com.quanelor.data.common.Response

/**
 * [PostLoginProcessorInteractor] is a [Response] based processor that runs after a user is logged-in or a guest user has been created.
 * */
interface PostLoginProcessorInteractor {
  suspend fun execute(): Response<Unit>
}
