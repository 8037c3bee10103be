package com.alsavia.ui.utils.location;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.alsavia.R;
import com.alsavia.ui.common.extensionfunctions.NumberExtensionFunctionsKt;

/**
 * Location common util functions. It will handle code for location related stuff here. For example, it will handle GPS
 * related stuff here.
 *
 */
@SuppressWarnings({"SpellCheckingInspection", "unused", "AccessStaticViaInstance"})
public class LocationUtils {
    // Milliseconds a network fix must be newer than a GPS fix before it is preferred.
    private static final long GPS_WAIT_TIME = 9000;
    // Sphere radius used by getDistanceBetweenPoints.
    private static final double EARTH_RADIUS_IN_METERS = 6366000;
    // World width in dp at zoom 0. It is converted to pixels before use in zoom math.
    private static final int GOOGLE_MAP_GLOBE_WIDTH_DP = 256;
    // Upper bound for every zoom returned by getClosestZoomLevelFromBounds.
    private static final int GOOGLE_MAP_ZOOM_MAX = 21;


    /**
     * Check if location is active(GPS or Network).
     *
     * @param context {@link Context}
     * @return true if location is active
     */
    public static boolean isLocationActive(Context context) {
        boolean gps_enabled = false;
        boolean network_enabled = false;

        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A provider that throws, or a missing LocationManager, counts as disabled instead of
        // propagating.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
        return gps_enabled || network_enabled;
    }

    /**
     * Get the most accurate last known user location between GPS or Network (getBestProvider is unreliable).
     *
     * @return {@link android.location.Location}
     */
    public static Location getLastKnownLocation(Context context, boolean alertWithSettingsIfNullLocation) {
        LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location locationGPS = null;
        Location locationNet = null;

        // Without either location permission, both fixes stay null and the method falls through to
        // the no-location case.
        if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            locationGPS = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            locationNet = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        if (locationGPS != null && locationNet != null) {
            // GPS wins ties and near-ties. Network is returned only if it is more than 9000 ms
            // newer. For example, GPS at t=0 and network at t=9001 returns network, while network
            // at t=9000 returns GPS.
            if (locationNet.getTime() > locationGPS.getTime() + GPS_WAIT_TIME) {
                return locationNet;
            } else {
                return locationGPS;
            }
        } else if (locationGPS != null) {
            return locationGPS;
        } else if (locationNet != null) {
            return locationNet;
        } else {
            // Returns null whether or not the dialog is shown.
            if (alertWithSettingsIfNullLocation) {
                showAlertMessageNoGps(context);
            }
        }
        return null;
    }

