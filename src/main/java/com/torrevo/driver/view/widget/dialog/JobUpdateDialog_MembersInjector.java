/*
 * Assigns the view-model factory and the job presenter to a job-update dialog's fields. Each
 * method sets one field directly, and the two can be called in either order.
 */
package com.torrevo.driver.view.widget.dialog;

import com.torrevo.driver.di.ViewModelFactory;
import com.torrevo.driver.events.job.JobPresenter;

public final class JobUpdateDialog_MembersInjector {
    public static void injectViewModelFactory(JobUpdateDialog jobUpdateDialog, ViewModelFactory viewModelFactory) {
        jobUpdateDialog.viewModelFactory = viewModelFactory;
    }

    public static void injectJobPresenter(JobUpdateDialog jobUpdateDialog, JobPresenter jobPresenter) {
        jobUpdateDialog.jobPresenter = jobPresenter;
    }
}
