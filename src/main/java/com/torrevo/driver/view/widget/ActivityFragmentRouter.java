/*
 * Shows a dialog fragment, built from caller data by a factory, on whichever activity is resumed.
 * If none is resumed, it starts MainActivity in a new task. Lifecycle callbacks keep a weak
 * reference to the resumed activity and clear it when that activity pauses. The pending data stays
 * set, so every later resume shows the dialog again until clearData is called. Any fragment
 * already under the same tag is removed first.
 */
package com.torrevo.driver.view.widget;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torrevo.driver.view.main.MainActivity;

import java.lang.ref.WeakReference;

public class ActivityFragmentRouter<Data> {
  private final Application application;
  private final String tag;
  private final FragmentFactory<Data> factory;
  /**
   * Set on each resume and cleared only when that same activity pauses.
   */
  private WeakReference<Activity> activityRef;
  private Data data;

  public ActivityFragmentRouter(Application application, String tag, FragmentFactory<Data> factory) {
    this.application = application;
    this.tag = tag;
    this.factory = factory;
    application.registerActivityLifecycleCallbacks(new LifecycleTracker());
  }

  /**
   * Without this call, data stays set after a show, and each later activity resume shows the
   * dialog again.
   */
  public void clearData() {
    data = null;
  }

  public void show(Data data) {
    this.data = data;
    Activity activity = activityRef != null ? activityRef.get() : null;
    if(activity == null) {
      // No resumed activity: launch the main screen, the fragment is shown once it resumes
      Intent intent = new Intent(application, MainActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      application.startActivity(intent);
    } else {
      showFragment(activity, data);
    }
  }

  private void showFragment(Activity activity, Data data) {
    // The cast requires the resumed activity to be an AppCompatActivity.
    FragmentManager manager = ((AppCompatActivity) activity).getSupportFragmentManager();
    Fragment previous = manager.findFragmentByTag(tag);
    // Removing the fragment with the same tag keeps a single dialog when show or a resume fires
    // again.
    if(previous != null) {
      FragmentTransaction transaction = manager.beginTransaction();
      transaction.remove(previous);
      transaction.commit();
    }
    factory.createFragment(data).show(manager,
        tag);
  }

  public interface FragmentFactory<Data> {
    DialogFragment createFragment(Data data);
  }

  private final class LifecycleTracker extends ActivityLifecycleAdapter {

    @Override
    public void onActivityPaused(Activity activity) {
      if (activityRef != null && activity == activityRef.get()) {
        activityRef = null;
      }
    }

    @Override
    public void onActivityResumed(Activity activity) {
      // Each resume replaces the reference, so the most recently resumed activity is the target.
      activityRef = new WeakReference<>(activity);
      if (data != null) {
        showFragment(activity, data);
      }
    }
  }
}
