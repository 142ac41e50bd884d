/*
 * Wraps one row of the item_weather_weekly layout: a weather icon, a date and five temperature
 * TextViews (morning, evening, night, max and min) inside a LinearLayout root. inflate creates the
 * tree and hands its root to bind. bind looks up the seven children in a fixed order, reuses the
 * root as llParent, and passes all eight views with the root to the private constructor. Any
 * absent child aborts bind with an exception naming the first missing id, so a built binding has
 * no null field.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class ItemWeatherWeeklyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWeatherIcon;

  /**
   * Same object as rootView, filled by casting the root in bind rather than by a lookup.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTemperatureEvening;

  @NonNull
  public final TextView tvTemperatureMax;

  @NonNull
  public final TextView tvTemperatureMin;

  @NonNull
  public final TextView tvTemperatureMorning;

  @NonNull
  public final TextView tvTemperatureNight;

  /**
   * Five TextView parameters sit in a row, so their order here must match the argument list in
   * bind; swapping, say, tvTemperatureMax and tvTemperatureMin would still compile and show each
   * value in the other's view.
   */
  private ItemWeatherWeeklyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWeatherIcon, @NonNull LinearLayout llParent, @NonNull TextView tvDate,
      @NonNull TextView tvTemperatureEvening, @NonNull TextView tvTemperatureMax,
      @NonNull TextView tvTemperatureMin, @NonNull TextView tvTemperatureMorning,
      @NonNull TextView tvTemperatureNight) {
    this.rootView = rootView;
    this.ivWeatherIcon = ivWeatherIcon;
    this.llParent = llParent;
    this.tvDate = tvDate;
    this.tvTemperatureEvening = tvTemperatureEvening;
    this.tvTemperatureMax = tvTemperatureMax;
    this.tvTemperatureMin = tvTemperatureMin;
    this.tvTemperatureMorning = tvTemperatureMorning;
    this.tvTemperatureNight = tvTemperatureNight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; the row is attached separately so that bind receives
    // the row root rather than the parent.
    View root = inflater.inflate(R.layout.item_weather_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherWeeklyBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing breaks out and is reported.
    int id;
    missingId: {
      // iv_weather_icon is also looked up by the daily row's binding; each binding searches only
      // its own root, so the shared id does not mix the two rows.
      id = R.id.iv_weather_icon;
      ImageView ivWeatherIcon = rootView.findViewById(id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      // The root is cast without a null check or lookup; a root of another type throws
      // ClassCastException here rather than the missing-view error.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_temperature_evening;
      TextView tvTemperatureEvening = rootView.findViewById(id);
      if (tvTemperatureEvening == null) {
        break missingId;
      }

      id = R.id.tv_temperature_max;
      TextView tvTemperatureMax = rootView.findViewById(id);
      if (tvTemperatureMax == null) {
        break missingId;
      }

      id = R.id.tv_temperature_min;
      TextView tvTemperatureMin = rootView.findViewById(id);
      if (tvTemperatureMin == null) {
        break missingId;
      }

      id = R.id.tv_temperature_morning;
      TextView tvTemperatureMorning = rootView.findViewById(id);
      if (tvTemperatureMorning == null) {
        break missingId;
      }

      id = R.id.tv_temperature_night;
      TextView tvTemperatureNight = rootView.findViewById(id);
      if (tvTemperatureNight == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root is passed twice, once as rootView
      // and once as llParent.
      return new ItemWeatherWeeklyBinding((LinearLayout) rootView, ivWeatherIcon, llParent, tvDate,
          tvTemperatureEvening, tvTemperatureMax, tvTemperatureMin, tvTemperatureMorning,
          tvTemperatureNight);
    }
    // Example: if the icon, tv_date and tv_temperature_evening exist but tv_temperature_max does
    // not, id is R.id.tv_temperature_max at the break, so the message names that view, and the
    // min, morning and night lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
