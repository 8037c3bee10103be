/*
 * Builds a complete HTML help page around a board's login instruction text and tags the document
 * with the current language label.
 */
package com.quanelor.interactor.board.impl

import com.quanelor.interactor.board.GetBoardInteractor
import com.quanelor.interactor.board.GetLoginInstructionsInteractor
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor

class GetLoginInstructionsInteractorImpl(
    private val getBoardInteractor: GetBoardInteractor,
    private val getCurrentLanguageInteractor: GetCurrentLanguageInteractor
) :
    GetLoginInstructionsInteractor {
    override fun execute(boardId: String): String {
        val board = getBoardInteractor.execute(boardId)

        // loginInstruction is inserted as is, so any markup it contains renders as part of the
        // body; the style rule and viewport meta set a 12pt system font and 20pt margins and turn
        // off zooming.
        return "<html xmlns=\"http://www.w3.org/1999/xhtml\" " +
                "xml:lang=\"" + getCurrentLanguageInteractor.execute().label + "\"><head><title>Help Page</title><style type=\"text/css\">body{ " +
                "font: 12pt -apple-system; font-weight:normal; margin:20pt; }</style></head>" +
                "<body><header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'></header>" + board.loginInstruction + "</body></html>"
    }
}
