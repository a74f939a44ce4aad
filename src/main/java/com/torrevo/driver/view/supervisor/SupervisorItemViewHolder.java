/*
 * A holder for a labelled supervisor row with a call button and a separator. bind sets the label
 * and chooses the button action: a missing number opens PhoneMissingDialog, and any other number
 * starts a dial intent.
 */
package com.torrevo.driver.view.supervisor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torrevo.driver.R;
import com.torrevo.driver.view.main.PhoneMissingDialog;
import app.util.ViewUtilsKt;

final class SupervisorItemViewHolder extends RecyclerView.ViewHolder {
    private final TextView labelView;
    private final Button callButton;
    private final View separatorView;

    SupervisorItemViewHolder(@NonNull View itemView) {
        super(itemView);

        labelView = itemView.findViewById(R.id.call_supervisor_list_item_text);
        callButton = itemView.findViewById(R.id.call_supervisor_list_item_button);
        separatorView = itemView.findViewById(R.id.call_supervisor_list_item_separator);
    }

    public void bind(Context context, String label, String phoneNumber, boolean isLastInSection) {
        labelView.setText(label);

        // The context is cast to AppCompatActivity only when the button is clicked, so it must be
        // such an activity or that click throws ClassCastException.
        if (phoneNumber == null) {
            callButton.setOnClickListener((v) -> {
                PhoneMissingDialog dialog = new PhoneMissingDialog();
                dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "dialog-phone-missing");
            });
        } else {
            callButton.setOnClickListener((v) -> {
                Intent intent = ViewUtilsKt.dialIntent(phoneNumber);
                context.startActivity(intent);
            });
        }

        // This only hides the separator, and a false flag leaves its current visibility as it was.
        if (isLastInSection) {
            separatorView.setVisibility(View.GONE);
        }
    }
}
