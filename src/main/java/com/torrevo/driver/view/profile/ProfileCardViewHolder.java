/*
 * The holder caches the views of a profile card so callers can set them without repeated lookups.
 * Every field is final and resolved once in the constructor from the given card.
 */
package com.torrevo.driver.view.profile;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torrevo.driver.R;

final class ProfileCardViewHolder
{
    final TextView title;
    final TextView subtitle1;
    final TextView text1;
    final TextView subtitle2;
    final TextView text2;
    final ImageView arrow;
    final LinearLayout secondRowView;

    /**
     * A lookup gives null if the card's layout lacks that id, and the field then stays null for
     * the holder's whole lifetime.
     */
    ProfileCardViewHolder(CardView parent)
    {
        title = parent.findViewById(R.id.profile_card_title);
        subtitle1 = parent.findViewById(R.id.profile_card_subtitle1);
        text1 = parent.findViewById(R.id.profile_card_text1);
        subtitle2 = parent.findViewById(R.id.profile_card_subtitle2);
        text2 = parent.findViewById(R.id.profile_card_text2);
        arrow = parent.findViewById(R.id.profile_triangle_arrow);
        secondRowView = parent.findViewById(R.id.profile_card_second_row);
    }
}
