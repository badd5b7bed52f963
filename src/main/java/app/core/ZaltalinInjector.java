package app.core;

import renvoro.cn.xiafan.ZaltalinApp;

/**
 * Parameter type is ZaltalinApp, so only that application can be injected.
 */
public interface ZaltalinInjector {
    //抽象父容器
    void inject(ZaltalinApp zaltalinApp);
}
