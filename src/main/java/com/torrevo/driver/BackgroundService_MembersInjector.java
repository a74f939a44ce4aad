/*
 * Sets the nine dependency fields of an already created BackgroundService, with one static method
 * for each field, so the instance must exist before any of them runs. The methods share no state
 * and need no order among themselves. Each one only overwrites its field, so calling it twice
 * keeps the last value.
 */
package com.torrevo.driver;

import com.torrevo.driver.model.internal.data.Preferences;
import com.torrevo.driver.model.internal.data.database.SocketEventDAO;
import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.queue.WebSocketManager;
import com.torrevo.driver.model.repository.DriverNotificationManager;
import com.torrevo.driver.model.repository.SessionRepository;
import com.torrevo.driver.model.repository.ServiceLauncher;
import com.torrevo.driver.events.job.JobPresenter;
import com.torrevo.driver.events.state.StateUseCase;

/**
 * This class has only static methods and no state. Because it writes the fields directly, they
 * must be visible within the com.torrevo.driver package.
 */
public final class BackgroundService_MembersInjector {
    /**
     * There is no null check, so a null argument is stored as it is.
     */
    public static void injectStatePresenter(BackgroundService instance, StateUseCase statePresenter) {
        instance.statePresenter = statePresenter;
    }

    public static void injectPreferences(BackgroundService instance, Preferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectSocketEventDao(BackgroundService instance, SocketEventDAO socketEventDAO) {
        instance.socketEventDAO = socketEventDAO;
    }

    public static void injectWebSocketManager(BackgroundService instance, WebSocketManager webSocketManager) {
        instance.webSocketManager = webSocketManager;
    }

    public static void injectJobPresenter(BackgroundService instance, JobPresenter jobPresenter) {
        instance.jobPresenter = jobPresenter;
    }

    public static void injectSessionRepository(BackgroundService instance, SessionRepository sessionRepository) {
        instance.sessionRepository = sessionRepository;
    }

    /**
     * The DriverNotificationManager argument is stored in the field named notificationRepository.
     */
    public static void injectDriverNotificationManager(BackgroundService instance, DriverNotificationManager notificationRepository) {
        instance.notificationRepository = notificationRepository;
    }

    public static void injectServiceLauncher(BackgroundService instance, ServiceLauncher serviceLauncher) {
        instance.serviceLauncher = serviceLauncher;
    }

    public static void injectLogger(BackgroundService instance, DriverLogger logger) {
        instance.logger = logger;
    }
}
