// Stand-in for the Flutter Android embedding (io.flutter; not served by the registry).
// Message encoding interface.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MessageCodec<T> {
    ByteBuffer encodeMessage(T message);

    T decodeMessage(ByteBuffer message);
}
