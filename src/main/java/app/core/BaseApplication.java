/*
 * Base Android application that injects itself into an application component once, when it is
 * created. onCreate calls injectIfNeeded, which asks the component manager for the component,
 * casts it to ZaltalinInjector and passes this object cast to ZaltalinApp to its inject method.
 * The manager builds the component with the supplier below, through AppComponents.builder().
 */
package app.core;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.UnsafeCasts;

import renvoro.cn.xiafan.ZaltalinApp;

public abstract class BaseApplication extends Application {

    public boolean initialized = false;

    public void injectIfNeeded(){
        if(!initialized){
            // The flag is set before inject runs, so a second call made during injection returns
            // without injecting again.
            initialized = true;
            ((ZaltalinInjector)getComponent()).inject(UnsafeCasts.<ZaltalinApp>unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injection runs before the superclass onCreate, so injected members are already set when
        // that call runs.
        injectIfNeeded();
        super.onCreate();
    }



    /**
     * Holds the application component, which is built on first request.
     */
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    // A new context module wraps this application for the builder.
                    return AppComponents.builder()
                            .addModule(new ApplicationContextModule(BaseApplication.this))
                            .build();
                }
            });

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    /**
     * Must be a ZaltalinInjector, because injectIfNeeded casts it to one.
     */
    public final Object getComponent() {
        return getComponentManager().generatedComponent();
    }
}
