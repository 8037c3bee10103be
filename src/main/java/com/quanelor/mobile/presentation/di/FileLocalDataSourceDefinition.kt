/*
 * Supplies a Koin factory lambda that creates the file local data source with no dependencies, so
 * the scope and parameters go unused.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.files.FileLocalDataSource
import com.quanelor.datasource.local.files.FileLocalDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("FunctionName")
internal fun FileLocalDataSourceDefinition()
    : (Scope, ParametersHolder) -> FileLocalDataSource = { _, _ ->
    FileLocalDataSourceImpl()
}
