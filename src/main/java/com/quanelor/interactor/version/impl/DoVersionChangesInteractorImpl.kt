/*
 * Applies the local data migrations that the server asks for after a reference-values version
 * check. execute sends the stored ref-values version and the favorite listing ids to the remote
 * source. On success it runs the migration steps in a fixed order and returns the server's
 * message. On failure it passes the throwable through and changes no local data.
 */
package com.quanelor.interactor.version.impl

import com.quanelor.data.Response
import com.quanelor.data.board.Board
import com.quanelor.data.board.BoardInfo
import com.quanelor.data.version.VersionChange
import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.datasource.local.favorite.ClearFavoritesLocalDataSource
import com.quanelor.datasource.local.favorite.GetFavoriteListingIdsLocalDataSource
import com.quanelor.datasource.local.favorite.UpdateFavoriteListingIdsLocalDataSource
import com.quanelor.datasource.local.refvalues.FlagRefValuesAsDirtyLocalDataSource
import com.quanelor.datasource.local.refvalues.GetRefValuesVersionLocalDataSource
import com.quanelor.datasource.local.savedsearch.ClearSavedSearchesLocalDataSource
import com.quanelor.datasource.remote.version.GetVersionChangeRemoteDataSource
import com.quanelor.interactor.version.DoVersionChangesInteractor
import com.quanelor.repository.board.BoardRepository
import com.quanelor.utility.SettingsHelperWrapper

class DoVersionChangesInteractorImpl(
    private val getVersionChangeRemoteDataSource: GetVersionChangeRemoteDataSource,
    private val getRefValuesVersionLocalDataSource: GetRefValuesVersionLocalDataSource,
    private val flagRefValuesAsDirtyLocalDataSource: FlagRefValuesAsDirtyLocalDataSource,
    private val getFavoriteListingIdsLocalDataSource: GetFavoriteListingIdsLocalDataSource,
    private val clearFavoritesLocalDataSource: ClearFavoritesLocalDataSource,
    private val clearSavedSearchesLocalDataSource: ClearSavedSearchesLocalDataSource,
    private val updateFavoriteListingIdsLocalDataSource: UpdateFavoriteListingIdsLocalDataSource,
    private val currentBoardLocalDataSource: CurrentBoardLocalDataSource,
    private val boardRepository: BoardRepository,
    private val settingsHelperWrapper: SettingsHelperWrapper
) : DoVersionChangesInteractor {

    override suspend fun execute(): Response<String> {
        val currentRefValuesVersion = getRefValuesVersionLocalDataSource.execute()
        val favoriteListingIds = getFavoriteListingIdsLocalDataSource.execute()
        val versionChangeResponse =
            getVersionChangeRemoteDataSource.getVersionChange(currentRefValuesVersion.toLong(), favoriteListingIds)
        // The remote source answers with the common Response type, which is mapped here onto the
        // interactor's own Response type, keeping either the success value or the throwable.
        return when (versionChangeResponse) {
            is com.quanelor.data.common.Response.Success -> Response.Success(
                handleVersionChangeResponse(versionChangeResponse.value)
            )
            is com.quanelor.data.common.Response.Failure -> Response.Failure(versionChangeResponse.throwable)
        }
    }

    /**
     * The steps run in sequence, and refreshing the ref-values version comes last. If an earlier
     * step throws, the new version is never flagged.
     */
    private suspend fun handleVersionChangeResponse(versionChange: VersionChange): String {
        clearListings(versionChange)
        clearSavedSearches(versionChange)
        updateListingIds(versionChange)
        updateCurrentBoardId(versionChange)
        flagRefValuesAsDirty(versionChange)
        return versionChange.message
    }

    /**
     * Clearing favorites is driven only by mustClearListings.
     */
    private suspend fun clearListings(versionChange: VersionChange) {
        if (versionChange.mustClearListings) {
            clearFavoritesLocalDataSource.execute()
        }
    }

    private suspend fun clearSavedSearches(versionChange: VersionChange) {
        if (versionChange.mustClearSavedSearches) {
            clearSavedSearchesLocalDataSource.execute()
        }
    }

    /**
     * Each entry maps an old listing id to its replacement. For example, entries (a→b) and (c→d)
     * become the map {a=b, c=d}. associate keeps the last entry when the same old id appears
     * twice.
     */
    private suspend fun updateListingIds(versionChange: VersionChange) {
        if (versionChange.listingIds.isNotEmpty()) {
            updateFavoriteListingIdsLocalDataSource.execute(versionChange.listingIds.associate { it.listingId to it.newListingId })
        }
    }

    /**
     * A blank newBoardId, whether empty or whitespace only, means the board stays as it is.
     */
    private suspend fun updateCurrentBoardId(versionChange: VersionChange) {
        if (versionChange.newBoardId.isNotBlank()) {
            updateBoardId(versionChange.newBoardId)
        }
    }

    private fun flagRefValuesAsDirty(versionChange: VersionChange) {
        flagRefValuesAsDirtyLocalDataSource.execute(versionChange.newVersion)
    }

    /**
     * The board list is fetched before the stored current board is checked. The switch only
     * happens when a current board with a non-empty id is stored.
     */
    private suspend fun updateBoardId(newBoardId: String) {
        val boards: List<Board> = refreshLocalBoardList()

        val currentBoard = currentBoardLocalDataSource.get()

        currentBoard?.takeIf { !it.id.isNullOrEmpty() }?.let {
            updateCurrentBoard(newBoardId, boards)
        }
    }

    /**
     * If no fetched board has the new id, nothing is changed. This includes the case where the
     * fetch failed and the list is empty.
     */
    private fun updateCurrentBoard(newBoardId: String?, boards: List<Board>) {
        val newCurrentBoard = boards.firstOrNull { it.id == newBoardId }
        newCurrentBoard?.let {
            currentBoardLocalDataSource.update(it)
            // Saves the new board id together with the stored login and password, so the saved
            // credentials stay with the switched board.
            settingsHelperWrapper.saveLoginInfos(
                newBoardId,
                settingsHelperWrapper.login,
                settingsHelperWrapper.password,
                false
            )
        }
    }

    /**
     * A failed fetch is swallowed and turned into an empty list, so a network error here never
     * fails the migration.
     */
    private suspend fun refreshLocalBoardList(): List<Board> {
        val boardsResponse: Response<BoardInfo> = boardRepository.getBoards()

        return when (boardsResponse) {
            is Response.Success -> boardsResponse.value.boards
            is Response.Failure -> emptyList()
        }
    }
}
