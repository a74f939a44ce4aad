/*
 * Shows a list of CountryCode entries in a RecyclerView, one row per entry. Each row is inflated
 * from view_holder_country_code and filled by the holder's bind. The one listener given here is
 * handed to every holder created, so clicks on any row reach the same callback.
 */
package com.torrevo.driver.view.entry;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torrevo.driver.R;

import java.util.List;

final class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeViewHolder> {

    /**
     * The list is kept by reference, so item count and binding read it as it is at that moment;
     * the adapter must be notified when its contents change.
     */
    private final List<CountryCode> countries;
    private final CountryCodeViewHolder.OnCountryClickListener listener;

    CountryCodeAdapter(List<CountryCode> countries, CountryCodeViewHolder.OnCountryClickListener listener) {
        this.countries = countries;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public void onBindViewHolder(CountryCodeViewHolder holder, int position) {
        holder.bind(countries.get(position));
    }

    @Override
    public CountryCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated row is not attached to the parent, because the RecyclerView attaches rows
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_country_code, parent, false);
        return new CountryCodeViewHolder(v, listener);
    }
}
