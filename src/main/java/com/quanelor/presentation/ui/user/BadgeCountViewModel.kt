/*
 * Sums the counts of the badges for the chosen badge types and exposes the total as a StateFlow
 * that starts at 0 and updates until the view model scope ends.
 */
package com.quanelor.presentation.ui.user

import com.quanelor.data.badges.BadgeType
import com.quanelor.interactor.badges.GetBadgeInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BadgeCountViewModel constructor(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val getBadgeInteractor: GetBadgeInteractor
) : CommonBaseViewModel(
    applicationExceptionHandlingInteractor = applicationExceptionHandlingInteractor
) {
    private val _count = MutableStateFlow(0)
    val count: StateFlow<Int>
        get() = _count

    /**
     * Each list the interactor emits replaces the total with its sum. For example, counts 2 and 3
     * give 5, and an empty list gives 0.
     */
    fun initialize(badgeTypes: List<BadgeType>): Job = viewModelScope.launch {
        getBadgeInteractor.executeAsFlow(badgeTypes).collectLatest { badgeList ->
            _count.value = badgeList.map { badge -> badge.count }.sum()
        }
    }
}
