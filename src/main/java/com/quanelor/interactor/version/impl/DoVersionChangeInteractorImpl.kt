/*
 * Brings local data in line with a server-reported version change. It sends the current
 * reference-values version and the favorite listing ids, then applies the server's instructions.
 * On success it may clear favorites and saved searches, replace favorite ids, and refresh boards
 * and reselect the current one. It always marks reference values as needing an update and returns
 * the server message. On a failed request, only reads have happened, so local data is unchanged.
 */
package com.quanelor.interactor.version.impl

import com.quanelor.data.board.Board
import com.quanelor.data.common.Response
import com.quanelor.data.version.VersionChange
import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.datasource.local.refvalues.version.CurrentRefValuesVersionLocalDataSource
import com.quanelor.datasource.remote.version.GetVersionChangeRemoteDataSource
import com.quanelor.interactor.board.BoardsInitializerInteractor
import com.quanelor.interactor.favorite.myfavorite.ClearMyLocalFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.UpdateMyLocalFavoriteListingIdsInteractor
import com.quanelor.interactor.refvalues.version.SetRefValuesUpdateRequiredInteractor
import com.quanelor.interactor.savedsearch.ClearLocalSavedSearchesInteractor
import com.quanelor.interactor.version.DoVersionChangeInteractor
import kotlinx.coroutines.flow.first

class DoVersionChangeInteractorImpl(
    private val currentRefValuesVersionLocalDataSource: CurrentRefValuesVersionLocalDataSource,
    private val myFavoriteLocalDataSource: MyFavoriteLocalDataSource,
    private val getVersionChangeRemoteDataSource: GetVersionChangeRemoteDataSource,
    private val setRefValuesUpdateRequiredInteractor: SetRefValuesUpdateRequiredInteractor,
    private val clearMyLocalFavoritesInteractor: ClearMyLocalFavoritesInteractor,
    private val clearLocalSavedSearchesInteractor: ClearLocalSavedSearchesInteractor,
    private val updateMyLocalFavoriteListingIdsInteractor: UpdateMyLocalFavoriteListingIdsInteractor,
    private val currentBoardLocalDataSource: CurrentBoardLocalDataSource,
    private val boardsInitializerInteractor: BoardsInitializerInteractor
) : DoVersionChangeInteractor {

    override suspend fun execute(): Response<String> {
        val currentRefValuesVersion = currentRefValuesVersionLocalDataSource.get()
        // first() takes a single snapshot of the favorites flow, suspending until a value arrives,
        // rather than keeping a subscription open.
        val currentFavoriteListingIds = myFavoriteLocalDataSource.getFavorites().first().getListingIds()
        return when (val versionChange = getVersionChangeRemoteDataSource.getVersionChange(
            currentRefValuesVersion,
            currentFavoriteListingIds
        )) {
            is Response.Success -> Response.Success(handleVersionChangeResponse(versionChange.value))
            is Response.Failure -> Response.Failure(versionChange.throwable)
        }
    }

    /**
     * Clearing runs before the listing-id update. When the server asks for both, the new ids are
     * written after the old favorites are removed, instead of being wiped by the clear.
     */
    private suspend fun handleVersionChangeResponse(versionChange: VersionChange): String {
        // Clear listings
        if (versionChange.mustClearListings) clearMyLocalFavoritesInteractor.execute()

        // Clear savedSearches
        if (versionChange.mustClearSavedSearches) clearLocalSavedSearchesInteractor.execute()

        // Update listings
        if (versionChange.listingIds.isNotEmpty()) {
            updateMyLocalFavoriteListingIdsInteractor.execute(versionChange.listingIds)
        }

        // A blank or whitespace-only id means there is no board change.
        if (versionChange.newBoardId.isNotBlank()) updateBoardId(versionChange.newBoardId)

        setRefValuesUpdateRequiredInteractor.execute()

        return versionChange.message
    }

    private suspend fun updateBoardId(newBoardId: String) {
        val boards = refreshLocalBoardList()
        // The board list is refreshed in any case, but a board is only reselected when one is
        // already stored.
        if (currentBoardLocalDataSource.get().isEmpty().not()) {
            updateCurrentBoard(newBoardId, boards)
        }
    }

    private fun updateCurrentBoard(
        boardId: String,
        boards: List<Board>
    ) {
        // If the id is missing from the list, the stored board stays as it is. For example, boards
        // a and b with new id c change nothing.
        val currentBoard = boards.findCurrentBoard(boardId)
        if (currentBoard != null) currentBoardLocalDataSource.update(currentBoard)
    }

    private fun List<Board>.findCurrentBoard(id: String) = firstOrNull { it.id == id }

    private suspend fun refreshLocalBoardList(): List<Board> {
        // A failed initialization becomes an empty list, so no board is reselected, yet the
        // version change still reports success.
        return when (val response = boardsInitializerInteractor.execute()) {
            is Response.Success -> response.value.entries
            is Response.Failure -> emptyList()
        }
    }
}
