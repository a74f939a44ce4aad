/*
 * Declares the root Dagger graph. The caller supplies the Application through Builder, the seven
 * listed modules supply the provided bindings, and each inject overload lets an object that the
 * platform or a view constructs itself pull its @Inject fields from that graph. Scoped bindings
 * are shared only within one component instance, so a second build() yields a second set of
 * singletons.
 */
package com.torrevo.driver.di

import android.app.Application
import com.torrevo.driver.BackgroundService
import com.torrevo.driver.BootCompletedReceiver
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.ProvidersChangedReceiver
import com.torrevo.driver.base.BaseActivity
import com.torrevo.driver.base.JobAwareActivity
import com.torrevo.driver.events.job.NewJobReceiver
import com.torrevo.driver.LocaleContextWrapper.LocaleProvider
import com.torrevo.driver.model.internal.location.LocationService
import com.torrevo.driver.view.barcode.ScanBarcodeActivity
import com.torrevo.driver.view.delivery.DeliveryHistoryActivity
import com.torrevo.driver.view.entry.LoginActivity
import com.torrevo.driver.view.entry.SplashActivity
import com.torrevo.driver.view.job.JobProgressAdapter
import com.torrevo.driver.view.job.JobProgressDetailsActivity
import com.torrevo.driver.view.job.NewJobActivity
import com.torrevo.driver.view.main.DialogManager
import com.torrevo.driver.view.main.DriverScheduleFragment
import com.torrevo.driver.view.main.BaseMainActivity
import com.torrevo.driver.view.main.MessageDialog
import com.torrevo.driver.view.main.actions.deliveries.ActionDeliveriesFragment
import com.torrevo.driver.view.main.actions.deliveries.ConfirmDeliveryActivity
import com.torrevo.driver.view.main.cashpayment.ActionCashFragment
import com.torrevo.driver.view.main.headers.IncomingHeaderFragment
import com.torrevo.driver.view.main.headers.JobPointHeaderFragment
import com.torrevo.driver.view.main.headers.StatusSliderFragment
import com.torrevo.driver.view.main.map.GeofenceMapController
import com.torrevo.driver.view.main.map.MapManager
import com.torrevo.driver.view.main.overlay.JobCanceledFragment
import com.torrevo.driver.view.main.overlay.NewJobFragment
import com.torrevo.driver.view.main.overlay.OfflineStatusFragment
import com.torrevo.driver.view.main.overlay.SyncErrorFragment
import com.torrevo.driver.view.main.ride.RideCostFragment
import com.torrevo.driver.view.main.ride.RidePickupFragment
import com.torrevo.driver.view.main.signature.SignatureFragment
import com.torrevo.driver.view.permission.PermissionActivity
import com.torrevo.driver.view.profile.ProfileActivity
import com.torrevo.driver.view.supervisor.CallSupervisorActivity
import com.torrevo.driver.view.support.ReportProblemActivity
import com.torrevo.driver.view.widget.dialog.DeliverySkipConfirmationDialog
import com.torrevo.driver.view.widget.dialog.JobUpdateDialog
import com.torrevo.driver.view.widget.dialog.RestartAppDialog
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = arrayOf(
        SocketModule::class, EventModule::class,
        NetworkModule::class, AppModule::class, UtilityModule::class, UiModule::class, RepositoryModule::class))
interface AppComponent {

    @Component.Builder
    interface Builder {
        /**
         * The Application is the only instance bound from outside, and AppModule derives the
         * Context binding from it. The generated build() throws if application() was not called
         * first.
         */
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }

    fun inject(instance: BackgroundService)

    fun inject(instance: BootCompletedReceiver)

    fun inject(driverApplication: DriverApplication)

    fun inject(broadcastReceiver: NewJobReceiver)

    fun inject(instance: BaseActivity)

    fun inject(instance: JobAwareActivity)

    fun inject(instance: LocaleProvider)

    fun inject(instance: ProvidersChangedReceiver)

    fun inject(instance: LocationService)

    fun inject(baseActivity: ScanBarcodeActivity)

    fun inject(inj: DeliveryHistoryActivity)

    fun inject(instance: LoginActivity)

    fun inject(instance: SplashActivity)

    fun inject(inj: JobProgressDetailsActivity)

    fun inject(newJobActivity: NewJobActivity)

    fun inject(inj: JobProgressAdapter)

    fun inject(inj: BaseMainActivity)

    fun inject(inj: DialogManager)

    fun inject(inj: ActionCashFragment)

    fun inject(inj: RideCostFragment)

    fun inject(inj: RidePickupFragment)

    fun inject(inj: SignatureFragment)

    fun inject(instance: ConfirmDeliveryActivity)

    fun inject(inj: ActionDeliveriesFragment)

    fun inject(inj: IncomingHeaderFragment)

    fun inject(inj: StatusSliderFragment)

    fun inject(inj: JobPointHeaderFragment)

    fun inject(inj: MapManager)

    fun inject(inj: GeofenceMapController)

    fun inject(inj: NewJobFragment)

    fun inject(inj: JobCanceledFragment)

    fun inject(inj: OfflineStatusFragment)

    fun inject(inj: SyncErrorFragment)

    fun inject(inj: DriverScheduleFragment)

    fun inject(inj: MessageDialog)

    fun inject(inj: PermissionActivity)

    fun inject(inj: ProfileActivity)

    fun inject(inj: CallSupervisorActivity)

    fun inject(inj: ReportProblemActivity)

    fun inject(inj: DeliverySkipConfirmationDialog)

    fun inject(inj: JobUpdateDialog)

    fun inject(inj: RestartAppDialog)
}
