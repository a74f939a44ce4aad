/*
 * Sums the payments of a job's deliveries that share one payment method and type and whose ids are
 * in a given set, producing a single combined Payment.
 */
package com.torrevo.driver.model.repository;

import androidx.annotation.NonNull;

import com.torrevo.driver.model.Delivery;
import com.torrevo.driver.model.JobTask;
import com.torrevo.driver.model.Metadata;
import com.torrevo.driver.model.Payment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class DeliveryPaymentAggregator {

    /**
     * This returns an empty list when the job has no metadata or no delivery list. It skips
     * deliveries with no payment, the wrong method or type, or an id not in the set. The method
     * and type arguments must not be null, because equals is called on them.
     */
    private List<Delivery> filterDeliveries(@NonNull JobTask job, final Payment.Method method, final Payment.Type type, final Set<String> deliveries){
        List<Delivery> filtered = new ArrayList<>();

        Metadata metadata = job.getMetadata();

        if(metadata == null){
            return filtered;
        }

        List<Delivery> all = metadata.getDeliveries();

        if(all == null){
            return filtered;
        }

        for(Delivery delivery : all){
            Payment payment = delivery.getPayment();

            if(payment == null){
                continue;
            }

            if(!method.equals(payment.getMethod())){
                continue;
            }

            if(!type.equals(payment.getType())){
                continue;
            }

            if(!deliveries.contains(delivery.getId())){
                continue;
            }

            filtered.add(delivery);
        }

        return filtered;
    }

    @NonNull
    Payment sumPayments(@NonNull JobTask job, final Payment.Method method, final Payment.Type type, final Set<String> deliveries){
        List<Delivery> listOfDeliveries = this.filterDeliveries(job, method, type, deliveries);

        double total = 0;
        String currency = "";
        boolean cashOffSystem = false;
        boolean skipPosCheck = false;

        for(Delivery delivery : listOfDeliveries){
            Payment payment = delivery.getPayment();

            if(payment == null){
                continue;
            }

            total += payment.getAmount();
            currency = payment.getCurrency();

            // Once a flag is true, later payments are not read for it, so a true value is never
            // overwritten by false.
            if(!cashOffSystem){
                cashOffSystem = payment.getCashOffSystem();
            }

            if(!skipPosCheck){
                skipPosCheck = payment.getSkipPosCheck();
            }
        }

        return new Payment(method, cashOffSystem, type, currency, total, null, skipPosCheck);
    }
}
