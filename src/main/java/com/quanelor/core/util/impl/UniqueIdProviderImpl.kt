package com.quanelor.core.util.impl

import com.quanelor.core.util.UniqueIdProvider

class UniqueIdProviderImpl : UniqueIdProvider {
    /**
     * Generate a random 12-character id from the characters 'A' to 'z'.
     *
     * @return the generated id
     */
    override fun execute(): String {
        // The range includes the ASCII symbols between Z and a. Slicing a shuffled range means no
        // character repeats.
        return ('A'..'z').toList().shuffled().subList(0, 12)
            .joinToString(separator = "")
    }
}
