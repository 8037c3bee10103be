/*
 * Request whose JSON body is {"getBoards": {}}, because Body has no fields.
 */
package com.quanelor.remotedatasource.board.service

import com.google.gson.annotations.SerializedName

data class GetBoardsRequest(
    @SerializedName("getBoards")
    val pRequest: Body = Body()
) {
    class Body {

        /**
         * Equality depends only on type, so GetBoardsRequest instances compare equal, and hashCode
         * matches this.
         */
        override fun equals(other: Any?): Boolean {
            // Any two Body instances are equal
            return other != null && other is Body
        }

        override fun hashCode(): Int = javaClass.hashCode()
    }
}
