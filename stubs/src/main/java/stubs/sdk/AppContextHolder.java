// Stand-in support: the application context shared by the SDK stand-ins in stubs/ (no SDK of its own).
package stubs.sdk;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Answers the running application; before one is known it answers the context last handed to a
 * stand-in's init.
 */
public final class AppContextHolder {
    private static volatile Context context;

    private AppContextHolder() {
    }

    public static void set(Context ctx) {
        if (ctx == null) return;
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    public static Context get() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method current = activityThread.getMethod("currentApplication");
            Context app = (Context) current.invoke(null);
            if (app != null) return app;
        } catch (ReflectiveOperationException | RuntimeException e) {
            // no running application known: use the one handed in
        }
        return context;
    }
}
