/*
 * Shows a Google map where the user picks a point for an upload and keeps that choice in one
 * GPSPointInfo whose coordinates, address text and validity flag are rewritten together.
 * onCreateView asks for the map asynchronously. When the map is ready, the fragment tells its
 * listener through onMapReady, and the host can then call initializeUploadGPSFragment, setMarker
 * or setGeoInfoType. Map taps, setMarker and initializeMap all follow the same steps: look up the
 * address, derive the flag, then place the marker via CommonLibGPS. getSelectedGPSPointInfo hands
 * the choice back only once it is complete.
 */
package kr.co.velvavo.catchmetv.fragment.upload;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.common.CommonConst;
import kr.co.velvavo.catchmetv.common.CommonLibGPS;
import kr.co.velvavo.catchmetv.data.DataManager;
import kr.co.velvavo.catchmetv.fragment.BaseFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;

public class UploadGPSFragment extends BaseFragment {

    /**
     * Lets the host learn when the map exists, since initializeUploadGPSFragment and setMarker
     * both act on the GoogleMap.
     */
    public interface UploadGPSFragmentListener {
        public void onMapReady();
    }

    /**
     * Zoom level applied whenever the camera jumps to a chosen point.
     */
    final private int MAP_DETAIL_LEVEL = 16;

    private GoogleMap mGoogleMap;
    private Marker mMarker;
    private float mZoomLevel;
    /**
     * Passed to CommonLibGPS.setMaker on every marker placement, so setGeoInfoType must be called
     * before placement for the new type to show.
     */
    private DataManager.GeoInfoType mGeoInfoType = DataManager.GeoInfoType.gtNone;
    private GPSPointInfo mGPSPointInfo;

    private UploadGPSFragmentListener mUploadGPSFragmentListener;

    /**
     * The -1 coordinates and empty address mark "nothing picked yet", which is the state
     * getSelectedGPSPointInfo checks for.
     */
    public class GPSPointInfo {
        public String mPointAddress = "";
        public double mLatitude = -1;
        public double mLongitude = -1;
        public boolean mIsValidAddress;
    }

