// Stand-in for the Flutter Android embedding (io.flutter; not served by the registry).
// An engine object that owns a DartExecutor (the in-process messenger); nothing is rendered.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();
    private boolean destroyed;

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public DartExecutor getDartExecutor() { return dartExecutor; }

    public void destroy() { destroyed = true; }

    public boolean isDestroyed() { return destroyed; }
}
