package com.torrevo.driver;

import com.torrevo.driver.model.NetworkConfigRepository;
import com.torrevo.driver.model.repository.ServerConfigRepository;
import com.torrevo.driver.model.repository.DriverRepository;
import com.torrevo.driver.model.repository.ProxyConfigurator;
import com.torrevo.driver.model.repository.ServiceLauncher;
import com.torrevo.driver.model.repository.location.LocationRepository;

/**
 * Writes dependencies into DriverApplication fields; each inject method sets exactly one field.
 */
public final class DriverApplication_MembersInjector {
    public static void injectAppPreferences(DriverApplication instance, ServerConfigRepository appPreferences) {
        instance.appPreferences = appPreferences;
    }

    public static void injectServiceRepository(DriverApplication instance, ServiceLauncher serviceRepository) {
        instance.serviceRepository = serviceRepository;
    }

    public static void injectNetworkConfigRepository(DriverApplication instance, NetworkConfigRepository networkConfigRepository) {
        instance.networkConfigRepository = networkConfigRepository;
    }

    public static void injectDataRepository(DriverApplication instance, LocationRepository dataRepository) {
        instance.dataRepository = dataRepository;
    }

    /**
     * Stores a ProxyConfigurator into the proxyRepository field.
     */
    public static void injectProxyRepository(DriverApplication instance, ProxyConfigurator proxyRepository) {
        instance.proxyRepository = proxyRepository;
    }

    /**
     * Stores a DriverRepository into the sessionRepository field.
     */
    public static void injectSessionRepository(DriverApplication instance, DriverRepository sessionRepository) {
        instance.sessionRepository = sessionRepository;
    }
}
