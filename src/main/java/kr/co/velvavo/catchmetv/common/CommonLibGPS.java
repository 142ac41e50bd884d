/*
 * Map and location helpers built on Google Maps markers, the platform Geocoder and
 * LocationManager. The marker helpers remove an old marker if one is given, add a new one and
 * return it, so the caller keeps the returned Marker to pass back as the marker to remove next
 * time. Geocoding in both directions asks for only MAX_RESULT matches and falls back to a
 * formatted coordinate string, or to (0, 0), when lookup fails or finds nothing. getMyLocation
 * reads the last known position without starting any updates.
 */
package kr.co.velvavo.catchmetv.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.data.DataManager;

public class CommonLibGPS {
    private CommonLibGPS() {
    }

    /**
     * Callback type for passing a changed position as a map coordinate.
     */
    public interface MyLocationListener {
        public void onLocationChanged(LatLng location);
    }

    // 대한민국 중심 좌표
    public static LatLng getKoreaCenterLocation() {
        // A fixed coordinate used as the map's default centre for the country.
        return new LatLng(35.978582, 127.688937);
    }

    // 구글맵객체, 삭제할 마크, 추가할 마크(좌표), 리소스, 리소스의 아이디 정보를 전달 받아서 기존에 삭제할 마크 아이콘 객체 리소스로 삭제한뒤
    //새로 전달받은 마크 아이콘 리소스로 구글맵 객체에 마크를 추가
    public static Marker setMaker(GoogleMap googleMap, Marker removeMarker, LatLng latlng, Resources resoures, int drawResID) {
        // Removing the previous marker first keeps at most one marker managed through this call.
        if (removeMarker != null) {
            removeMarker.remove();
        }

        Bitmap vectorMenuBitmap = BitmapFactory.decodeResource(resoures, drawResID);
        // Fits the icon's longer side to 46, turned into device pixels by DataManager, and keeps
        // the ratio. For example, a 100x200 icon with a 138px target becomes 69x138.
        int newIconSize = DataManager.getInstance().getResizeValueFromDeviceScale(46f, resoures.getDisplayMetrics());
        int width = vectorMenuBitmap.getWidth();
        int height = vectorMenuBitmap.getHeight();
        if (width < height) {
            width = width * newIconSize / height;
            height = newIconSize;
        } else {
            height = height * newIconSize / width;
            width = newIconSize;
        }

        vectorMenuBitmap = Bitmap.createScaledBitmap(vectorMenuBitmap, width, height, true);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(vectorMenuBitmap));
        markerOptions.position(latlng);

        return googleMap.addMarker(markerOptions);
    }

    // 구글맵객체, 삭제할 마크, 추가할 마크(좌표), 마크 아이콘 정보(enum), 리소스를 전달받아서 마크를 추가
    public static Marker setMaker(GoogleMap googleMap, Marker removeMarker, LatLng latlng, DataManager.GeoInfoType infoType, Resources resoures) {
        // Looks up the icon resource from the GeoInfoType value and then follows the same remove,
        // scale and add path.
        return setMaker(googleMap, removeMarker, latlng, resoures, infoType.getMapMarkerIconResID());
    }

    // 구글맵객체, 추가할 마크(좌표), 지정 리소스 전달받아서 마크 추가
    public static Marker addMaker(GoogleMap googleMap, LatLng latlng, int iconResID) {
        // Unlike setMaker, this keeps the resource at its own size and removes no existing marker.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(iconResID));
        markerOptions.position(latlng);

        return googleMap.addMarker(markerOptions);
    }

    /**
     * Limits each geocoder request to one result, so only the best match is used.
     */
    private static final int MAX_RESULT = 1;

    // 현제 좌표를 전달받아서 도로명 주소값이 있으면 도로명 주소 리턴, 없으면 위도 : xx.xxxxx / 경도 : yy.yyy 형태로 리턴
    public static String getAddress(Context context, double lat, double lon) {
        // Returns the first result's first address line. If that line is null, the result's
        // country, admin area, locality and thoroughfare are joined instead. If that is empty too,
        // or if lookup fails or finds nothing, the latLng string resource is filled with the
        // coordinates.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> address = null;
        try {
            address = geocoder.getFromLocation(lat, lon, MAX_RESULT);
        } catch (IOException e) {
            return context.getString(R.string.latLng,
                    Double.toString(lat), Double.toString(lon));
        }

        String addressValue = null;
        if (address != null && address.size() > 0) {
            addressValue = address.get(0).getAddressLine(0);
            // 주소값이 존재하지 않을 경우 예외 처리
            if (addressValue == null) {
                // Each part that is present gets a leading space, so the string starts with a
                // space, and the trim at the end removes it.
                addressValue = "";
                if (address.get(0).getCountryName() != null) {
                    addressValue += " " + address.get(0).getCountryName();
                }
                if (address.get(0).getAdminArea() != null) {
                    addressValue += " " + address.get(0).getAdminArea();
                }
                if (address.get(0).getLocality() != null) {
                    addressValue += " " + address.get(0).getLocality();
                }
                if (address.get(0).getThoroughfare() != null) {
                    addressValue += " " + address.get(0).getThoroughfare();
                }
            }
            if (addressValue.equals("")) {
                addressValue = context.getString(R.string.latLng,
                        Double.toString(lat), Double.toString(lon));
            }
        } else {
            addressValue = context.getString(R.string.latLng,
                    Double.toString(lat), Double.toString(lon));
        }
        return addressValue.trim();
    }

    public static double getDistance(LatLng srcLatLng, LatLng destLatLng) {
        // distanceTo returns metres as a float, which is widened to double here.
        Location srcLocation = new Location("src");
        srcLocation.setLatitude(srcLatLng.latitude);
        srcLocation.setLongitude(srcLatLng.longitude);

        Location destLocation = new Location("dest");
        destLocation.setLatitude(destLatLng.latitude);
        destLocation.setLongitude(destLatLng.longitude);

        return srcLocation.distanceTo(destLocation);
    }

    // 사용자의 마지막으로 알려진 위치를 리턴(구글맵 경위도 좌표), 네트워크 위치를 우선 사용
    public static LatLng getMyLocation(Context con) {
        // Tries the network provider first and the GPS provider only when network is off. Any
        // exception, including one from a provider with no last fix, ends in the null return.
        Location location;
        try {
            LocationManager locationManager = (LocationManager) con.getSystemService(Context.LOCATION_SERVICE);
            // getting network status
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (isNetworkEnabled) {
                locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                return new LatLng(location.getLatitude(), location.getLongitude());

            } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                return new LatLng(location.getLatitude(), location.getLongitude());

            } else {
                return null;
            }
        } catch (Exception ex) {

        }

        return null;
    }

    // 전달 받은 문자열로 부터 GooglMap 좌표 정보 리턴
    public static LatLng getLatLngFromAddress(Context context, String address) {
        // A failed lookup and an empty result both return (0, 0) rather than null, so callers
        // cannot tell either case apart from a real match at that point.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocationName(address, MAX_RESULT);
        } catch (IOException e) {
            return new LatLng(0, 0);
        }

        LatLng p1 = null;
        if (addresses != null && addresses.size() > 0) {
            Address location = addresses.get(0);
            p1 = new LatLng(location.getLatitude(), location.getLongitude());
        } else {
            return new LatLng(0, 0);
        }

        return p1;
    }
}
