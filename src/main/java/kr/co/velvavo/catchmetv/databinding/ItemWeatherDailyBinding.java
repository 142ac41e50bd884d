/*
 * Wraps one row of the item_weather_daily layout: a weather icon and three TextViews for time,
 * temperature and humidity inside a LinearLayout root. Both inflate overloads end in bind. bind
 * looks up the four children by id, takes the root itself as llParent, and then constructs the
 * object. A missing child stops bind with an exception naming that id.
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

public final class ItemWeatherDailyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWeatherIcon;

  /**
   * Same object as rootView: bind casts the root into this field instead of looking up a separate
   * child.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTime;

  private ItemWeatherDailyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWeatherIcon,
      @NonNull LinearLayout llParent, @NonNull TextView tvHumidity, @NonNull TextView tvTemperature,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivWeatherIcon = ivWeatherIcon;
    this.llParent = llParent;
    this.tvHumidity = tvHumidity;
    this.tvTemperature = tvTemperature;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row root itself; the parent, if any, only
    // shapes its LayoutParams until addView below.
    View root = inflater.inflate(R.layout.item_weather_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherDailyBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing breaks out and is reported.
    int id;
    missingId: {
      id = R.id.iv_weather_icon;
      ImageView ivWeatherIcon = rootView.findViewById(id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      // Assigned between lookups but never null-checked; the root cast can only fail with
      // ClassCastException and never enters the missing-view branch.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_humidity;
      TextView tvHumidity = rootView.findViewById(id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = rootView.findViewById(id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemWeatherDailyBinding((LinearLayout) rootView, ivWeatherIcon, llParent,
          tvHumidity, tvTemperature, tvTime);
    }
    // Example: with the icon and tv_humidity present but tv_temperature absent, id is
    // R.id.tv_temperature when the break happens, so the message names it, and tv_time is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
