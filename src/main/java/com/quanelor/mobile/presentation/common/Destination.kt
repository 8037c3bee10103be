package com.quanelor.mobile.presentation.common

/**
 * Base of the Compose navigation destinations: a route template, where braced segments name the
 * navigation arguments ("/authentication/{boardId}/agent/oauth").
 */
abstract class Destination(val route: String)
