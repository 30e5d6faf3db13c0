package com.alipay.mobile.framework.app;

/**
 * Stand-in for the merchant platform's application description: an app id and the class that
 * implements the app.
 */
public class ApplicationDescription {
    private String name;
    private String className;
    private String appId;

    public ApplicationDescription setName(String name) {
        this.name = name;
        return this;
    }

    public ApplicationDescription setClassName(String className) {
        this.className = className;
        return this;
    }

    public ApplicationDescription setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getClassName() {
        return className;
    }

    public String getAppId() {
        return appId;
    }
}
