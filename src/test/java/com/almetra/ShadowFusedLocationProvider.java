package com.almetra;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

/**
 * What Google Play services' own process does for the app's fused-location client on a phone: it
 * answers with the fix of the device's location providers, here Robolectric's LocationManager (a
 * test gives it a fix with ShadowLocationManager). Only the position requests are served. It is
 * set for every test in robolectric.properties: a test-level {@code @Config(shadows)} would make
 * Robolectric build a second sandbox, with a second stand-in board server that takes over the
 * service host property from the first.
 */
@Implements(value = LocationServices.class, isInAndroidSdk = false)
public class ShadowFusedLocationProvider {

    @Implementation
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        // the device's providers: one state for the whole phone, while Robolectric keeps one per
        // context (the app asks with the activity in front), so the application's is read
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getCurrentLocation":
                        case "getLastLocation":
                            return Tasks.forResult(locations.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "fused location client";
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
    }
}
