// Stand-in for the maps renderer of Google Play services (see CreatorImpl): the maps keep a camera,
// a visible region, markers and listeners, the street-view panoramas keep their position, and
// neither draws anything.
package standin.maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.StreetViewPanoramaOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.StreetViewPanoramaLink
import com.google.android.gms.maps.model.StreetViewPanoramaLocation
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan

/**
 * The renderer's side of the SDK's delegate interfaces, answered by proxies: the calls that carry
 * the map's state (camera, projection, markers, listeners) are answered here, every other call
 * gets a neutral answer (nothing drawn, default values).
 *
 * As on a phone, a map is ready (`onMapReady`) once its view exists, reports its camera idle once
 * after it first shows and after each camera move; a user's gesture is [StandInMap.moveTo] (a pan
 * or zoom to a camera) or [StandInMap.tap] (a marker).
 */
object StandInMaps {

    /** The maps made since the process started, the newest last. */
    val maps = mutableListOf<StandInMap>()

    /** The newest map. */
    val current: StandInMap? get() = maps.lastOrNull()

    /** The street-view panoramas made since the process started, the newest last. */
    val panoramas = mutableListOf<StandInPanorama>()

    private val main = Handler(Looper.getMainLooper())

    /** The SDK's creator: map and street-view fragments and views, camera updates, bitmap descriptors. */
    fun creator(type: Class<*>): IInterface = remote(type) { m, args ->
        when (m.returnType.simpleName) {
            "IMapFragmentDelegate" -> StandInMap(null, null).fragment
            "IMapViewDelegate" -> StandInMap(args[1] as? GoogleMapOptions, ObjectWrapper.unwrap(args[0] as IObjectWrapper) as? Context).fragmentOrView(m.returnType)
            "IStreetViewPanoramaFragmentDelegate" -> StandInPanorama(null, null).delegate(m.returnType)
            "IStreetViewPanoramaViewDelegate" -> StandInPanorama(args[1] as? StreetViewPanoramaOptions, ObjectWrapper.unwrap(args[0] as IObjectWrapper) as? Context).delegate(m.returnType)
            "ICameraUpdateFactoryDelegate" -> remote(m.returnType) { u, a -> Wrap.of(cameraUpdate(u.name, a)) }
            else -> if (m.returnType == IObjectWrapper::class.java) Wrap.of(null) else Default
        }
    } as IInterface

    /** A camera update: the new camera of a map. */
    private fun cameraUpdate(name: String, a: Array<Any?>): (StandInMap) -> CameraPosition = { map ->
        val c = map.camera
        fun f(i: Int) = (a[i] as Number).toFloat()
        when (name) {
            "newCameraPosition" -> a[0] as CameraPosition
            "newLatLng" -> CameraPosition(a[0] as LatLng, c.zoom, 0f, 0f)
            "newLatLngZoom" -> CameraPosition(a[0] as LatLng, f(1), 0f, 0f)
            "newLatLngBounds" -> map.fit(a[0] as LatLngBounds, map.width, map.height, (a[1] as Number).toInt())
            "newLatLngBoundsWithSize" -> map.fit(a[0] as LatLngBounds, (a[1] as Number).toInt(), (a[2] as Number).toInt(), (a[3] as Number).toInt())
            "zoomIn" -> CameraPosition(c.target, c.zoom + 1, 0f, 0f)
            "zoomOut" -> CameraPosition(c.target, c.zoom - 1, 0f, 0f)
            "zoomTo" -> CameraPosition(c.target, f(0), 0f, 0f)
            "zoomBy", "zoomByWithFocus" -> CameraPosition(c.target, c.zoom + f(0), 0f, 0f)
            "scrollBy" -> map.scrolled(f(0), f(1))
            else -> c
        }
    }

    internal fun post(block: () -> Unit) {
        main.post(block)
    }

    /** The neutral answer's marker. */
    internal object Default

