/*
 * Third-party vendors whose consent some collection interactors also require.
 */
package com.quanelor.logger.data.didomi

enum class DidomiVendor {
	COMSCORE, GOOGLE
}
