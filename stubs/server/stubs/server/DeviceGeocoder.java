// Stand-in for the device's geocoding service behind android.location.Geocoder, which Robolectric lacks: a shadow
// (listed in src/test/resources/robolectric.properties) that answers from the stand-in server's places, KHOA stations
// and stored points.
package stubs.server;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.server.StubServer.Row;

@Implements(Geocoder.class)
public class DeviceGeocoder {

    // Every known place as name, address, lat, lng: the seed's places and stored points, then the KHOA stations.
    private static List<Row> known(Store s) {
        List<Row> out = new OutsideApis(s).places();
        for (Row st : s.t("station")) {
            out.add(new Row().p("name", st.g("obs_post_name")).p("address", "").p("lat", st.g("obs_lat")).p("lng", st.g("obs_lon")));
        }
        return out;
    }

    // The stand-in's places are Korean, so are its answers.
    private static Address address(Row p) {
        // Always Locale.KOREA here; Android's Geocoder answers in the locale it was built with.
        Address a = new Address(Locale.KOREA);
        a.setFeatureName(p.g("name"));
        if (!p.g("address").isEmpty()) a.setAddressLine(0, p.g("address"));
        a.setLatitude(Double.parseDouble(p.g("lat")));
        a.setLongitude(Double.parseDouble(p.g("lng")));
        return a;
    }

    /** Places whose name or address holds the text, a place of that very name first. */
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        String text = locationName.trim().toLowerCase(Locale.ROOT);
        List<Row> found = new ArrayList<>();
        Store s = StubServer.start().store;
        synchronized (s) {
            for (Row p : known(s)) {
                if (!text.isEmpty() && (p.g("name").toLowerCase(Locale.ROOT).contains(text) || p.g("address").toLowerCase(Locale.ROOT).contains(text))) {
                    found.add(p);
                }
            }
        }
        found.sort(Comparator.comparing(p -> !p.g("name").toLowerCase(Locale.ROOT).equals(text)));
        List<Address> out = new ArrayList<>();
        for (Row p : found.subList(0, Math.min(maxResults, found.size()))) out.add(address(p));
        return out;
    }

    /** The known places that have an address, nearest first. */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // No range check here; Android's Geocoder throws IllegalArgumentException for a latitude
        // outside ±90 or a longitude outside ±180.
        List<Row> withAddress = new ArrayList<>();
        Store s = StubServer.start().store;
        synchronized (s) {
            for (Row p : known(s)) {
                if (!p.g("address").isEmpty()) withAddress.add(p);
            }
        }
        double scale = Math.cos(Math.toRadians(latitude));
        withAddress.sort(Comparator.comparingDouble(p -> {
            double dLat = Double.parseDouble(p.g("lat")) - latitude;
            double dLng = (Double.parseDouble(p.g("lng")) - longitude) * scale;
            return dLat * dLat + dLng * dLng;
        }));
        List<Address> out = new ArrayList<>();
        for (Row p : withAddress.subList(0, Math.min(maxResults, withAddress.size()))) out.add(address(p));
        return out;
    }
}
