/*
 * Fills six dependency fields of an existing DriverApplication, with one static method per field:
 * five repositories or configurators for server, network, proxy, location and driver data, plus
 * the service launcher. Each method only overwrites its field and keeps no state. They may be
 * called in any order, and none of them rejects a null argument.
 */
package com.torrevo.driver;

import com.torrevo.driver.model.NetworkConfigRepository;
import com.torrevo.driver.model.repository.ServerConfigRepository;
import com.torrevo.driver.model.repository.DriverRepository;
import com.torrevo.driver.model.repository.ProxyConfigurator;
import com.torrevo.driver.model.repository.ServiceLauncher;
import com.torrevo.driver.model.repository.location.LocationRepository;

/**
 * This class is static only, and writing the fields directly relies on them being visible inside
 * the com.torrevo.driver package.
 */
public final class DriverApplication_MembersInjector {
    public static void injectServerConfigRepository(DriverApplication instance, ServerConfigRepository serverConfigRepository) {
        instance.serverConfigRepository = serverConfigRepository;
    }

    public static void injectServiceLauncher(DriverApplication instance, ServiceLauncher serviceLauncher) {
        instance.serviceLauncher = serviceLauncher;
    }

    public static void injectNetworkConfigRepository(DriverApplication instance, NetworkConfigRepository networkConfigRepository) {
        instance.networkConfigRepository = networkConfigRepository;
    }

    public static void injectLocationRepository(DriverApplication instance, LocationRepository locationRepository) {
        instance.locationRepository = locationRepository;
    }

    /**
     * The ProxyConfigurator argument is stored in the field named proxyRepository.
     */
    public static void injectProxyConfigurator(DriverApplication instance, ProxyConfigurator proxyRepository) {
        instance.proxyRepository = proxyRepository;
    }

    public static void injectDriverRepository(DriverApplication instance, DriverRepository driverRepository) {
        instance.driverRepository = driverRepository;
    }
}
