/*
 * A holder for a fleet row showing an avatar and a name. Its views are looked up once in the
 * constructor, and bind only pushes the two given values into them.
 */
package com.torrevo.driver.view.supervisor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrevo.driver.R;
import com.torrevo.driver.view.widget.RoundImageView;

final class FleetViewHolder extends RecyclerView.ViewHolder {
    private final RoundImageView avatarView;
    private final TextView nameView;

    FleetViewHolder(@NonNull View itemView) {
        super(itemView);

        avatarView = itemView.findViewById(R.id.round_image_view);
        nameView = itemView.findViewById(R.id.call_supervisor_fleet_name);
    }

    public void bind(String avatarUrl, String name) {
        avatarView.setImageUrl(avatarUrl);
        nameView.setText(name);
    }
}
