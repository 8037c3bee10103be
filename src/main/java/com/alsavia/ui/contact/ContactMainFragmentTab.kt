/*
 * Two tab values, CONTACTS and LEADS, for the contact main fragment.
 */
package com.alsavia.ui.contact

enum class ContactMainFragmentTab {
    CONTACTS,
    LEADS
}