    /**
     * An object of the SDK's interface [type] (and a local IBinder, as the renderer's objects are in
     * the app's process), whose calls [answer] answers; [Default] gives the neutral answer.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun <T> remote(type: Class<T>, answer: (Method, Array<Any?>) -> Any? = { _, _ -> Default }): T {
        val handler = InvocationHandler { proxy, m, a ->
            val args = a ?: emptyArray()
            when {
                m.declaringClass == Any::class.java -> when (m.name) {
                    "equals" -> proxy === args[0]
                    "hashCode" -> System.identityHashCode(proxy)
                    else -> "standin:" + type.simpleName
                }
                m.name == "asBinder" || m.name == "queryLocalInterface" -> proxy
                m.declaringClass == IBinder::class.java -> neutral(m.returnType)
                else -> answer(m, args).let { if (it === Default) neutral(m.returnType) else it }
            }
        }
        return Proxy.newProxyInstance(type.classLoader, arrayOf(type, IBinder::class.java), handler) as T
    }

    private fun neutral(type: Class<*>): Any? = when {
        type == Boolean::class.javaPrimitiveType -> false
        type == Int::class.javaPrimitiveType -> 0
        type == Float::class.javaPrimitiveType -> 0f
        type == Double::class.javaPrimitiveType -> 0.0
        type == Long::class.javaPrimitiveType -> 0L
        type == IObjectWrapper::class.java -> Wrap.of(null)
        IInterface::class.java.isAssignableFrom(type) -> remote(type)
        else -> null
    }

    /** Calls the one method of an SDK listener given for [parameter] (its listener interface). */
    internal fun call(listener: Any, parameter: Class<*>, vararg args: Any?): Any? =
        parameter.declaredMethods.single { it.name != "asBinder" }.invoke(listener, *args)
}

/** One map: its camera (Web Mercator, 256 dp tiles as on Google Maps), its markers and its listeners. */
class StandInMap internal constructor(options: GoogleMapOptions?, private var context: Context?) {

    var camera: CameraPosition = options?.camera ?: CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set
    private var view: FrameLayout? = null
    private val density get() = view?.resources?.displayMetrics?.density ?: 1f

    /** The map's size in pixels: its view's, or the screen's before it is laid out. */
    val width: Int get() = view?.width?.takeIf { it > 0 } ?: view?.resources?.displayMetrics?.widthPixels ?: 320
    val height: Int get() = view?.height?.takeIf { it > 0 } ?: view?.resources?.displayMetrics?.heightPixels ?: 470

    /** The markers shown. */
    val markers = mutableListOf<StandInMarker>()

    /** The tile overlays added (their providers give the tiles the map would draw). */
    val tileOverlays = mutableListOf<TileOverlayOptions>()

    private val listeners = mutableMapOf<String, Pair<Any, Class<*>>>()

    private val map: Any by lazy {
        StandInMaps.remote(Class.forName("com.google.android.gms.maps.internal.IGoogleMapDelegate")) { m, a -> answerMap(m, a) }
    }

    internal val fragment: Any by lazy { fragmentOrView(Class.forName("com.google.android.gms.maps.internal.IMapFragmentDelegate")) }

    init {
        StandInMaps.maps += this
    }

    /** A map fragment's or map view's delegate: its view, and the map once asked. */
    internal fun fragmentOrView(type: Class<*>): Any = StandInMaps.remote(type) { m, a ->
        when (m.name) {
            "onCreateView" -> Wrap.of(createView((ObjectWrapper.unwrap(a[0] as IObjectWrapper) as LayoutInflater).context))
            "onCreate" -> { if (type.simpleName == "IMapViewDelegate" && view == null) createView(null); StandInMaps.Default }
            "getView" -> Wrap.of(view)
            "getMap" -> map
            "isReady" -> view != null
            "getMapAsync" -> {
                val callback = a[0]!!
                val parameter = m.parameterTypes[0]
                StandInMaps.post {
                    StandInMaps.call(callback, parameter, map)
                    cameraIdle()   // the map has shown its first camera
                }
                null
            }
            else -> StandInMaps.Default
        }
    }

    private fun createView(context: Context?): FrameLayout? {
        if (context != null) this.context = context
        val c = this.context ?: return null
        return FrameLayout(c).also { view = it }
    }

