package com.seltatix.zodiacsign;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

final class Screens {
    /** Replies arrive on other threads and are delivered on the main looper: idle it until done. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Threads of Volley request queues that are still running. */
    static int volleyDispatchers() {
        return (int) Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }
}
