// Stand-in for the Flutter Android embedding (io.flutter; not served by the registry).
// A fragment showing an empty view (no Flutter UI can render).
package io.flutter.embedding.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;

public class FlutterFragment extends Fragment {
    static final String ARG_CACHED_ENGINE_ID = "cached_engine_id";
    static final String ARG_ATTACH_TO_ACTIVITY = "should_attach_engine_to_activity";

    public FlutterFragment() {
    }

    public static CachedEngineFragmentBuilder withCachedEngine(String engineId) {
        return new CachedEngineFragmentBuilder(engineId);
    }

    public String getCachedEngineId() {
        return getArguments() != null ? getArguments().getString(ARG_CACHED_ENGINE_ID) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns an empty FrameLayout and never looks the engine id up; the real FlutterFragment
        // shows a FlutterView for the cached engine and throws when the id is not in
        // FlutterEngineCache.
        return new FrameLayout(inflater.getContext());
    }

    public static class CachedEngineFragmentBuilder {
        private final String engineId;
        private boolean shouldAttachEngineToActivity = true;

        CachedEngineFragmentBuilder(String engineId) {
            this.engineId = engineId;
        }

        public CachedEngineFragmentBuilder shouldAttachEngineToActivity(boolean shouldAttach) {
            shouldAttachEngineToActivity = shouldAttach;
            return this;
        }

        public FlutterFragment build() {
            FlutterFragment fragment = new FlutterFragment();
            Bundle args = new Bundle();
            args.putString(ARG_CACHED_ENGINE_ID, engineId);
            args.putBoolean(ARG_ATTACH_TO_ACTIVITY, shouldAttachEngineToActivity);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
