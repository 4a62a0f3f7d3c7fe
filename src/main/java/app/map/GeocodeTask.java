/*
 * GeocodeTask resolves an address query to locations on an AsyncTask background thread and wraps
 * either the address list or the thrown exception in an AsyncResult. Without a reference location
 * it returns the geocoder's own first maxResults matches; with one it fetches up to searchLimit
 * matches and keeps the maxResults nearest to that location. The class is abstract, so a subclass
 * must be created to run it.
 */
package app.map;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.lzma.JsonUtil;
import result.AsyncResult;

public abstract class GeocodeTask extends AsyncTask<String, Void, AsyncResult<List<Address>>> {

    public Geocoder geocoder;
    public Location location;
    public int maxResults;
    /**
     * searchLimit should be at least maxResults for the nearest-first filtering to have more
     * candidates than it returns.
     */
    public int searchLimit;

    public GeocodeTask(Geocoder geocoder, Location location, int maxResults, int searchLimit) {
        this.geocoder = geocoder;
        this.location = location;
        this.maxResults = maxResults;
        this.searchLimit = searchLimit;
    }

    /**
     * AddressDistance pairs an address with its distance so addresses can be sorted nearest first.
     */
    public static class AddressDistance implements Comparable<AddressDistance> {

        public final Address address;
        public final double distance;

        public AddressDistance(Address address, double distance) {
            this.address = address;
            this.distance = distance;
        }

        @Override
        public int compareTo(AddressDistance o) {
            // Comparison is done without subtraction, giving -1, 1 or 0; a NaN distance compares
            // equal to everything.
            return (distance < o.distance) ? -1 : ((distance > o.distance) ? 1 : 0);
        }
    }

    /**
     * Only the relative order of distances matters here, so their unit never enters the result.
     */
    public final List<Address> nearestAddresses(List<Address> addresses, Location location, int limit) {
        double lat1 = location.getLatitude();
        double lng1 = location.getLongitude();

        List<AddressDistance> distances = new ArrayList<>();
        for (Address address : addresses) {
            double d = JsonUtil.calculateHaversineDistance(lat1, lng1, address.getLatitude(), address.getLongitude());
            distances.add(new AddressDistance(address, d));
        }

        // Ascending sort puts the closest first; the sort is stable, so equal distances keep the
        // geocoder's order.
        Collections.sort(distances);

        List<Address> nearest = new ArrayList<>();
        // The limit is capped at the list size, so 3 matches with a limit of 5 return all 3, and 8
        // matches return the nearest 5.
        limit = Math.min(limit, distances.size());

        for (int i = 0; i < limit; i++) {
            nearest.add(distances.get(i).address);
        }

        return nearest;
    }

    @Override
    public AsyncResult<List<Address>> doInBackground(String... queries) {
        try {
            // Only the first query is used; calling execute with no query throws here and becomes
            // an error result.
            String query = queries[0];

            if (location == null) {
                return new AsyncResult<>(geocoder.getFromLocationName(query, maxResults));
            } else {
                // Look up more addresses than needed, then keep the ones nearest to the location.
                List<Address> addresses = geocoder.getFromLocationName(query, searchLimit);
                return new AsyncResult<>(nearestAddresses(addresses, location, maxResults));
            }
        } catch (Exception e) {
            // Any failure, including geocoder I/O errors, is returned as an error result instead
            // of escaping the background thread.
            return new AsyncResult<>(e);
        }
    }
}
