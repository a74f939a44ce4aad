/*
 * A holder for a static header row that keeps no view references and has nothing to bind.
 */
package com.torrevo.driver.view.supervisor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

final class HeaderViewHolder extends RecyclerView.ViewHolder {
    HeaderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
