/*
 * Wraps the hotsheet summary screen's one required navigation argument, the non-null string
 * hotsheetConfig, in a private map. It can be read from a Bundle or a SavedStateHandle, and both
 * readers throw IllegalArgumentException when the key is missing or null. It can also be assembled
 * with the nested Builder, which enforces the same non-null rule. toBundle and toSavedStateHandle
 * write the value back under the same key, so each reader accepts the matching writer's output.
 */
package com.alsavia.ui.hotSheet.summary;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HotsheetFragmentArgs implements NavArgs {
    /**
     * Single-entry map keyed by hotsheetConfig; getHotsheetConfig casts the value back to String.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private HotsheetFragmentArgs() {
    }

    /**
     * Copies the entries with putAll, so the built instance no longer tracks the builder.
     */
    private HotsheetFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static HotsheetFragmentArgs fromBundle(@NonNull Bundle bundle) {
        HotsheetFragmentArgs __result = new HotsheetFragmentArgs();
        // Applied before reading so that any unparcelling uses this class's loader.
        bundle.setClassLoader(HotsheetFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("hotsheetConfig")) {
            String hotsheetConfig;
            hotsheetConfig = bundle.getString("hotsheetConfig");
            // A key present with a null value passes containsKey, so null is rejected here.
            if (hotsheetConfig == null) {
                throw new IllegalArgumentException("Argument \"hotsheetConfig\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("hotsheetConfig", hotsheetConfig);
        } else {
            throw new IllegalArgumentException("Required argument \"hotsheetConfig\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static HotsheetFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        HotsheetFragmentArgs __result = new HotsheetFragmentArgs();
        if (savedStateHandle.contains("hotsheetConfig")) {
            String hotsheetConfig;
            // A non-String entry fails here with ClassCastException on assignment, before the null
            // check runs.
            hotsheetConfig = savedStateHandle.get("hotsheetConfig");
            if (hotsheetConfig == null) {
                throw new IllegalArgumentException("Argument \"hotsheetConfig\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("hotsheetConfig", hotsheetConfig);
        } else {
            throw new IllegalArgumentException("Required argument \"hotsheetConfig\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public String getHotsheetConfig() {
        return (String) arguments.get("hotsheetConfig");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        // New Bundle per call; the key is always present on a finished instance, so it is always
        // written.
        Bundle __result = new Bundle();
        if (arguments.containsKey("hotsheetConfig")) {
            String hotsheetConfig = (String) arguments.get("hotsheetConfig");
            __result.putString("hotsheetConfig", hotsheetConfig);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("hotsheetConfig")) {
            String hotsheetConfig = (String) arguments.get("hotsheetConfig");
            __result.set("hotsheetConfig", hotsheetConfig);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        HotsheetFragmentArgs that = (HotsheetFragmentArgs) object;
        // Equality needs matching key presence and String.equals on the config value.
        if (arguments.containsKey("hotsheetConfig") != that.arguments.containsKey("hotsheetConfig")) {
            return false;
        }
        if (getHotsheetConfig() != null ? !getHotsheetConfig().equals(that.getHotsheetConfig()) : that.getHotsheetConfig() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // One 31-weighted term over a base of 1: a config string with hash 10 gives 41.
        result = 31 * result + (getHotsheetConfig() != null ? getHotsheetConfig().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HotsheetFragmentArgs{"
                + "hotsheetConfig=" + getHotsheetConfig()
                + "}";
    }

    /**
     * Mutable map used to create or edit args; each build() yields a separate copy.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(HotsheetFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Requires the config at construction, so build() never yields an instance without it.
         */
        @SuppressWarnings("unchecked")
        public Builder(@NonNull String hotsheetConfig) {
            if (hotsheetConfig == null) {
                throw new IllegalArgumentException("Argument \"hotsheetConfig\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("hotsheetConfig", hotsheetConfig);
        }

        @NonNull
        public HotsheetFragmentArgs build() {
            HotsheetFragmentArgs result = new HotsheetFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setHotsheetConfig(@NonNull String hotsheetConfig) {
            // Same non-null rule as the constructor, so the builder cannot hold null.
            if (hotsheetConfig == null) {
                throw new IllegalArgumentException("Argument \"hotsheetConfig\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("hotsheetConfig", hotsheetConfig);
            return this;
        }

        @NonNull
        public String getHotsheetConfig() {
            return (String) arguments.get("hotsheetConfig");
        }
    }
}