    public UploadGPSFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_upload_gps, container, false);

        initializeWidget();

        // Map taps, setMarker and initializeUploadGPSFragment all write into this object, so it
        // has to exist before any of them runs.
        mGPSPointInfo = new GPSPointInfo();

        return rootView;
    }

    public void setGPSPointMapFragmentListener(UploadGPSFragmentListener uploadGPSFragmentListener) {
        mUploadGPSFragmentListener = uploadGPSFragmentListener;
    }

    /**
     * Does nothing until the map is ready, so call it after onMapReady. For example, (0, 0) first
     * tries the device location and falls back to the center location from CommonLibGPS; any other
     * pair is kept as given.
     */
    public void initializeUploadGPSFragment(double latitude, double longitude) {

        if (mGoogleMap != null) {

            mGPSPointInfo.mLatitude = latitude;
            mGPSPointInfo.mLongitude = longitude;

            // Exactly (0, 0) is treated as "no position supplied" rather than a real coordinate.
            if (mGPSPointInfo.mLatitude == 0 && mGPSPointInfo.mLongitude == 0) {
                LatLng location = CommonLibGPS.getMyLocation(getLifecycleActivity());
                if (location != null) {
                    mGPSPointInfo.mLatitude = location.latitude;
                    mGPSPointInfo.mLongitude = location.longitude;

                } else {
                    location = CommonLibGPS.getKoreaCenterLocation();
                    mGPSPointInfo.mLatitude = location.latitude;
                    mGPSPointInfo.mLongitude = location.longitude;
                }
            }

            initializeMap();
        }
    }

    public void setGeoInfoType(DataManager.GeoInfoType geoInfoType) {
        mGeoInfoType = geoInfoType;
    }

    private void initializeMap() {

        mGPSPointInfo.mPointAddress = CommonLibGPS.getAddress(getLifecycleActivity(), mGPSPointInfo.mLatitude, mGPSPointInfo.mLongitude);

        // The address counts as valid unless it contains both checked substrings; if only one of
        // them appears, it still counts as valid.
        mGPSPointInfo.mIsValidAddress = !mGPSPointInfo.mPointAddress.contains("위도") || !mGPSPointInfo.mPointAddress.contains("경도");

        LatLng location = new LatLng(mGPSPointInfo.mLatitude, mGPSPointInfo.mLongitude);
        // The current marker is passed in and the returned one is kept, so later placements always
        // hand over the latest marker.
        mMarker = CommonLibGPS.setMaker(mGoogleMap, mMarker, location, mGeoInfoType, getResources());
        mZoomLevel = MAP_DETAIL_LEVEL;
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, mZoomLevel));
    }

    private void initializeWidget() {

        MapsInitializer.initialize(getLifecycleActivity());

        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // The availability result is not read, so a missing Play services install does not stop
        // the map request.
        availability.isGooglePlayServicesAvailable(getLifecycleActivity());

        // Getting GoogleMap object from the fragment
        SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);

        supportMapFragment.getMapAsync(googleMap -> {
            mGoogleMap = googleMap;

            mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

            int fineLocationPermissionApplied = ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            int coarseLocationPermissionApplied = ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);

            if (fineLocationPermissionApplied != PackageManager.PERMISSION_GRANTED
                    || coarseLocationPermissionApplied != PackageManager.PERMISSION_GRANTED) {

                // Missing either location permission triggers a request for the full
                // CommonConst.REQUIRED_PERMISSIONS set with request code 100, which the host
                // activity receives.
                ActivityCompat.requestPermissions(getLifecycleActivity(), CommonConst.REQUIRED_PERMISSIONS, 100);
            } else {
                mGoogleMap.setMyLocationEnabled(false);
            }

            // Fires after the permission check on each map-ready callback, so the host can safely
            // call initializeUploadGPSFragment from here.
            if (mUploadGPSFragmentListener != null) {
                mUploadGPSFragmentListener.onMapReady();
            }

            // A tap does the same work as setMarker but keeps the current camera and shows the
            // looked-up address in a dialog.
            mGoogleMap.setOnMapClickListener(latLng -> {

                mGPSPointInfo.mLatitude = latLng.latitude;
                mGPSPointInfo.mLongitude = latLng.longitude;

                mGPSPointInfo.mPointAddress = CommonLibGPS.getAddress(getLifecycleActivity(), mGPSPointInfo.mLatitude, mGPSPointInfo.mLongitude);

                mGPSPointInfo.mIsValidAddress = !mGPSPointInfo.mPointAddress.contains("위도") || !mGPSPointInfo.mPointAddress.contains("경도");

                new CommonMessageDialog(getLifecycleActivity(), mGPSPointInfo.mPointAddress).showMessage();
                mMarker = CommonLibGPS.setMaker(mGoogleMap, mMarker, latLng, mGeoInfoType, getResources());
            });
        });
    }

    /**
     * Uses mGoogleMap directly, so it must be called only after the map is ready; unlike map taps,
     * it also recenters the camera at the detail zoom.
     */
    public void setMarker(LatLng latLng) {
        mGPSPointInfo.mLatitude = latLng.latitude;
        mGPSPointInfo.mLongitude = latLng.longitude;
        mGPSPointInfo.mPointAddress = CommonLibGPS.getAddress(getLifecycleActivity(), mGPSPointInfo.mLatitude, mGPSPointInfo.mLongitude);
        mGPSPointInfo.mIsValidAddress = !mGPSPointInfo.mPointAddress.contains("위도") || !mGPSPointInfo.mPointAddress.contains("경도");
        mMarker = CommonLibGPS.setMaker(mGoogleMap, mMarker, latLng, mGeoInfoType, getResources());
        mZoomLevel = MAP_DETAIL_LEVEL;
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, mZoomLevel));
    }

    /**
     * Returns null while either coordinate is still -1 or no address has been found, for example
     * on a fresh fragment before any point is set.
     */
    public GPSPointInfo getSelectedGPSPointInfo() {
        if (mGPSPointInfo.mLatitude != -1 && mGPSPointInfo.mLongitude != -1 && !mGPSPointInfo.mPointAddress.equals("")) {
            return mGPSPointInfo;
        }

        return null;
    }
}
