/*
 * Passes lifecycle events to ForegroundBackgroundListener: ON_START calls startSomething and
 * ON_STOP calls stopSomething. When a MethodCallsLogger is given, a method runs only if the logger
 * approves that call. With no logger, every matching event calls through.
 */
package com.zenveren.mayonline.myan.app.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ForegroundBackgroundListener_LifecycleAdapter implements GeneratedAdapter {

    final ForegroundBackgroundListener mReceiver;

    ForegroundBackgroundListener_LifecycleAdapter(ForegroundBackgroundListener receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The ON_ANY pass does nothing because the receiver has handlers only for start and stop.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("startSomething", 1)) {
                mReceiver.startSomething();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("stopSomething", 1)) {
                mReceiver.stopSomething();
            }
            return;
        }
    }
}
