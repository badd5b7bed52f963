package app.core;

//抽象容器
public abstract class BaseInjector implements ZaltalinInjector{

}
