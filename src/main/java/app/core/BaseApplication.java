package app.core;

import android.app.Application;

import androidx.annotation.CallSuper;

import renvoro.cn.xiafan.ZaltalinApp;

public abstract class BaseApplication extends Application {

    public boolean initialized = false;

    /**
     * The flag is set before inject runs, so a repeated call, even one made during injection,
     * injects at most once.
     */
    public void injectIfNeeded(){
        if(!initialized){
            initialized = true;
            ((ZaltalinInjector)getComponent()).inject((ZaltalinApp) s8.a_2.a(this));
        }
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injection runs before super.onCreate so fields are set before the base class starts.
        injectIfNeeded();
        super.onCreate();
    }



    /**
     * Holds the application component, which is built on first request.
     */
    public final dagger.hilt.android.internal.managers.a_2 componentManager =
            new dagger.hilt.android.internal.managers.a_2(new dagger.hilt.android.internal.managers.b_2() {
                @Override
                public Object get() {
                    // The factory builds a new component; the manager decides how many times it is
                    // called.
                    return AppComponents.builder()
                            .addModule(new r8.a_2(BaseApplication.this))
                            .build();
                }
            });

    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        return componentManager;
    }

    /**
     * Must be a ZaltalinInjector, because injectIfNeeded casts it to one.
     */
    public final Object getComponent() {
        return getComponentManager().a();
    }
}
