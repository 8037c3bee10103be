package com.alsavia.data

/**
 * Hands data too large for an Intent to the activity started next. The data is read once:
 * [getData] returns it and clears the holder.
 */
object EnterActivityDataHolder {
    private var data: Any? = null

    fun setData(data: Any?) {
        this.data = data
    }

    fun hasData(): Boolean = data != null

    fun getData(): Any? {
        val result = data
        data = null
        return result
    }
}
