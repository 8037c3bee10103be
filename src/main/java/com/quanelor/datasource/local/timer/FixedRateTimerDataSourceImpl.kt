/*
 * Keeps one java.util.Timer per name in a map, starts fixed-rate timers through the Kotlin
 * fixedRateTimer helper, and cancels and removes them by the same key. A null name maps to one
 * shared default key.
 */
package com.quanelor.datasource.local.timer

import java.util.Timer
import kotlin.concurrent.fixedRateTimer

class FixedRateTimerDataSourceImpl : FixedRateTimerDataSource {
	private val defaultName = "defaultName"
	private val timers = mutableMapOf<String, Timer>()

	override fun start(name: String?, interval: Long, delay: Long, action: () -> Unit) {
		val timerName = getKey(name)
		// A second start under a running name is ignored, so the first action and interval stay in
		// force.
		if (!isRunning(timerName)) {
			// The thread gets the raw name, which may be null, while the map uses the resolved
			// key.
			timers[timerName] = fixedRateTimer(name = name, initialDelay = delay, period = interval) {
				action.invoke()
			}
		}
	}

	override fun getTimersCount() = timers.size

	private fun isRunning(name: String) = timers[name] != null

	override fun cancel(name: String?) {
		val key = getKey(name)
		// Cancelling an unknown name does nothing, and the count is unchanged.
		timers[key]?.cancel()
		timers.remove(key)
	}

	private fun getKey(name: String?): String {
		return name ?: defaultName
	}
}
