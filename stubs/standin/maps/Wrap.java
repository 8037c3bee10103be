// Part of the maps renderer stand-in (see StandInMaps.kt).
package standin.maps;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

/** Wraps a value, or null, for the SDK (Java: the SDK's method takes null though it says non-null). */
final class Wrap {
    private Wrap() {
    }

    static IObjectWrapper of(Object value) {
        return ObjectWrapper.wrap(value);
    }
}
