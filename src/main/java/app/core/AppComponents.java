package app.core;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

import renvoro.cn.xiafan.ZaltalinApp;

/**
 * Entry point for building the application component; each build returns a fresh ComponentImpl
 * with nothing stored.
 */
public final class AppComponents {
    /**
     * Creates a new builder for the application component.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder of the application component.
     *
     * @see #builder
     */
    public static final class Builder {

        public Builder() {}

        /**
         * Only validates the module; it is not stored.
         */
        
        @Deprecated
        public Builder addModule(ApplicationContextModule module) {
            // The module is passed to a check and then dropped, so it has no effect on what build
            // returns.
            Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Builds the application component.
         */
        public BaseInjector build() {
            return new ComponentImpl();
        }
    }

    public static final class ComponentImpl extends BaseInjector {

        public final ComponentImpl self = this;

        public ComponentImpl(){

        }
        /**
         * Leaves the app untouched; nothing is injected into it.
         */
        @Override
        public void inject(ZaltalinApp zaltalinApp) {

        }
    }



}
