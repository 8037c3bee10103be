/*
 * Wraps the URL of a flooding map tile as a value type.
 */
package com.quanelor.data.search.map.realist

import java.net.URL

data class FloodingMapTile(val url: URL)
