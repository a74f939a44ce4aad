/*
 * Dagger MembersInjector that fills the three package-private @Inject fields of LocationService.
 * injectMembers calls get() on each stored Provider and hands the result to a static setter. Those
 * setters can also be called one at a time to set a single field directly.
 */
package com.torrevo.driver.model.internal.location;

import com.torrevo.driver.model.repository.DriverNotificationManager;
import com.torrevo.driver.model.repository.StateTransitionModel;
import com.torrevo.driver.model.repository.location.LocationRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LocationServiceMembersInjector implements MembersInjector<LocationService> {
	@Override
	public void injectMembers(final LocationService instance) {
		// Each call to injectMembers fetches fresh values from the providers. Whether they are new
		// objects or shared ones depends on how each provider is bound.
		injectLocationHandler(instance, locationHandlerProvider.get());
		injectNotificationProvider(instance, notificationProvider.get());
		injectDriverStatusProvider(instance, driverStatusProvider.get());
	}

	/**
	 * The setters write the fields directly, which works only because this class is in the same
	 * package as LocationService and the fields are not private.
	 */
	public static void injectLocationHandler(final LocationService instance, final LocationRepository handler) {
		instance.locationHandler = handler;
	}

	public static void injectNotificationProvider(final LocationService instance, final DriverNotificationManager provider) {
		instance.notificationProvider = provider;
	}

	public static void injectDriverStatusProvider(final LocationService instance, final StateTransitionModel provider) {
		instance.driverStatusProvider = provider;
	}

    public LocationServiceMembersInjector(final Provider<LocationRepository> locationHandlerProvider,
                                          final Provider<DriverNotificationManager> notificationProvider,
                                          final Provider<StateTransitionModel> driverStatusProvider) {

		this.locationHandlerProvider = locationHandlerProvider;

		this.notificationProvider = notificationProvider;

		this.driverStatusProvider = driverStatusProvider;
	}

	private final Provider<LocationRepository> locationHandlerProvider;
	private final Provider<DriverNotificationManager> notificationProvider;
	private final Provider<StateTransitionModel> driverStatusProvider;


}
