/*
 * Wraps one SearchMode in a Koin ParametersHolder and returns that holder each time it is invoked.
 */
package com.alsavia.ui.search.results.map

import com.quanelor.data.searchresult.SearchMode
import org.koin.core.parameter.ParametersHolder

class SearchModeInjector(searchMode: SearchMode) : () -> ParametersHolder {
	var params: ParametersHolder = ParametersHolder().add(searchMode)

	override fun invoke(): ParametersHolder {
		return params
	}
}
