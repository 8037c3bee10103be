package com.alsavia.ui.language

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.data.common.localization.Language
import com.quanelor.interactor.application.utility.RestartApplicationInteractor
import com.quanelor.interactor.localization.language.GetApplicationLanguagesInteractor
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.localization.language.SetCurrentLanguageInteractor
import com.quanelor.interactor.refvalues.version.SetRefValuesUpdateRequiredInteractor
import com.alsavia.DefaultApp
import com.alsavia.R
import org.koin.android.ext.android.inject

/**
 * Lists the app languages as single choices and preselects the current one. Pressing Update with a
 * different choice opens a second dialog, and only confirming there stores the language and
 * restarts the app.
 */
class ApplicationLanguagePickerDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val getApplicationLanguagesInteractor: GetApplicationLanguagesInteractor by inject()
        // Labels follow the order the interactor returns. getLanguageIndex and getSelection call
        // execute() again and index into that new result, so positions match the right Language
        // only if the list order stays the same.
        val languageNames = getApplicationLanguagesInteractor.execute().map { it.label }.toTypedArray()
        val getCurrentLanguageInteractor: GetCurrentLanguageInteractor by inject()
        val currentLanguage = getCurrentLanguageInteractor.execute()
        val currentLanguageIndex = getLanguageIndex(currentLanguage)

        // Setting this on the fragment, not only on the builder, keeps back press and outside taps
        // from closing the dialog, so only the buttons close it.
        isCancelable = false
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setTitle(R.string.common_language)
            .setSingleChoiceItems(languageNames, currentLanguageIndex, null)
            .setPositiveButton(R.string.common_update) { dialog, _ ->
                val selectedLanguage = getSelection(dialog)
                // Uses Language equality, so picking the already active language just closes the
                // dialog with no confirmation.
                if (selectedLanguage != currentLanguage) showConfirmationDialog(selectedLanguage)
                // Runs after the confirmation dialog is shown. That dialog is built separately, so
                // it stays visible after this one closes.
                dialog.dismiss()
            }
            .setNegativeButton(R.string.common_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
        return dialog
    }

    private fun showConfirmationDialog(language: Language): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.settings_change_language, language.label))
            .setPositiveButton(R.string.common_change) { _, _ -> changeLanguage(language) }
            .setNegativeButton(R.string.common_cancel) { _, _ -> }
            .show()
    }

    // Falls back to the first entry when the language is not in the list
    private fun getLanguageIndex(language: Language): Int {
        val getApplicationLanguagesInteractor: GetApplicationLanguagesInteractor by inject()
        return getApplicationLanguagesInteractor.execute().indexOf(language).let {
            // When indexOf returns -1, the index becomes 0 and the first label is preselected.
            if (it < 0) 0 else it
        }
    }

    private fun getSelection(dialog: DialogInterface): Language {
        val getApplicationLanguagesInteractor: GetApplicationLanguagesInteractor by inject()
        return (dialog as AlertDialog).listView.let {
            // checkedItemPosition is the checked row, and a row is always preselected, so it is a
            // valid index into the freshly fetched list.
            getApplicationLanguagesInteractor.execute()[it.checkedItemPosition]
        }
    }

    private fun changeLanguage(language: Language) {
        val setRefValuesUpdateRequiredInteractor: SetRefValuesUpdateRequiredInteractor by inject()
        // Flags the reference values for update and clears the cached data in DefaultApp before
        // the new language is stored and the app restarts.
        setRefValuesUpdateRequiredInteractor.execute()
        DefaultApp.cleanRefValues()
        DefaultApp.cleanWebMessages()
        val setCurrentLanguageInteractor: SetCurrentLanguageInteractor by inject()
        setCurrentLanguageInteractor.execute(language)
        // Runs last, after every cache step and the language change above.
        restartApplication()
    }

    private fun restartApplication() {
        val restartApplicationInteractor: RestartApplicationInteractor by inject()
        restartApplicationInteractor.execute()
    }
}
