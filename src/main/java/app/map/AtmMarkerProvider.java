/*
 * AtmMarkerProvider builds map marker options for clusters of ATMs. It prepares every count icon
 * once in the constructor; createMarkerOptions then picks an icon by cluster size. For a cluster
 * with exactly one member it fills in title and snippet from the full ATM record looked up in the
 * cache repository.
 */
package app.map;

import android.content.res.Resources;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.Atm;

import com.google.android.gms.maps.model.MarkerOptions;

import cluster.Cluster;
import cluster.ClusterMarkerGenerator;

import app.cache.CacheRepository;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class AtmMarkerProvider implements ClusterMarkerGenerator {

    /**
     * The cache repository resolves the uid of a single clustered ATM to its full record with
     * address fields.
     */
    public final CacheRepository atmSource;
    /**
     * The plain ATM drawable is used for one ATM and as the fallback for any size that no bucket
     * matches.
     */
    public final BitmapDescriptor singleIcon;
    public BitmapDescriptor icon1000Plus;
    public BitmapDescriptor icon500Plus;
    public BitmapDescriptor icon100Plus;
    public BitmapDescriptor icon50Plus;
    public BitmapDescriptor icon20Plus;
    public BitmapDescriptor icon10Plus;
    public BitmapDescriptor icon9;
    public BitmapDescriptor icon8;
    public BitmapDescriptor icon7;
    public BitmapDescriptor icon6;
    public BitmapDescriptor icon5;
    public BitmapDescriptor icon4;
    public BitmapDescriptor icon3;
    public BitmapDescriptor icon2;

    public AtmMarkerProvider(Resources resources, CacheRepository atmSource) {
        singleIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_bankomat_marker);

        // Each labelled icon is the ATM drawable with a white circle and the count text drawn on
        // top; building them all here avoids redrawing bitmaps for every marker.
        MarkerIconFactory iconFactory = new MarkerIconFactory(resources, R.drawable.icon_bankomat_marker);
        icon1000Plus = iconFactory.createLabelIcon("1000+");
        icon500Plus = iconFactory.createLabelIcon("500+");
        icon100Plus = iconFactory.createLabelIcon("100+");
        icon50Plus = iconFactory.createLabelIcon("50+");
        icon20Plus = iconFactory.createLabelIcon("20+");
        icon10Plus = iconFactory.createLabelIcon("10+");
        icon9 = iconFactory.createLabelIcon("9");
        icon8 = iconFactory.createLabelIcon("8");
        icon7 = iconFactory.createLabelIcon("7");
        icon6 = iconFactory.createLabelIcon("6");
        icon5 = iconFactory.createLabelIcon("5");
        icon4 = iconFactory.createLabelIcon("4");
        icon3 = iconFactory.createLabelIcon("3");
        icon2 = iconFactory.createLabelIcon("2");

        this.atmSource = atmSource;
    }

    @Override
    public MarkerOptions createMarkerOptions(Cluster cluster) {
        MarkerOptions options = new MarkerOptions();
        BitmapDescriptor icon = singleIcon;
        // From 10 upward sizes fall into open-ended buckets and from 2 to 9 each has its own icon:
        // 37 gives "20+", 999 gives "500+", 9 gives "9", while 1 or 0 keeps the plain icon.
        int count = cluster.size();
        if (count >= 1000)
            icon = icon1000Plus;
        else if (count >= 500)
            icon = icon500Plus;
        else if (count >= 100)
            icon = icon100Plus;
        else if (count >= 50)
            icon = icon50Plus;
        else if (count >= 20)
            icon = icon20Plus;
        else if (count >= 10)
            icon = icon10Plus;
        else if (count == 9)
            icon = icon9;
        else if (count == 8)
            icon = icon8;
        else if (count == 7)
            icon = icon7;
        else if (count == 6)
            icon = icon6;
        else if (count == 5)
            icon = icon5;
        else if (count == 4)
            icon = icon4;
        else if (count == 3)
            icon = icon3;
        else if (count == 2)
            icon = icon2;
        options.icon(icon);

        // Only a single-ATM marker gets text, since a larger cluster has no one address to show.
        if (cluster.size() == 1) {
            // The cluster root must be an Atm.MapAtm here; another type makes the cast throw.
            Atm.MapAtm atm = (Atm.MapAtm) cluster.root;
            // The cache is expected to hold a record for this uid, because a null result would
            // fail on the getters below.
            Atm atmext = atmSource.getAtm(atm.getUid());
            // The title reads street then house number and the snippet reads postcode then city,
            // each pair joined by one space.
            options.title(String.format("%s %s", atmext.getStreet(), atmext.getNumber()));
            options.snippet(String.format("%s %s", atmext.getPostcode(), atmext.getCity()));
        }

        return options;
    }
}
