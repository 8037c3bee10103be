/*
 * Contract for saving and reading a single flag that forces the view tour to show.
 */
package com.quanelor.datasource.local.application.version

public interface ForceShowViewTourLocalDataSource {
    public fun update(show: Boolean)
    public fun get(): Boolean
}
