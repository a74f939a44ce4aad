/*
 * Maps a job action to the fragment that handles it on the main screen. A boolean flag decides
 * only the CREDIT case. The switch picks a fragment constructor and returns its result, or null
 * when the action is null or has no matching case.
 */
package com.torrevo.driver.view.main.action;

import androidx.fragment.app.Fragment;

import com.torrevo.driver.model.Action;
import com.torrevo.driver.model.Payment;
import com.torrevo.driver.view.main.cashpayment.ActionCashFragment;
import com.torrevo.driver.view.main.ride.RideCostFragment;
import com.torrevo.driver.view.main.ride.RidePickupFragment;
import com.torrevo.driver.view.main.signature.SignatureFragment;
import com.torrevo.driver.view.main.actions.deliveries.ActionDeliveriesFragment;

/**
 * Creates a fragment for a given {@link Action} type.
 */
public final class ActionFragmentFactory {

  /**
   * A null action returns null before the switch is reached. A value without a case leaves the
   * fragment null.
   */
  public Fragment createFragment(Action action, boolean isCashPayment) {
    if (action == null) {
      return null;
    }
    Fragment fragment = null;
    switch (action) {
      case COLLECT:
        fragment = ActionDeliveriesFragment.newInstance(false);
        break;
      case DELIVER:
        fragment = ActionDeliveriesFragment.newInstance(true);
        break;
      case DEBIT:
        fragment = ActionCashFragment.newInstance(Payment.Type.DEBIT);
        break;
      case CREDIT:
        // When isCashPayment is true, CREDIT opens the cash screen for a credit payment. When it
        // is false, CREDIT gets the same ride cost screen that DROPOFF uses.
        if (isCashPayment) {
          fragment = ActionCashFragment.newInstance(Payment.Type.CREDIT);
        } else {
          fragment = RideCostFragment.newInstance();
        }
        break;
      case PICKUP:
        fragment = RidePickupFragment.newInstance();
        break;
      case DROPOFF:
        fragment = RideCostFragment.newInstance();
        break;
      case GET_SIGNATURE:
        fragment = SignatureFragment.Companion.newInstance();
        break;
    }

    return fragment;
  }
}
