package com.alipay.mobile.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.mobile.framework.app.ApplicationDescription;
import com.alipay.mobile.framework.service.ServiceDescription;
import com.alipay.mobile.framework.service.ext.ExternalService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the merchant platform's micro application context: the registry of services and
 * apps. The apps and services of each loaded MetaInfo are started by app id and created on request;
 * an activity belongs to an app when its class is in the package of the MetaInfo declaring the app.
 */
public class MicroApplicationContext {
    private final Application application;
    private final Map<String, Object> services = new HashMap<String, Object>();
    private final Map<String, ServiceDescription> serviceDescriptions = new HashMap<String, ServiceDescription>();
    private final Map<String, ApplicationDescription> apps = new HashMap<String, ApplicationDescription>();
    /** App id to the package of the MetaInfo that declares it. */
    private final Map<String, String> appPackages = new HashMap<String, String>();
    private final Map<String, ActivityApplication> runningApps = new HashMap<String, ActivityApplication>();
    private final List<Bundle> externalAppStarts = new ArrayList<Bundle>();
    private final List<Activity> activities = new ArrayList<Activity>();
    private WeakReference<Activity> topActivity = new WeakReference<Activity>(null);

    public MicroApplicationContext(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    /** Platform side: reads a module's MetaInfo; services that are not lazy are created now. */
    public void loadMetaInfo(String metaInfoClassName) {
        BaseMetaInfo metaInfo = newInstance(metaInfoClassName);
        String pkg = metaInfoClassName.substring(0, metaInfoClassName.lastIndexOf('.'));
        for (ApplicationDescription app : metaInfo.applications) {
            apps.put(app.getAppId(), app);
            appPackages.put(app.getAppId(), pkg);
        }
        for (ServiceDescription service : metaInfo.services) {
            serviceDescriptions.put(service.getInterfaceClass(), service);
            if (!service.isLazy()) {
                getExtServiceByInterface(service.getInterfaceClass());
            }
        }
    }

    public synchronized void registerService(String interfaceName, Object service) {
        services.put(interfaceName, service);
    }

    /** The registered service, or the declared one, created and given onCreate(null) on first request. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getExtServiceByInterface(String interfaceName) {
        Object service = services.get(interfaceName);
        ServiceDescription description = serviceDescriptions.get(interfaceName);
        if (service == null && description != null) {
            service = newInstance(description.getClassName());
            ((ExternalService) service).performCreate(null);
            services.put(interfaceName, service);
        }
        return (T) service;
    }

    public <T> T findServiceByInterface(String interfaceName) {
        return getExtServiceByInterface(interfaceName);
    }

    /**
     * Starts a declared app (onCreate, onStart) or restarts the running one. Any other app is not
     * in this process: its start is only recorded in getExternalAppStarts.
     */
    public void startApp(String sourceAppId, String targetAppId, Bundle params) {
        ApplicationDescription description = apps.get(targetAppId);
        if (description == null) {
            Bundle start = params == null ? new Bundle() : new Bundle(params);
            start.putString("appId", targetAppId);
            externalAppStarts.add(start);
        } else if (runningApps.containsKey(targetAppId)) {
            runningApps.get(targetAppId).performRestart(params);
        } else {
            ActivityApplication app = newInstance(description.getClassName());
            runningApps.put(targetAppId, app);
            app.performStart(this, params);
        }
    }

    /** The starts of apps outside this process, each params copy with "appId" set. */
    public List<Bundle> getExternalAppStarts() {
        return externalAppStarts;
    }

    public void startActivity(ActivityApplication app, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    /** Finishes the app's activities and stops the app if it runs. */
    public void finishApp(String sourceAppId, String targetAppId, Bundle params) {
        String pkg = appPackages.get(targetAppId);
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (pkg != null && activity.getClass().getName().startsWith(pkg + ".")) {
                activity.finish();
            }
        }
        ActivityApplication app = runningApps.remove(targetAppId);
        if (app != null) {
            app.performFinish(params);
        }
    }

    /** The last resumed activity that is not destroyed; empty when there is none. */
    public WeakReference<Activity> getTopActivity() {
        return topActivity;
    }

    @SuppressWarnings("unchecked")
    private static <T> T newInstance(String className) {
        try {
            return (T) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + className, e);
        }
    }

    /** Keeps the live activities and the resumed one. */
    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
            if (topActivity.get() == activity) {
                topActivity = new WeakReference<Activity>(null);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
