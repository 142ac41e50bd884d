/*
 * Shows a pop-up grid of weather choices and maps each choice to its display label, a two-digit
 * code string and a drawable. The WeatherType enum builds a WeatherInfo on demand for each
 * constant, and getType searches those mappings to turn a label or code string back into a
 * constant. onCreateView inflates the layout and initializeWidget adds one tappable cell per enum
 * constant, five to a row. Taps are reported through WeatherSelectFragmentListener: a cell tap
 * sends its WeatherType and a background tap asks to close. The listener may be set before or
 * after the view exists, since it is read only when a tap happens.
 */
package kr.co.velvavo.catchmetv.fragment.weather;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.data.DataManager;
import kr.co.velvavo.catchmetv.fragment.BaseFragment;

public class WeatherSelectFragment extends BaseFragment {
    /**
     * Null until setWeatherSelectFragmentListener is called, and taps made while it is null do
     * nothing.
     */
    private WeatherSelectFragmentListener mWeatherSelectFragmentListener;
    /**
     * Cells per row; it is also each row's weight sum, so every cell with weight 1 takes a fifth
     * of the row width.
     */
    private final int LINE_COUNT = 5;

    private View mVBackground;
    private LinearLayout mLlWeatherParent;

    /**
     * Declaration order is the on-screen order of the grid and the search order of getType.
     */
    public enum WeatherType {
        wtSunny,
        wtCloud,
        wtPartlyCloudy,
        wtMostlyCloudy,
        wtSometimesRain,
        wtRain,
        wtSometimesSnow,
        wtSnow,
        wtSometimesSnowOrRain,
        wtLightningThunder,
        wtShower,
        wtSmog,
        wtFog,
        wtMist,
        wtDust;

        /**
         * Returns a new WeatherInfo on each call. The default branch covers wtSunny, so every
         * constant maps to a label, code and drawable.
         */
        public WeatherInfo getWeatherInfo(){
            switch (this){
                case wtCloud:
                    return new WeatherInfo().setWeatherInfo(R.string.weather_cloud, "04", R.drawable.btn_weather_04, R.drawable.btn_weather_04);
                case wtPartlyCloudy:
                    return new WeatherInfo().setWeatherInfo(R.string.weather_partly_cloudy, "02", R.drawable.btn_weather_03, R.drawable.btn_weather_03);
                case wtMostlyCloudy:
                    return new WeatherInfo().setWeatherInfo(R.string.weather_mostly_cloudy, "03", R.drawable.btn_weather_02, R.drawable.btn_weather_02);
                case wtSometimesRain:
                    return new WeatherInfo().setWeatherInfo(R.string.weather_sometimes_rain, "07", R.drawable.btn_weather_05, R.drawable.btn_weather_05);
                case wtRain:
                    return new WeatherInfo().setWeatherInfo(R.string.weather_rain, "06", R.drawable.btn_weather_08, R.drawable.btn_weather_08);
                case wtSometimesSnow:
                    return new WeatherInfo().setWeatherInfo(R.string.weather_sometimes_snow, "09", R.drawable.btn_weather_06, R.drawable.btn_weather_06);
                case wtSnow:
                    return new WeatherInfo().setWeatherInfo(R.string.weather_snow, "08", R.drawable.btn_weather_09, R.drawable.btn_weather_09);
                case wtSometimesSnowOrRain:
                    return new WeatherInfo().setWeatherInfo(R.string.weather_sometimes_snow_or_rain, "11", R.drawable.btn_weather_07, R.drawable.btn_weather_07);
                case wtLightningThunder:
                    return new WeatherInfo().setWeatherInfo(R.string.weather_lightning_thunder, "14", R.drawable.btn_weather_11, R.drawable.btn_weather_11);
                case wtShower:
                    return new WeatherInfo().setWeatherInfo(R.string.weather_shower, "05", R.drawable.btn_weather_10, R.drawable.btn_weather_10);
                case wtSmog:
                    return new WeatherInfo().setWeatherInfo(R.string.weather_smog, "15", R.drawable.btn_weather_12, R.drawable.btn_weather_12);
                case wtFog:
                    return new WeatherInfo().setWeatherInfo(R.string.weather_fog, "16", R.drawable.btn_weather_13, R.drawable.btn_weather_13);
                case wtMist:
                    return new WeatherInfo().setWeatherInfo(R.string.weather_mist, "17", R.drawable.btn_weather_14, R.drawable.btn_weather_14);
                case wtDust:
                    return new WeatherInfo().setWeatherInfo(R.string.weather_dust, "18", R.drawable.btn_weather_15, R.drawable.btn_weather_15);
                default:
                    return new WeatherInfo().setWeatherInfo(R.string.weather_sunny, "01", R.drawable.btn_weather_01, R.drawable.btn_weather_01);
            }
        }

