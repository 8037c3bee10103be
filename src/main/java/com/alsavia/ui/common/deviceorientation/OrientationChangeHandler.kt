/*
 * Turns sensor angles into DeviceOrientationConfig values and calls registered callbacks only when
 * that value changes. Listening starts at construction. Each angle is bucketed and compared with
 * the stored orientation, and on a change the new value is stored before every listener receives
 * it.
 */
package com.alsavia.ui.common.deviceorientation

import android.content.Context
import android.view.OrientationEventListener

class OrientationChangeHandler(context: Context) : OrientationEventListener(context) {

    /** List of Listener **/
    private val listenerList : MutableList<(DeviceOrientationConfig) -> Unit> = mutableListOf()

    /** Current Orientation of the device **/
    private var currentOrientation : DeviceOrientationConfig = DeviceOrientationConfig.PORTRAIT

    init {
        //Enable the OrientationEventListener
        enable()
    }

    /**
     * Adds a listener notified when the device orientation changes.
     * */
    fun addListener(listener : (DeviceOrientationConfig) -> Unit) : Boolean {
        // A listener hears only about later changes, not the current orientation.
        return listenerList.add(listener)
    }

    override fun onOrientationChanged(orientation: Int) {
        //Get the current orientation of the device
        val selectedOrientation = getCurrentOrientation(orientation)
        // The stored value starts as PORTRAIT, so a device that starts upright notifies nobody.
        if(selectedOrientation != currentOrientation){
            currentOrientation = selectedOrientation
            notifyListeners()
        }
    }

    private fun notifyListeners(){
        listenerList.forEach { it.invoke(currentOrientation) }
    }

    /**
     * Both ranges are inclusive: 270 gives LANDSCAPE and 90 gives REVERSE_LANDSCAPE, while 180, 10
     * or the flat-device value -1 fall to PORTRAIT.
     */
    private fun getCurrentOrientation(orientation: Int): DeviceOrientationConfig {
        return if(isLandscape(orientation)){
            DeviceOrientationConfig.LANDSCAPE
        }else if(isReverseLandscape(orientation)){
            DeviceOrientationConfig.REVERSE_LANDSCAPE
        }else{
            DeviceOrientationConfig.PORTRAIT
        }
    }

    private fun isLandscape(orientation: Int): Boolean {
        return orientation in 225..315
    }
    private fun isReverseLandscape(orientation: Int): Boolean {
        return orientation in 45..135
    }
}
