/*
 * Backs a list of ATMs and branches in a BaseAdapter. allItems holds every point of interest and
 * visibleItems holds the subset shown. sortByDistance computes each item's distance from location
 * and sorts allItems, and applyFilter then rebuilds visibleItems from allItems in that order. Call
 * sortByDistance before applyFilter so the shown list is sorted, and call applyFilter at least
 * once, since getCount reports zero until visibleItems exists.
 */
package app.adapters;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.Atm;
import at.melnemex.mbanking.models.Branch;

import com.google.android.gms.maps.model.LatLng;

import poi.PoiItem;
import app.lzma.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiListAdapter extends BaseAdapter {
    public List<PoiItem> visibleItems;

    public List<PoiItem> allItems;
    public Location location;
    public LayoutInflater inflater;
    public String filterText;

    public DistanceComparator distanceComparator;

    /**
     * Orders items by ascending distance using the difference cast to int; distances of 120 and
     * 450 give -330, so the 120 item comes first.
     */
    public class DistanceComparator implements Comparator<PoiItem> {
        @Override
        public int compare(PoiItem poI1, PoiItem poI2) {
            return (int) (poI1.getDistance() - poI2.getDistance());
        }
    }

    public PoiListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        distanceComparator = new DistanceComparator();
        filterText = null;
    }

    /**
     * allItems must be set first. A null filterText keeps every item; otherwise an item is kept
     * when its search text contains filterText.
     */
    public void applyFilter() {
        visibleItems = new ArrayList<PoiItem>();

        if (filterText != null) {
            for (PoiItem poiItem : allItems) {
                if (poiItem.getSearchText().contains(filterText)) {
                    visibleItems.add(poiItem);
                }
            }
        } else {
            visibleItems.addAll(allItems);
        }
    }

    /**
     * Does nothing when allItems or location is missing. Location.distanceBetween gives distances
     * in metres, and they are truncated to whole numbers, so 812.7 becomes 812.
     */
    public void sortByDistance() {
        if (allItems != null) {
            if (location != null) {
                // One result slot is reused for every item; distanceBetween writes the distance to
                // index 0.
                float distanceBetween[] = new float[1];

                // current location
                double latLocation = location.getLatitude();
                double lonLocation = location.getLongitude();

                final int size = allItems.size();

                for (int i = 0; i < size; ++i) {
                    PoiItem p = allItems.get(i);
                    // Poi location
                    LatLng c = p.getLatLng();

                    Location.distanceBetween(
                            latLocation,
                            lonLocation,
                            c.latitude, c.longitude,
                            distanceBetween
                    );

                    p.setDistance((long)distanceBetween[0]);
                }

                Collections.sort(allItems, distanceComparator);
            }
        }
    }

    @Override
    public int getCount() {
        return visibleItems != null ? visibleItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from each item's numeric id, not from its position.
        return visibleItems.get(position).getNumericId();
    }

    public class PoiViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView address;
        public final TextView distance;

        public PoiViewHolder(
            ImageView icon,
            TextView name,
            TextView address,
            TextView distance)
        {
            super();
            this.icon = icon;
            this.name = name;
            this.address = address;
            this.distance = distance;
        }
    }

    @Override
    public View getView(
            int position,
            View convertView,
            ViewGroup parent
    ) {
        PoiViewHolder holder;

        // Only a fresh row inflates its layout and looks up its views; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.finder_poi_listitem,
                    parent, false
            );

            holder = new PoiViewHolder(
                    (ImageView) convertView.findViewById(R.id.finder_poi_icon),
                    (TextView) convertView.findViewById(R.id.finder_poi_name),
                    (TextView) convertView.findViewById(R.id.finder_poi_address),
                    (TextView) convertView.findViewById(R.id.finder_poi_distance)
            );

            convertView.setTag(holder);
        } else {
            holder = (PoiViewHolder) convertView.getTag();
        }

        // update content
        PoiItem poiItem = visibleItems.get(position);
        PoiItem.PoiType t = poiItem.getPoIType();

        String distanceText = "-";

        // A distance of -1 marks an unknown distance, and a dash is shown instead.
        if (poiItem.getDistance() != -1) {
            distanceText = JsonUtil.formatDistance(poiItem.getDistance());
        }

        // ATM rows show a fixed headline and an address of street and number, a comma, then
        // postcode and city. Branch rows show the branch name and its address, zip and city. Items
        // of any other type set no views.
        if (t == PoiItem.PoiType.ATM) {
            Atm atm = (Atm) poiItem;

            holder.icon.setImageResource(R.drawable.icon_bankomat);
            holder.name.setText(R.string.finder_atm_headline);
            holder.address.setText(String.format(
                    "%s %s, %s %s",
                    atm.getStreet(),
                    atm.getNumber(),
                    atm.getPostcode(),
                    atm.getCity()
            ));
            holder.distance.setText(distanceText);
        } else if (t == PoiItem.PoiType.BRANCH) {
            Branch b = (Branch) poiItem;

            holder.icon.setImageResource(R.drawable.icon_filiale);
            holder.name.setText(b.getName());
            holder.address.setText(String.format(
                    "%s, %s %s",
                    b.getAddress(),
                    b.getZip(),
                    b.getCity()
            ));
            holder.distance.setText(distanceText);
        }

        return convertView;
    }
}
