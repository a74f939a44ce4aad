/*
 * Holds the profile header row: it shows the user name and passes the picture URL to a round image
 * view.
 */
package com.torrevo.driver.view.support;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrevo.driver.R;
import com.torrevo.driver.view.widget.RoundImageView;

final class ProfileViewHolder extends RecyclerView.ViewHolder {

  private final TextView nameView;
  private final RoundImageView imageView;
  ProfileViewHolder(@NonNull View itemView) {
    super(itemView);
    nameView = itemView.findViewById(R.id.profile_name);
    imageView = itemView.findViewById(R.id.round_image_view);
  }

  /**
   * ProblemListAdapter calls this for position 0 with the URL and name fixed when the adapter was
   * built.
   */
  public void bind(String imageUrl, String userName) {
    imageView.setImageUrl(imageUrl);
    nameView.setText(userName);

  }

}
