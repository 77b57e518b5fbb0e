/*
 * Stand-in for the geocoding service behind android.location.Geocoder, which cannot be had here:
 * under Robolectric the platform geocoder finds nothing. This shadow, registered for every run in
 * robolectric.properties, answers from a short list of places, seeded with the "Places" of
 * bus-data.json beside this folder; tests may add places of their own.
 */
package geocoder;

import android.location.Address;
import android.location.Geocoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class PlaceGeocoder {

    private static final String DATA_FILE = "stubs/server/bus-data.json";
    private static final List<Address> places = new ArrayList<>();

    static {
        try {
            JSONArray seeded = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)),
                    StandardCharsets.UTF_8)).getJSONArray("Places");
            for (int i = 0; i < seeded.length(); i++) {
                JSONObject p = seeded.getJSONObject(i);
                place(p.getString("Line"), p.getDouble("Latitude"), p.getDouble("Longitude"));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void place(String line, double lat, double lng) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, line);
        address.setLatitude(lat);
        address.setLongitude(lng);
        places.add(address);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int max) {
        List<Address> found = new ArrayList<>();
        for (Address a : places) {
            if (Math.abs(a.getLatitude() - lat) < 0.01 && Math.abs(a.getLongitude() - lng) < 0.01) {
                found.add(a);
            }
        }
        return found;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int max) {
        List<Address> found = new ArrayList<>();
        for (Address a : places) {
            if (a.getAddressLine(0).toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                found.add(a);
            }
        }
        return found;
    }
}
