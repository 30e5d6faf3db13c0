package com.alipay.mobile.framework.service.ext;

import android.os.Bundle;

/**
 * Stand-in for the merchant platform's service base class. The hooks are protected, so the
 * platform side creates a service through performCreate.
 */
public abstract class ExternalService {
    protected abstract void onCreate(Bundle params);

    protected abstract void onDestroy(Bundle params);

    /** Platform side: runs onCreate once the service is made. */
    public final void performCreate(Bundle params) {
        onCreate(params);
    }
}
