// Stand-in for Google Play services' map engine: the remote delegates behind GoogleMap, Marker,
// UiSettings, Projection, CameraUpdateFactory and BitmapDescriptorFactory of play-services-maps,
// which these machines lack. It keeps the map in memory (camera, map type, markers, listeners, UI
// settings, my-location) and draws nothing; the projection and visible region are computed from
// the camera (Web Mercator, 256 dp tiles) and the map view's size. A user's events on the map
// (tap on a marker, tap on the map, a drag of the camera) are delivered through tap/drag to the
// listeners that the code set. Only what the app and android-maps-utils call is here: any other
// delegate call throws UnsupportedOperationException naming the member.
package stubs.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzaj;
import com.google.android.gms.maps.internal.zzar;
import com.google.android.gms.maps.internal.zzc;
import com.google.android.gms.maps.internal.zzl;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class MapEngine {
    private static final float MIN_ZOOM = 2, MAX_ZOOM = 21;
    private static final int USER_ANIMATION_MS = 300;

    private final Fragment mapFragment;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final GoogleMap map;

    private LatLng target = new LatLng(0, 0);
    private float zoom = MIN_ZOOM;
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private final UiState ui = new UiState();
    private final List<EngineMarker> markers = new ArrayList<>();
    private int nextMarkerId;

    private zzl cameraChangeListener;
    private zzaj mapClickListener;
    private zzar markerClickListener;
    private boolean cameraChangePending;
    private Runnable runningAnimation;
    private zzc runningAnimationCallback;

    MapEngine(Fragment mapFragment) {
        this.mapFragment = mapFragment;
        this.map = new GoogleMap(delegate(IGoogleMapDelegate.class, this));
    }

    GoogleMap map() {
        return map;
    }

    /** What MapsInitializer hands the static factories once the engine is loaded. */
    static void installFactories() {
        CameraUpdateFactory.zza(delegate(ICameraUpdateFactoryDelegate.class, new CameraUpdates()));
        BitmapDescriptorFactory.zza(delegate(zze.class, new BitmapDescriptors(), "zza/Bitmap", "fromBitmap"));
    }

    // ---------------------------------------------------------------------------------------
    // A user's events on the map, delivered to the listeners the code set.

    /** The engine behind a map fragment, once the code asked it for its map. */
    public static MapEngine of(Fragment supportMapFragment) {
        return ((ShadowSupportMapFragment) Shadow.extract(supportMapFragment)).engine();
    }

    /** The markers on the map now, as the code sees them. */
    public List<Marker> markers() {
        List<Marker> shown = new ArrayList<>();
        for (EngineMarker m : markers) if (m.visible) shown.add(new Marker(m.delegate));
        return shown;
    }

    /** A tap on a marker: its click listener, and unless that consumed it, the camera centres on it. */
    public void tap(Marker marker) throws Exception {
        EngineMarker hit = null;
        for (EngineMarker m : markers) if (m.visible && new Marker(m.delegate).equals(marker)) hit = m;
        if (hit == null) throw new IllegalStateException("no such marker on the map");
        boolean consumed = markerClickListener != null && markerClickListener.zza(hit.delegate);
        // The Maps SDK also opens the marker's info window when the click is not consumed; this
        // stub only moves the camera.
        if (!consumed) animateTo(hit.position, zoom, USER_ANIMATION_MS, null);
    }

    /** A tap on the map where no marker is. */
    public void tap(LatLng point) throws Exception {
        if (mapClickListener != null) mapClickListener.onMapClick(point);
    }

    /** A drag that leaves the map centred on the point; the map takes it only with gestures on. */
    public void drag(LatLng to) {
        if (!ui.gesturesEnabled) return;
        cancelAnimation();
        setCamera(to, zoom);
    }

    /** A pinch that leaves the map at the zoom level; the map takes it only with gestures on. */
    public void pinch(float toZoom) {
        if (!ui.gesturesEnabled) return;
        cancelAnimation();
        setCamera(target, toZoom);
    }

    // ---------------------------------------------------------------------------------------
    // IGoogleMapDelegate

    public CameraPosition getCameraPosition() {
        // Tilt and bearing are always 0 here, where the SDK reports the camera's own.
        return new CameraPosition(target, zoom, 0, 0);
    }

    void moveCamera(IObjectWrapper update) {
        cancelAnimation();
        CameraMove move = ObjectWrapper.unwrap(update);
        setCamera(move.target, Float.isNaN(move.zoom) ? zoom : move.zoom);
    }

    void animateCameraWithDurationAndCallback(IObjectWrapper update, int durationMs, zzc callback) {
        CameraMove move = ObjectWrapper.unwrap(update);
        animateTo(move.target, Float.isNaN(move.zoom) ? zoom : move.zoom, durationMs, callback);
    }

    zzt addMarker(MarkerOptions options) {
        EngineMarker marker = new EngineMarker(nextMarkerId++, options.getPosition(), options.isVisible());
        markers.add(marker);
        return marker.delegate;
    }

    public int getMapType() {
        return mapType;
    }

    void setMapType(int type) {
        mapType = type;
    }

    void setMyLocationEnabled(boolean enabled) {
        Context context = mapFragment.requireContext();
        if (enabled && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    /** The device's last fix while the my-location layer is on; null otherwise or without a fix. */
    Location getMyLocation() {
        if (!myLocationEnabled) return null;
        LocationManager locations = mapFragment.requireContext().getSystemService(LocationManager.class);
        Location fix = locations.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return fix != null ? fix : locations.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    IUiSettingsDelegate getUiSettings() {
        return delegate(IUiSettingsDelegate.class, ui);
    }

    IProjectionDelegate getProjection() {
        return delegate(IProjectionDelegate.class, new ProjectionSnapshot(target, zoom, mapWidthPx(), mapHeightPx(), density()));
    }

    void setOnCameraChangeListener(zzl listener) {
        cameraChangeListener = listener;
    }

    void setOnMapClickListener(zzaj listener) {
        mapClickListener = listener;
    }

    void setOnMarkerClickListener(zzar listener) {
        markerClickListener = listener;
    }

    // ---------------------------------------------------------------------------------------

    private void setCamera(LatLng to, float toZoom) {
        target = new LatLng(Math.max(-85.05112878, Math.min(85.05112878, to.latitude)), to.longitude);
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, toZoom));
        // As the engine does, the listener hears of the new position after the move, on the main thread.
        if (cameraChangePending) return;
        cameraChangePending = true;
        main.post(() -> {
            cameraChangePending = false;
            try {
                if (cameraChangeListener != null) cameraChangeListener.onCameraChange(getCameraPosition());
            } catch (android.os.RemoteException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private void animateTo(LatLng to, float toZoom, int durationMs, zzc callback) {
        cancelAnimation();
        runningAnimationCallback = callback;
        runningAnimation = () -> {
            runningAnimation = null;
            runningAnimationCallback = null;
            setCamera(to, toZoom);
            try {
                if (callback != null) callback.onFinish();
            } catch (android.os.RemoteException e) {
                throw new IllegalStateException(e);
            }
        };
        main.postDelayed(runningAnimation, durationMs);
    }

    private void cancelAnimation() {
        if (runningAnimation == null) return;
        main.removeCallbacks(runningAnimation);
        zzc callback = runningAnimationCallback;
        runningAnimation = null;
        runningAnimationCallback = null;
        try {
            if (callback != null) callback.onCancel();
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    private float density() {
        return mapFragment.getResources().getDisplayMetrics().density;
    }

    /** The map view's size; before its first layout, the screen's (the maps here fill it). */
    private int mapWidthPx() {
        View view = mapFragment.getView();
        DisplayMetrics screen = mapFragment.getResources().getDisplayMetrics();
        return view != null && view.getWidth() > 0 ? view.getWidth() : screen.widthPixels;
    }

    private int mapHeightPx() {
        View view = mapFragment.getView();
        DisplayMetrics screen = mapFragment.getResources().getDisplayMetrics();
        return view != null && view.getHeight() > 0 ? view.getHeight() : screen.heightPixels;
    }

    // ---------------------------------------------------------------------------------------
    // The engine's parts behind the other delegates.

    /** A marker on the map (zzt is play-services-maps' marker delegate). */
    private final class EngineMarker {
        final int id;
        final zzt delegate;
        LatLng position;
        boolean visible;

        EngineMarker(int id, LatLng position, boolean visible) {
            this.id = id;
            this.position = position;
            this.visible = visible;
            this.delegate = delegate(zzt.class, this, "zzj/zzt", "sameMarker", "zzj/", "markerHash");
        }

        void remove() {
            markers.remove(this);
        }

        LatLng getPosition() {
            return position;
        }

        void setPosition(LatLng to) {
            position = to;
        }

        void setVisible(boolean shown) {
            visible = shown;
        }

        boolean sameMarker(zzt other) {
            return other != null && Proxy.isProxyClass(other.getClass())
                    && ((Dispatch) Proxy.getInvocationHandler(other)).target == this;
        }

        int markerHash() {
            return id;
        }
    }

    /** UI settings the code sets. */
    private static final class UiState {
        boolean compassEnabled = true, myLocationButtonEnabled = true, gesturesEnabled = true;

        void setCompassEnabled(boolean enabled) {
            compassEnabled = enabled;
        }

        void setMyLocationButtonEnabled(boolean enabled) {
            myLocationButtonEnabled = enabled;
        }

        void setAllGesturesEnabled(boolean enabled) {
            gesturesEnabled = enabled;
        }
    }

    /** The projection at the moment it was asked for, as the engine hands it out. */
    private static final class ProjectionSnapshot {
        final VisibleRegion region;

        ProjectionSnapshot(LatLng target, float zoom, int widthPx, int heightPx, float density) {
            double world = 256 * density * Math.pow(2, zoom);
            double cx = (target.longitude + 180) / 360 * world;
            double sin = Math.sin(Math.toRadians(target.latitude));
            double cy = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
            double top = latitudeAt(cy - heightPx / 2.0, world), bottom = latitudeAt(cy + heightPx / 2.0, world);
            double left = -180, right = 180;
            if (widthPx < world) {
                left = (cx - widthPx / 2.0) / world * 360 - 180;
                right = (cx + widthPx / 2.0) / world * 360 - 180;
            }
            LatLng nearLeft = new LatLng(bottom, left), nearRight = new LatLng(bottom, right);
            LatLng farLeft = new LatLng(top, left), farRight = new LatLng(top, right);
            region = new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
        }

        private static double latitudeAt(double y, double world) {
            double clamped = Math.max(0, Math.min(world, y));
            return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * clamped / world))));
        }

        VisibleRegion getVisibleRegion() {
            return region;
        }
    }

    /** A camera update: a new target, and a new zoom unless NaN. */
    private static final class CameraMove {
        final LatLng target;
        final float zoom;

        CameraMove(LatLng target, float zoom) {
            this.target = target;
            this.zoom = zoom;
        }
    }

    private static final class CameraUpdates {
        IObjectWrapper newLatLng(LatLng target) {
            return ObjectWrapper.wrap(new CameraMove(target, Float.NaN));
        }

        IObjectWrapper newLatLngZoom(LatLng target, float zoom) {
            return ObjectWrapper.wrap(new CameraMove(target, zoom));
        }
    }

    private static final class BitmapDescriptors {
        IObjectWrapper fromBitmap(Bitmap bitmap) {
            return ObjectWrapper.wrap(bitmap);
        }
    }

    // ---------------------------------------------------------------------------------------

    /**
     * The delegate interfaces are large and partly obfuscated: a proxy hands each call to the
     * method of the same name and parameters on the engine part, or to the one named in renames
     * ("name/ParamType,..." then the part's method name).
     */
    private static <T> T delegate(Class<T> type, Object target, String... renames) {
        Map<String, String> names = new HashMap<>();
        for (int i = 0; i < renames.length; i += 2) names.put(renames[i], renames[i + 1]);
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new Dispatch(target, names)));
    }

    private static final class Dispatch implements InvocationHandler {
        final Object target;
        final Map<String, String> names;

        Dispatch(Object target, Map<String, String> names) {
            this.target = target;
            this.names = names;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return target.getClass().getSimpleName() + " delegate";
                }
            }
            String key = method.getName() + "/" + Arrays.stream(method.getParameterTypes()).map(Class::getSimpleName).collect(Collectors.joining(","));
            Method own;
            try {
                own = target.getClass().getDeclaredMethod(names.getOrDefault(key, method.getName()), method.getParameterTypes());
            } catch (NoSuchMethodException e) {
                throw new UnsupportedOperationException("the map engine stand-in has no " + method.getDeclaringClass().getSimpleName() + "." + key);
            }
            own.setAccessible(true);
            try {
                return own.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }
}
