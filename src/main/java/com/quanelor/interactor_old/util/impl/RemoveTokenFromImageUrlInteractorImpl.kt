/*
 * Removes any query parameter named exactly tok, with or without a value, from a URL.
 */
package com.quanelor.interactor_old.util.impl

import com.quanelor.interactor_old.util.RemoveTokenFromImageUrlInteractor

import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

class RemoveTokenFromImageUrlInteractorImpl : RemoveTokenFromImageUrlInteractor {

    override fun execute(url: String) : String {
        return try {
            // "a?tok=x&b=1" gives "a?b=1", "a?b=1&tok=x" gives "a?b=1", and "a?token=1" stays as
            // it is.
            val pattern = "&tok(=[^&]*)?(?=&|$)|(?<=\\?)tok(=[^&]*)?(&|$)"
            Pattern.compile(pattern)
                .matcher(url)
                .replaceAll("")
        } catch (pse: PatternSyntaxException) {
            // On a pattern error the input comes back unchanged.
            url
        }
    }
}
