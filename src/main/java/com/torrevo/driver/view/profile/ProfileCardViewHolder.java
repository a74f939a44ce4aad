package com.torrevo.driver.view.profile;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torrevo.driver.R;

/**
 * Looks up each card view once so callers reuse these references instead of searching on every
 * update.
 */
final class ProfileCardViewHolder
{
    final TextView titleView;
    final TextView subtitle1View;
    final TextView text1View;
    final TextView subtitle2View;
    final TextView text2View;
    final ImageView triangleArrowView;
    final LinearLayout secondRowView;

    /**
     * Every id must exist in the card layout; a missing one leaves its field null with no error
     * here.
     */
    ProfileCardViewHolder(CardView parent)
    {
        titleView = parent.findViewById(R.id.profile_card_title);
        subtitle1View = parent.findViewById(R.id.profile_card_subtitle1);
        text1View = parent.findViewById(R.id.profile_card_text1);
        subtitle2View = parent.findViewById(R.id.profile_card_subtitle2);
        text2View = parent.findViewById(R.id.profile_card_text2);
        triangleArrowView = parent.findViewById(R.id.profile_triangle_arrow);
        secondRowView = parent.findViewById(R.id.profile_card_second_row);
    }
}
