/*
 * Enumerates the three map display types: default, satellite and terrain.
 */
package com.quanelor.data.searchresult.map

enum class MapType { DEFAULT, SATELLITE, TERRAIN }