    private fun answerMap(m: Method, a: Array<Any?>): Any? = when (m.name) {
        "getCameraPosition" -> camera
        "moveCamera", "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback" -> {
            @Suppress("UNCHECKED_CAST")
            val update = ObjectWrapper.unwrap(a[0] as IObjectWrapper) as (StandInMap) -> CameraPosition
            moveTo(update(this))
            null
        }
        "getProjection" -> StandInMaps.remote(m.returnType) { p, _ -> if (p.name == "getVisibleRegion") visibleRegion() else StandInMaps.Default }
        "addMarker" -> StandInMarker(this, a[0] as MarkerOptions).delegate(m.returnType)
        "addTileOverlay" -> { tileOverlays += a[0] as TileOverlayOptions; StandInMaps.Default }
        "clear" -> { markers.clear(); null }
        else -> if (m.name.startsWith("setOn") && m.name.endsWith("Listener") && m.parameterTypes.size == 1) {
            if (a[0] == null) listeners.remove(m.name) else listeners[m.name] = a[0]!! to m.parameterTypes[0]
            null
        } else StandInMaps.Default
    }

    /** Whether the app listens to the map's [event] (`CameraIdle`, `MarkerClick`, ...): true once the map is ready. */
    fun listens(event: String): Boolean = "setOn${event}Listener" in listeners

    private fun listen(setter: String, vararg args: Any?): Any? =
        listeners[setter]?.let { (listener, type) -> StandInMaps.call(listener, type, *args) }

    /** The camera moves to [position] (the app's move, or the user's pan or zoom); the map then reports its camera idle. */
    fun moveTo(position: CameraPosition) {
        camera = CameraPosition(position.target, position.zoom.coerceIn(2f, 21f), position.tilt, position.bearing)
        StandInMaps.post { cameraIdle() }
    }

    private fun cameraIdle() {
        listen("setOnCameraIdleListener")
    }

    /** The user taps [marker]: the marker click listener is told, as the map does. */
    fun tap(marker: StandInMarker): Boolean = listen("setOnMarkerClickListener", marker.delegate) as? Boolean ?: false

    /** The user taps the map at [position]. */
    fun tap(position: LatLng) {
        listen("setOnMapClickListener", position)
    }

    // Web Mercator: y = ln(tan(pi/4 + lat/2)); the world is 256 dp wide at zoom 0.
    private fun mercator(lat: Double) = ln(tan(PI / 4 + Math.toRadians(lat) / 2))
    private fun latitude(y: Double) = Math.toDegrees(atan(sinh(y)))
    private fun worldPx(zoom: Float) = 256.0 * density * 2.0.pow(zoom.toDouble())

    /** What the camera shows now. */
    fun visibleRegion(): VisibleRegion {
        val world = worldPx(camera.zoom)
        val halfLng = width / 2.0 * 360.0 / world
        val halfY = height / 2.0 * 2 * PI / world
        val y = mercator(camera.target.latitude)
        val north = latitude(min(y + halfY, PI))
        val south = latitude(max(y - halfY, -PI))
        val west = camera.target.longitude - halfLng
        val east = camera.target.longitude + halfLng
        val bounds = LatLngBounds(LatLng(south, west), LatLng(north, east))
        return VisibleRegion(LatLng(south, west), LatLng(south, east), LatLng(north, west), LatLng(north, east), bounds)
    }

    /** The camera that shows [bounds] in [w] x [h] pixels less [padding] on each side. */
    internal fun fit(bounds: LatLngBounds, w: Int, h: Int, padding: Int): CameraPosition {
        val north = mercator(bounds.northeast.latitude)
        val south = mercator(bounds.southwest.latitude)
        var lngSpan = bounds.northeast.longitude - bounds.southwest.longitude
        if (lngSpan < 0) lngSpan += 360.0
        val centre = LatLng(latitude((north + south) / 2), bounds.southwest.longitude + lngSpan / 2)
        val zoomX = log2(max(1, w - 2 * padding) * 360.0 / (256.0 * density * max(lngSpan, 1e-9)))
        val zoomY = log2(max(1, h - 2 * padding) * 2 * PI / (256.0 * density * max(north - south, 1e-9)))
        return CameraPosition(centre, min(zoomX, zoomY).toFloat(), 0f, 0f)
    }

