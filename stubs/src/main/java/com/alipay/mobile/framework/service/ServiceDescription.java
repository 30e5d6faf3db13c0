package com.alipay.mobile.framework.service;

/**
 * Stand-in for the merchant platform's service description: the implementing class, the interface
 * name it is looked up by, and whether it is created only on first request.
 */
public class ServiceDescription {
    private String className;
    private String interfaceClass;
    private boolean lazy;

    public void setClassName(String className) {
        this.className = className;
    }

    public void setInterfaceClass(String interfaceClass) {
        this.interfaceClass = interfaceClass;
    }

    public void setLazy(boolean lazy) {
        this.lazy = lazy;
    }

    public String getClassName() {
        return className;
    }

    public String getInterfaceClass() {
        return interfaceClass;
    }

    public boolean isLazy() {
        return lazy;
    }
}
