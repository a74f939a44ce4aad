/*
 * A RecyclerView row that shows one country as formatted text and reports clicks with the country
 * it shows. bind stores the country, and the click listener reads that stored value.
 */
package com.torrevo.driver.view.entry;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrevo.driver.R;

final class CountryCodeViewHolder extends RecyclerView.ViewHolder {
    private final TextView nameView;

    private CountryCode country;

    CountryCodeViewHolder(View itemView, OnCountryClickListener onCountryClickListener) {
        super(itemView);
        itemView.setClickable(true);
        // The listener is set once but reads the country field at click time, so a recycled row
        // reports whatever country it was last bound to; before the first bind a click does
        // nothing.
        itemView.setOnClickListener(v -> {
            if (country == null) {
                return;
            }
            onCountryClickListener.onCountryClick(country);
        });
        nameView = itemView.findViewById(R.id.text_view_name);
    }

    void bind(CountryCode country) {
        this.country = country;

        // The format string gets the country's name first and its code second.
        String prefix = this.itemView.getContext()
                .getString(R.string.country_codes_country_format, country.getName(), country.getCode());
        nameView.setText(prefix);
    }

    interface OnCountryClickListener {
        void onCountryClick(CountryCode country);
    }

}
