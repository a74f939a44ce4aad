/*
 * Joins the non-empty fields of an Address into one comma-separated line, putting a localized
 * label before each value whose user-friendly name is a known key. formatAddress walks the fields
 * in index order and collects tokens; getFieldLabel maps the user-friendly name to a string
 * resource, or to null for any other name, in which case the value stands alone.
 */
package com.torrevo.driver.view.main;

import android.content.Context;
import android.text.TextUtils;

import com.torrevo.driver.R;
import com.torrevo.driver.model.Address;
import com.torrevo.driver.model.AddressField;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class AddressFormatter {
  /**
   * Constructs human readable address text from address fields.
   * @param address containing fields to concat into string.
   * @return complete address text.
   */
  String formatAddress(Context context, Address address) {
    final List<String> addressTokens = new ArrayList<>();

    for (int i = 0; i < address.getCount(); i++) {
      final AddressField field = address.getField(i);
      final String name = field.getName();
      final String userFriendlyName = field.getUserFriendlyName();
      final String value = field.getValue();
      // A field is kept only if it has a value, its name is not additionalDirections, and it has a
      // user-friendly name; the exclusion tests the name, while the label lookup uses the
      // user-friendly name.
      if (!TextUtils.isEmpty(value)
        && !"additionalDirections".equals(name)
        && !TextUtils.isEmpty(userFriendlyName)
      ) {
        final String label = getFieldLabel(context, userFriendlyName);
        if (label != null) {
          // For example, STREET with value Main and FLOOR with value 3 give the STREET label then
          // Main, a comma, then the FLOOR label then 3.
          addressTokens.add(String.format(Locale.US, "%1$s %2$s", label, value));
        } else {
          addressTokens.add(value);
        }
      }
    }

    final StringBuilder fullAddress = new StringBuilder();
    // The separator goes only between tokens, so an address with no kept fields gives an empty
    // string and one kept field gives its token with no comma.
    for (int i = 0; i < addressTokens.size(); i++) {
      fullAddress.append(addressTokens.get(i));
      if (i < addressTokens.size() - 1) {
        fullAddress.append(", ");
      }
    }

    return fullAddress.toString();
  }

  /**
   * Get fields label based on address fields names
   * @param name - name of address field
   * @return fields label
   */
  private String getFieldLabel(final Context context, final String name) {
    // Matching is case sensitive, so a lowercase name such as street returns null and its value is
    // added without a label.
    switch (name) {
      case "STREET":
        return context.getString(R.string.address_label_STREET);
      case "BUILDING":
        return context.getString(R.string.address_label_BUILDING);
      case "FLOOR":
        return context.getString(R.string.address_label_FLOOR);
      case "APARTMENT_NO":
        return context.getString(R.string.address_label_APARTMENT_NO);
      case "HOUSE":
        return context.getString(R.string.address_label_HOUSE);
      case "AREA":
        return context.getString(R.string.address_label_AREA);
      case "AVENUE":
        return context.getString(R.string.address_label_AVENUE);
      case "ADDITIONAL_DIRECTIONS":
        return context.getString(R.string.address_label_ADDITIONAL_DIRECTIONS);
      case "OFFICE":
        return context.getString(R.string.address_label_OFFICE);
      case "BLOCK":
        return context.getString(R.string.address_label_BLOCK);
      default:
        return null;
    }
  }
}
