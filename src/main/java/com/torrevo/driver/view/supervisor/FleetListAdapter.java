/*
 * An adapter for a fleet list whose first row is a header and whose other rows each show one fleet
 * through FleetCardViewHolder. Positions are offset by one: getItemViewType gives 0 for position 0
 * and 1 otherwise, and binding reads fleets at position minus one. setFleets and reset swap the
 * list and redraw every row.
 */
package com.torrevo.driver.view.supervisor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrevo.driver.R;
import com.torrevo.driver.model.Fleet;

import java.util.ArrayList;
import java.util.List;

final class FleetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Fleet> fleets;

    FleetListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list means no data has been set yet, so even the header is hidden. An empty list,
        // such as after reset, shows the header alone.
        if (fleets == null) return 0;

        // One extra row for the header at position 0
        return fleets.size() + 1;
    }

    @Override @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
        case 0:
            // Fleet Header
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_call_supervisor_header, parent, false);
            return new HeaderViewHolder(view);

        case 1:
            // -- Fleet Details
            View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_call_supervisor_item, parent, false);
           return new FleetCardViewHolder(context, view1);
        }

        return null;
    }

    void reset()
    {
        fleets = new ArrayList<>();
        notifyDataSetChanged();
    }

    void setFleets(List<Fleet> fleets) {
        this.fleets = fleets;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (fleets == null) return;

        // For example, with three fleets the count is 4 and position 3 binds fleets.get(2). The
        // header at position 0 fails this check and is never bound.
        if (holder instanceof FleetCardViewHolder) {
            ((FleetCardViewHolder) holder).bind(fleets.get(position - 1));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;

        return 1;
    }
}
