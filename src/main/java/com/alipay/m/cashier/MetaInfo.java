/*
 * Registers the cashier module with the mobile framework. The constructor names CashierApp as the
 * entry, adds its application description under the cashier app ID, and adds a lazy service that
 * binds the CashierService interface to CashierServiceImpl.
 */
package com.alipay.m.cashier;

import com.alipay.m.cashier.extservice.CashierService;
import com.alipay.m.infrastructure.integration.MerchantAppID;
import com.alipay.mobile.framework.BaseMetaInfo;
import com.alipay.mobile.framework.app.ApplicationDescription;
import com.alipay.mobile.framework.service.ServiceDescription;

/**
 * Description :CashierApp MetaInfo
 */
public class MetaInfo extends BaseMetaInfo {
    public MetaInfo() {
        // Same string as the application name set below.
        this.entry = "CashierApp";

        ApplicationDescription applicationDescription = new ApplicationDescription();
        applicationDescription.setName("CashierApp")
                .setClassName("com.alipay.m.cashier.app.CashierApp").setAppId(getAppId());
        applications.add(applicationDescription);

        ServiceDescription serviceDescription = new ServiceDescription();
        serviceDescription.setClassName(CashierServiceImpl.class.getName());
        // Callers look the service up by this interface name and get the implementation class set
        // above.
        serviceDescription.setInterfaceClass(CashierService.class.getName());
        // Marks the service as lazy in its description.
        serviceDescription.setLazy(true);
        services.add(serviceDescription);
    }

    /**
     * Returns the MerchantAppID cashier constant that the constructor also uses.
     */
    public static String getAppId() {
        return MerchantAppID.CASHIER;
    }
}
