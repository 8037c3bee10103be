// Stand-in for the Flutter Android embedding (io.flutter; not served by the registry).
// Method call and result encoding interface.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MethodCodec {
    ByteBuffer encodeMethodCall(MethodCall methodCall);

    MethodCall decodeMethodCall(ByteBuffer methodCall);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails);

    /** Decodes a success envelope to its result, or throws FlutterException for an error one. */
    Object decodeEnvelope(ByteBuffer envelope);
}
