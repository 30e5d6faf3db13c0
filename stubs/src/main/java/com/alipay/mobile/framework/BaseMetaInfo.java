package com.alipay.mobile.framework;

import com.alipay.mobile.framework.app.ApplicationDescription;
import com.alipay.mobile.framework.service.ServiceDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the merchant platform's bundle description: a module's subclass fills in its entry
 * app, applications and services, and MicroApplicationContext.loadMetaInfo reads them.
 */
public class BaseMetaInfo {
    protected String entry;
    protected List<ApplicationDescription> applications = new ArrayList<ApplicationDescription>();
    protected List<ServiceDescription> services = new ArrayList<ServiceDescription>();
}
