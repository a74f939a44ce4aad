package com.torrevo.driver;

import com.torrevo.driver.model.internal.data.Preferences;
import com.torrevo.driver.model.internal.data.database.SocketEventDAO;
import com.torrevo.driver.model.logging.Logger;
import com.torrevo.driver.model.queue.WebSocketManager;
import com.torrevo.driver.model.repository.DriverNotificationManager;
import com.torrevo.driver.model.repository.LoginRepository;
import com.torrevo.driver.model.repository.ServiceRepository;
import com.torrevo.driver.presenter.job.DriverJobPresenter;
import com.torrevo.driver.presenter.state.StatePresenter;

/**
 * Writes each dependency straight into a BackgroundService field, so those fields must not be
 * private.
 */
public final class BackgroundService_MembersInjector {
    public static void injectBroadcastHandler(BackgroundService instance, StatePresenter statePresenter) {
        instance.statePresenter = statePresenter;
    }

    public static void injectPreferences(BackgroundService instance, Preferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectSocketEventDao(BackgroundService instance, SocketEventDAO socketEventDAO) {
        instance.socketEventDAO = socketEventDAO;
    }

    public static void injectRemoteSource(BackgroundService instance, WebSocketManager webSocketManager) {
        instance.webSocketManager = webSocketManager;
    }

    /**
     * The method name does not match the target: it fills locationPresenter with a
     * DriverJobPresenter.
     */
    public static void injectSyncService(BackgroundService instance, DriverJobPresenter locationPresenter) {
        instance.locationPresenter = locationPresenter;
    }

    public static void injectLoginModel(BackgroundService instance, LoginRepository loginModel) {
        instance.loginModel = loginModel;
    }

    public static void injectNotificationRepository(BackgroundService instance, DriverNotificationManager notificationRepository) {
        instance.notificationRepository = notificationRepository;
    }

    public static void injectServiceRepository(BackgroundService instance, ServiceRepository serviceRepository) {
        instance.serviceRepository = serviceRepository;
    }

    /**
     * Despite the name, this sets the logger field.
     */
    public static void injectDispatcher(BackgroundService instance, Logger logger) {
        instance.logger = logger;
    }
}
