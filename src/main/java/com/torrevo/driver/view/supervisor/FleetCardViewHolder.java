/*
 * A row holder for one fleet that hosts a nested list. bind builds a fresh layout manager and
 * CallSupervisorCardAdapter each time, then hands that adapter the fleet.
 */
package com.torrevo.driver.view.supervisor;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrevo.driver.R;
import com.torrevo.driver.model.Fleet;

final class FleetCardViewHolder extends RecyclerView.ViewHolder {
    private final RecyclerView recyclerView;
    private final Context context;

    FleetCardViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        recyclerView = view.findViewById(R.id.call_supervisor_card_recycler_view);
    }

    /**
     * A new adapter replaces the old one on every bind, so reusing this holder for another fleet
     * drops the previous fleet's nested rows entirely.
     */
    public void bind(Fleet fleet) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        CallSupervisorCardAdapter adapter = new CallSupervisorCardAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setFleet(fleet);
    }
}
