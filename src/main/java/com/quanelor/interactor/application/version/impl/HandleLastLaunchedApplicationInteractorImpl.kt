/*
 * Does bookkeeping on each launch by comparing the version stored at the last launch with the
 * running build's version. When they differ, it records the new version, clears the
 * reference-value version and flags the view tour to be forced at start.
 */
package com.quanelor.interactor.application.version.impl

import com.quanelor.datasource.local.application.version.LastLaunchedApplicationVersionLocalDataSource
import com.quanelor.interactor.application.version.GetApplicationVersionInteractor
import com.quanelor.interactor.application.version.HandleLastLaunchedApplicationInteractor
import com.quanelor.interactor.application.version.SetForceShowViewTourAtStartInteractor
import com.quanelor.interactor.refvalues.version.ClearRefValueVersionInteractor

internal class HandleLastLaunchedApplicationInteractorImpl(
    private val lastLaunchedApplicationVersionLocalDataSource: LastLaunchedApplicationVersionLocalDataSource,
    private val clearRefValueVersionInteractor: ClearRefValueVersionInteractor,
    private val getApplicationVersionInteractor: GetApplicationVersionInteractor,
    private val setForceShowViewTourAtStartInteractor: SetForceShowViewTourAtStartInteractor
) : HandleLastLaunchedApplicationInteractor {
    override fun execute() {
        val lastLaunchedVersion = lastLaunchedApplicationVersionLocalDataSource.get()
        val currentVersion = getApplicationVersionInteractor.execute().version
        // Any difference counts, whether a downgrade or an upgrade. Equal versions leave all three
        // stores untouched, so repeated launches of the same build reset nothing.
        if (lastLaunchedVersion.compareTo(currentVersion) != 0) {
            lastLaunchedApplicationVersionLocalDataSource.update(currentVersion)
            clearRefValueVersionInteractor.execute()
            setForceShowViewTourAtStartInteractor.execute(true)
        }
    }
}