    internal fun scrolled(dx: Float, dy: Float): CameraPosition {
        val world = worldPx(camera.zoom)
        val lng = camera.target.longitude + dx * 360.0 / world
        val lat = latitude(mercator(camera.target.latitude) - dy * 2 * PI / world)
        return CameraPosition(LatLng(lat, lng), camera.zoom, 0f, 0f)
    }
}

/** One street-view panorama: the position it is given (by its options or a later move); it draws nothing. */
class StandInPanorama internal constructor(options: StreetViewPanoramaOptions?, private var context: Context?) {

    /** Where the panorama stands. */
    var position: LatLng? = options?.position
        private set
    private var view: FrameLayout? = null

    private val panorama: Any by lazy {
        StandInMaps.remote(Class.forName("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate")) { m, a ->
            when (m.name) {
                "setPosition", "setPositionWithRadius", "setPositionWithSource", "setPositionWithRadiusAndSource" -> { position = a[0] as LatLng; null }
                "getStreetViewPanoramaLocation" -> position?.let { StreetViewPanoramaLocation(arrayOf<StreetViewPanoramaLink>(), it, "standin") }
                else -> StandInMaps.Default
            }
        }
    }

    init {
        StandInMaps.panoramas += this
    }

    /** A street-view fragment's or view's delegate: its view, and the panorama once asked. */
    internal fun delegate(type: Class<*>): Any = StandInMaps.remote(type) { m, a ->
        when (m.name) {
            "onCreate" -> {
                // a fragment's options come in its state, as the SDK hands them on
                val state = (a[0] as? Bundle)?.getBundle("map_state")?.also { it.classLoader = StreetViewPanoramaOptions::class.java.classLoader }
                @Suppress("DEPRECATION")
                state?.getParcelable<StreetViewPanoramaOptions>("StreetViewPanoramaOptions")?.position?.let { position = it }
                if (type.simpleName == "IStreetViewPanoramaViewDelegate" && view == null) createView(null)
                StandInMaps.Default
            }
            "onCreateView" -> Wrap.of(createView((ObjectWrapper.unwrap(a[0] as IObjectWrapper) as LayoutInflater).context))
            "getView" -> Wrap.of(view)
            "getStreetViewPanorama" -> panorama
            "isReady" -> view != null
            "getStreetViewPanoramaAsync" -> {
                val callback = a[0]!!
                val parameter = m.parameterTypes[0]
                StandInMaps.post { StandInMaps.call(callback, parameter, panorama) }
                null
            }
            else -> StandInMaps.Default
        }
    }

    private fun createView(context: Context?): FrameLayout? {
        if (context != null) this.context = context
        val c = this.context ?: return null
        return FrameLayout(c).also { view = it }
    }
}

/** A marker on a [StandInMap]: its options, position and tag. */
class StandInMarker internal constructor(private val map: StandInMap, val options: MarkerOptions) {

    var position: LatLng = options.position
        private set
    var tag: Any? = null
        private set
    internal lateinit var delegate: Any

    init {
        map.markers += this
    }

    // The SDK's marker delegate (zzah in 19.0.0): zzj position, zzw set position, zzz set tag,
    // zzi tag, zzo remove, zzk id.
    internal fun delegate(type: Class<*>): Any {
        delegate = StandInMaps.remote(type) { m, a ->
            when (m.name) {
                "zzj" -> position
                "zzw" -> { position = a[0] as LatLng; null }
                "zzz" -> { tag = ObjectWrapper.unwrap(a[0] as IObjectWrapper); null }
                "zzi" -> Wrap.of(tag)
                "zzo" -> { map.markers.remove(this); null }
                "zzk" -> "m" + System.identityHashCode(this)
                "zzE" -> a[0] === delegate
                "zzg" -> System.identityHashCode(this)
                else -> StandInMaps.Default
            }
        }
        return delegate
    }
}
