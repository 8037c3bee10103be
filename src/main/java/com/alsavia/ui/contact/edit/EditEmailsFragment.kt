/*
 * Shows one editable text row per email in a vertical container and keeps a blank row at the end
 * while fewer than three rows exist. The container is built in onCreate, so bindEmails can run
 * before the view exists, and onCreateView returns that same container. An edit in any row
 * re-checks whether the last row has text and, if so, appends a blank row. getEmails reads every
 * row's current text back.
 */
package com.alsavia.ui.contact.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.quanelor.data.common.EmailAddress
import com.alsavia.databinding.ContactEditEmailItemBinding

class EditEmailsFragment : Fragment() {
    private val bindings = mutableListOf<ContactEditEmailItemBinding>()
    private lateinit var emailsContainer: LinearLayout

    //region PUBLIC
    fun bindEmails(emails: List<EmailAddress>) {
        clearInternalEmails()
        emails.forEachIndexed { index, email ->
            if (email.value.isNotBlank() || mustShowEmptyEmail(email, emails.subList(index, emails.size))) {
                createEditView(email)
            }
        }
        // Bound emails are not capped; no blank row is added once three rows exist.
        addEmptyEmail()
    }

    /**
     * Returns true when email itself or any later entry is non-blank.
     */
    private fun mustShowEmptyEmail(email: EmailAddress, emails: List<EmailAddress>): Boolean {
        // Callers pass the list from email's own position, so the scan starts there.
        val currentIndex = emails.indexOf(email)
        for (i in currentIndex until emails.size) {
            val currentEmail = emails[i]
            if (currentEmail.value.isNotBlank()) {
                return true
            }
        }
        return false
    }

    private fun clearInternalEmails() {
        emailsContainer.removeAllViews()
        bindings.clear()
    }
    //endregion

    //region ADD EMAIL
    private fun createEditView(email: EmailAddress) {
        val layoutInflater = layoutInflater
        val binding = ContactEditEmailItemBinding.inflate(layoutInflater, emailsContainer, false)
        binding.email = email

        binding.emailTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                addEmptyEmailWhenLastOneNotEmpty()
            }
        })

        emailsContainer.addView(binding.root)
        // Kept in the same order as the container's children.
        bindings.add(binding)
    }

    private fun addEmptyEmail() {
        if (maximumEditableEmailNotReached(bindings.size)) {
            createEditView(EmailAddress(isEditable = true))
        }
    }

    private fun addEmptyEmailWhenLastOneNotEmpty() {
        if (lastEmailNotEmpty()) {
            addEmptyEmail()
        }
    }

    private fun lastEmailNotEmpty(): Boolean {
        // An empty list counts as "not empty", so a blank row still gets added.
        return if (bindings.isEmpty()) {
            true
        } else {
            val lastEmail = getEmailBinding(bindings[bindings.size - 1])
            // A row holding only spaces counts as empty, so no blank row is added after it.
            lastEmail.value.isNotBlank()
        }
    }
    //endregion

    //region GET EMAILS
    fun getEmails(): List<EmailAddress> {
        // No filtering is done: every row is returned, including a trailing blank one with an
        // empty value.
        return bindings.map { getEmailBinding(it) }
    }

    private fun getEmailBinding(binding: ContactEditEmailItemBinding): EmailAddress {
        // isEditable comes from the bound EmailAddress, since the row has no control for it; with
        // no bound email it is false.
        return EmailAddress(
            binding.emailTextInputEditText.text.toString(),
            binding.email?.isEditable ?: false
        )
    }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        emailsContainer = LinearLayout(requireContext())
        emailsContainer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        emailsContainer.orientation = LinearLayout.VERTICAL
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Shows one empty row when the list does not already end with one.
        addEmptyEmailWhenLastOneNotEmpty()
        // Returns the same container on each call, holding the rows built so far.
        return emailsContainer
    }

    private fun maximumEditableEmailNotReached(emailCount: Int): Boolean {
        // Example: count 2 returns true, count 3 returns false.
        return emailCount < 3
    }
}
