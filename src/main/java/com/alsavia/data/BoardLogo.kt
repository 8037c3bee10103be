package com.alsavia.data

/**
 * Enum class used to store the list of logos for specific boards.
 */
enum class BoardLogo(var boardId: String, var logoResId: Int) {
    ;

    /**
     * Returns null when no entry matches, which includes every null boardId.
     */
    companion object {
        fun fromBoardId(boardId: String?) : BoardLogo? {
            return BoardLogo.values().firstOrNull { it.boardId == boardId }
        }
    }
}
