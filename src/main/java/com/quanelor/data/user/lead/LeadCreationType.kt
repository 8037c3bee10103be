/*
 * Two lead creation kinds: an initial one and a reminder.
 */
package com.quanelor.data.user.lead

enum class LeadCreationType{
    INITIAL,
    REMINDER,
}