        /**
         * Returns the first constant, in declaration order, whose localized label equals the
         * trimmed input ignoring case, or whose code equals the input exactly with no trimming.
         * Null input or no match gives null, so callers must handle a null result.
         */
        public static WeatherType getType(Resources res, String strWeather){
            if(strWeather == null)
                return null;

            WeatherType weatherTypes[] = values();

            for(WeatherType weatherType : weatherTypes){
                WeatherInfo weatherInfo = weatherType.getWeatherInfo();
                if(res.getString(weatherInfo.mStringResID).equalsIgnoreCase(strWeather.trim()) ||
                        weatherInfo.mCode.equals(strWeather)){
                    return weatherType;
                }
            }
            return null;
        }
    }

    /**
     * Holds what getWeatherInfo assigns to one weather type; the fields keep -1 or null until
     * setWeatherInfo runs.
     */
    public static class WeatherInfo{
        public int mStringResID = -1;
        public String mCode;
        private int mDrawbleButtonResID = -1;
        public int mDrawbleIconResID = -1;

        /**
         * Private, but the enclosing class can still call it. It returns this so a new instance
         * can be filled and returned in one expression.
         */
        private WeatherInfo setWeatherInfo(int stringResID, String code, int drawbleButtonResID, int drawbleIconResID){
            mStringResID = stringResID;
            mCode = code;
            mDrawbleButtonResID = drawbleButtonResID;
            mDrawbleIconResID = drawbleIconResID;
            return this;
        }
    }

    public interface WeatherSelectFragmentListener{
        public void onSelectWeather(WeatherType weatherType);
        public void onClose();
    }

    /**
     * The grid is rebuilt on each call, so a recreated view gets fresh cells wired to the current
     * listener field.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weather_select, container, false);

        initializeWidget(view);

        return view;
    }

    public void setWeatherSelectFragmentListener(WeatherSelectFragmentListener weatherSelectFragmentListener){
        mWeatherSelectFragmentListener = weatherSelectFragmentListener;
    }

    /**
     * Expects the layout to contain ll_weather_parent and v_background; if either is missing, the
     * next call on it throws.
     */
    private void initializeWidget(View view){
        mLlWeatherParent = view.findViewById(R.id.ll_weather_parent);
        mVBackground = view.findViewById(R.id.v_background);
        // Tapping outside the grid asks the listener to close; the fragment does not remove
        // itself.
        mVBackground.setOnClickListener(v -> {
            if(mWeatherSelectFragmentListener != null)
                mWeatherSelectFragmentListener.onClose();
        });

        LinearLayout linearLayout = null;

        // Example with 15 constants and LINE_COUNT 5: rows start at indexes 0, 5 and 10, which
        // gives three full rows.
        for(int i=0;i<WeatherType.values().length; i++){
            // Final so that each click lambda captures its own constant rather than the loop
            // index.
            final WeatherType weatherType = WeatherType.values()[i];
            WeatherInfo weatherInfo = weatherType.getWeatherInfo();

            // Start a new row every LINE_COUNT items
            if(i % LINE_COUNT == 0) {
                linearLayout = new LinearLayout(getLifecycleActivity());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setWeightSum(LINE_COUNT);
                mLlWeatherParent.addView(linearLayout);
            }

            LinearLayout linearLayoutItem = new LinearLayout(getLifecycleActivity());
            // Width 0 with weight 1 lets the row's weight sum split the width evenly instead of
            // sizing cells to their content.
            LinearLayout.LayoutParams linearLayoutItemLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutItemLayoutParams.weight = 1.0f;

            // Padding of 15 is passed through DataManager with the display metrics, so the value
            // in pixels depends on the device.
            int padding = (int) DataManager.getInstance().getResizeValueFromDeviceScale(15, getResources().getDisplayMetrics());
            linearLayoutItem.setPadding(padding, padding, padding, padding);

            linearLayoutItem.setLayoutParams(linearLayoutItemLayoutParams);
            linearLayoutItem.setOrientation(LinearLayout.VERTICAL);

            // linearLayout is never null here, because index 0 always satisfies the row-start
            // check first.
            linearLayout.addView(linearLayoutItem);

            linearLayoutItem.setOnClickListener(v -> {
                if(mWeatherSelectFragmentListener != null)
                    mWeatherSelectFragmentListener.onSelectWeather(weatherType);
            });

            ImageView imageView = new ImageView(getLifecycleActivity());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
            // The drawable is set from mDrawbleButtonResID, which the enclosing class can read
            // even though it is private.
            imageView.setImageResource(weatherInfo.mDrawbleButtonResID);
            linearLayoutItem.addView(imageView);

            TextView textView = new TextView(getLifecycleActivity());
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            textView.setText(getString(weatherInfo.mStringResID));
            DataManager.getInstance().setTextFontSize(textView, 13);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayoutItem.addView(textView);
        }
    }
}
