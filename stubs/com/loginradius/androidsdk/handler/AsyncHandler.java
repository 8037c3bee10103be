// Stand-in for the LoginRadius Android SDK (com.loginradius.androidsdk; not served by the
// registry). Callback pair the SDK answers through.
package com.loginradius.androidsdk.handler;

public abstract class AsyncHandler<T> {
    public abstract void onSuccess(T data);

    public abstract void onFailure(Throwable error, String errorCode);
}