    /**
     * Show an alert dialog promping that location is off.
     *
     * @param context Context
     */
    public static void showAlertMessageNoGps(final Context context) {
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        // Not cancelable, so only the OK button (which opens location settings) or Cancel
        // dismisses it.
        builder.setMessage(context.getString(R.string.common_error_google_service_off))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.common_ok), (dialog, which) -> context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(context.getString(R.string.common_cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Open an address in Google Maps.
     */
    public static void openAddressInGoogleMap(final Context ctx, String address) {
        if (!TextUtils.isEmpty(address)) {
            Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
            if (gmmIntentUri != null) {
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Restricting the intent to the Google Maps app means no other handler is chosen,
                // so that app must be installed.
                mapIntent.setPackage("com.google.android.apps.maps");
                ctx.startActivity(mapIntent);
            }
        }
    }

    /**
     * Open Direction Google Maps.
     */
    public static void openAddress(final Context ctx, String address) {
        if (!TextUtils.isEmpty(address)) {
            // The google.navigation scheme starts turn-by-turn navigation rather than showing a
            // search result.
            Uri navigation = Uri.parse("google.navigation:q=" + Uri.encode(address));
            Intent navigationIntent = new Intent(Intent.ACTION_VIEW, navigation);
            navigationIntent.setPackage("com.google.android.apps.maps");
            ctx.startActivity(navigationIntent);
        }
    }

    /**
     * Open Direction Google Maps.
     */
    public static void openDirection(final Context ctx, double latitude, double longitude) {
        String targetUrl = getGoogleDirectionsUrl(latitude, longitude);

        if (!TextUtils.isEmpty(targetUrl)) {
            // No package is set, so any app that handles the http URL may open it.
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            intent.setData(Uri.parse(targetUrl));
            ctx.startActivity(intent);
        }
    }

    private static String getGoogleDirectionsUrl(double latitude, double longitude) {
        String url = null;

        // A coordinate of exactly 0 yields null, so openDirection does nothing for points on the
        // equator or the prime meridian.
        if (latitude != 0 && longitude != 0) {
            String templateUrl = "http://maps.google.com/maps?daddr=%1$s,%2$s";
            url = String.format(templateUrl,
                    String.valueOf(latitude).replace(",", "."),
                    String.valueOf(longitude).replace(",", "."));
        }

        return url;
    }

    /**
     * Calculate the distance between two points in meter.
     *
     * @param latLng.        Current location
     * @param internalLatLng. Internal location
     * @return The distance in meters
     */
    public static double getDistanceBetweenPoints(LatLng latLng, LatLng internalLatLng) {
        double lat1 = latLng.latitude;
        double lat2 = internalLatLng.latitude;
        double lon1 = latLng.longitude;
        double lon2 = internalLatLng.longitude;
        // Haversine on a sphere of EARTH_RADIUS_IN_METERS. One degree of latitude difference gives
        // about 6366000 × 0.017453 ≈ 111,108 m.
        double latRad = Math.toRadians(lat2 - lat1);
        double lonRad = Math.toRadians(lon2 - lon1);
        double a = Math.sin(latRad / 2) * Math.sin(latRad / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(lonRad / 2) * Math.sin(lonRad / 2);
        double c = 2 * Math.asin(Math.sqrt(a));
        return EARTH_RADIUS_IN_METERS * c;
    }

    /**
     * Returns the NorthWest to SouthEast distance in meter for the given latLngBounds.
     *
     * @param latLngBounds The LatLngBounds
     * @return The diagonal distance in meters
     */
    public static int getLatLngBoundsDiagonaleDistance(LatLngBounds latLngBounds) {
        Location loc1 = new Location("NorthEastLocation");
        loc1.setLatitude(latLngBounds.northeast.latitude);
        loc1.setLongitude(latLngBounds.northeast.longitude);
        Location loc2 = new Location("SouthWestLocation");
        loc2.setLatitude(latLngBounds.southwest.latitude);
        loc2.setLongitude(latLngBounds.southwest.longitude);
        // Uses Location's own distance model, so results can differ slightly from
        // getDistanceBetweenPoints. The fractional meters are truncated.
        return (int) loc1.distanceTo(loc2);
    }

    /**
     * Create LatLngBounds by specifying the center location and the distance between each bound horizontally and
     * vertically.
     *
     * @param verDistance The vertical distance between 2 bounds in meters.
     * @param horDistance The horizontal distance between 2 bounds in meters.
     * @return LatLngBounds
     */
    public static LatLngBounds getBoundsByDistanceFromLocation(double centerLatitude, double centerLongitude, double verDistance, double horDistance) {
        double kmInLongitude = 111.325 * 1000d; //111,325 in meter
        // Each delta is half the requested span, so the bounds are centred. A 1000 m vertical span
        // gives latDelta ≈ 1000 / 111325 × 0.5 ≈ 0.00449°.
        double latDelta = (verDistance / kmInLongitude) * 0.5d;
        // Longitude degrees shrink with cos(latitude). At 60° the delta doubles, and near the
        // poles it grows without bound.
        double lonDelta = ((horDistance / kmInLongitude) * (1.0d / Math.cos(Math.toRadians(centerLatitude)))) * 0.5d;

        return new LatLngBounds(
                new LatLng(centerLatitude - latDelta, centerLongitude - lonDelta),
                new LatLng(centerLatitude + latDelta, centerLongitude + lonDelta));
    }

    /**
     * Calculate the closest zoom level that should display the given southWest and northEast.
     *
     * @param southWestBound The southWest map bound.
     * @param northEastBound The northEast map bound.
     * @param mapWidthInPx   The map width in pixels.
     * @param mapHeightInPx  The map height in pixels.
     * @param isFromZoomOut  let the caller tell what type of the transition it will make.
     * @return The closest zoom level
     */
    public static float getClosestZoomLevelFromBounds(LatLng southWestBound, LatLng northEastBound, int mapWidthInPx, int mapHeightInPx, boolean isFromZoomOut, Resources res) {
        // The 256 dp world width converted to pixels, matching the pixel map dimensions.
        int mapTileSize = NumberExtensionFunctionsKt.getDpToPx((float) GOOGLE_MAP_GLOBE_WIDTH_DP);

        double latFraction = (getLatitudeInRadians(northEastBound.latitude) - getLatitudeInRadians(southWestBound.latitude)) / Math.PI;
        double latZoom;
        double longZoom;

        double angle = northEastBound.longitude - southWestBound.longitude;
        if (angle < 0) angle = angle + 360;

        latZoom = getZoom(mapHeightInPx, mapTileSize, latFraction);
        longZoom = getZoom(mapWidthInPx, mapTileSize, angle / 360);

        // Zooming out takes the smaller zoom so that both dimensions fit. Otherwise the larger
        // zoom is used. Both are capped at GOOGLE_MAP_ZOOM_MAX.
        if (isFromZoomOut) {
            return Double.valueOf(Math.min(Math.min(latZoom, longZoom), GOOGLE_MAP_ZOOM_MAX)).floatValue();
        } else {
            return Double.valueOf(Math.min(Math.max(latZoom, longZoom), GOOGLE_MAP_ZOOM_MAX)).floatValue();
        }
    }
    private static double getLatitudeInRadians(double latitudeDegree) {
        double sinPhi = Math.sin(latitudeDegree * Math.PI / 180);
        // Mercator y value. Near ±90° the log grows without bound, which the clamp below contains.
        double radianValue = Math.log((1 + sinPhi) / (1 - sinPhi)) / 2;
        // clamp radian value in the range of -Pi < value < Pi
        return Math.max(Math.min(radianValue, Math.PI), -Math.PI) / 2;
    }

    // Base-2 log of how many times the world must be scaled to fill mapPx. With a 1024 px map, 256
    // px world and fraction 0.25, this gives log2(16) = 4. A fraction of 0 gives infinity, which
    // the caller's cap turns into 21.
    private static double getZoom(double mapPx, double worldPx, double fraction) {
        return (Math.log(mapPx / worldPx / fraction)) / Math.log(2);
    }
}
