package unnamed

import com.quanelor.data.common.Color

fun Color.parseColor(): Int {
    // Any Throwable, including one from toHexadecimal, yields black instead of propagating.
    try {
        return android.graphics.Color.parseColor(toHexadecimal())
    }catch (e: Throwable){
        // Fall back to black when the hex value can't be parsed
        return android.graphics.Color.parseColor("#000000")
    }
}
