// Stand-in for the step where Google Play services loads its map engine into a SupportMapFragment:
// getMapAsync answers the code's OnMapReadyCallback, on the main thread, with a GoogleMap over the
// in-memory MapEngine (one per fragment), and sets up the camera and bitmap factories as
// MapsInitializer does once the engine is loaded. Installed for every run through
// src/test/resources/robolectric.properties.
package stubs.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {
    @RealObject
    private SupportMapFragment fragment;
    private MapEngine engine;

    @Implementation
    public void getMapAsync(OnMapReadyCallback callback) {
        if (engine == null) engine = new MapEngine(fragment);
        MapEngine.installFactories();
        // No main-thread check here, unlike the real fragment, which throws when called off it.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(engine.map()));
    }

    MapEngine engine() {
        if (engine == null) throw new IllegalStateException("the code has not asked this fragment for its map");
        return engine;
    }
}
