/*
 * BranchMarkerProvider builds map marker options for clusters of bank branches. The constructor
 * loads the adviser label and prepares all count icons from the branch drawable.
 * createMarkerOptions chooses an icon from the cluster size and, for a cluster holding one branch,
 * fetches that branch's full record from the cache repository to write a title and an address
 * snippet.
 */
package app.map;

import android.content.res.Resources;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.Branch;

import com.google.android.gms.maps.model.MarkerOptions;

import cluster.Cluster;
import cluster.ClusterMarkerGenerator;

import app.cache.CacheRepository;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class BranchMarkerProvider implements ClusterMarkerGenerator {

    /**
     * Maps a clustered branch's uid to its full record with name and address.
     */
    public final CacheRepository branchSource;
    /**
     * The label is loaded once from string resources and put in front of every single-branch
     * title.
     */
    public final String adviserLabel;
    /**
     * The plain branch drawable serves one branch and any size no bucket covers.
     */
    public final BitmapDescriptor singleIcon;
    public final BitmapDescriptor icon1000Plus;
    public final BitmapDescriptor icon500Plus;
    public final BitmapDescriptor icon100Plus;
    public final BitmapDescriptor icon50Plus;
    public final BitmapDescriptor icon20Plus;
    public final BitmapDescriptor icon10Plus;
    public final BitmapDescriptor icon9;
    public final BitmapDescriptor icon8;
    public final BitmapDescriptor icon7;
    public final BitmapDescriptor icon6;
    public final BitmapDescriptor icon5;
    public final BitmapDescriptor icon4;
    public final BitmapDescriptor icon3;
    public final BitmapDescriptor icon2;

    public BranchMarkerProvider(Resources resources, CacheRepository branchSource) {
        this.adviserLabel = resources.getString(R.string.adviser_branch);
        this.singleIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_filiale_marker);

        // Every count icon comes from this one factory, so each shares the branch drawable, circle
        // and text styling and is drawn only once.
        MarkerIconFactory iconFactory = new MarkerIconFactory(resources, R.drawable.icon_filiale_marker);
        this.icon1000Plus = iconFactory.createLabelIcon("1000+");
        this.icon500Plus = iconFactory.createLabelIcon("500+");
        this.icon100Plus = iconFactory.createLabelIcon("100+");
        this.icon50Plus = iconFactory.createLabelIcon("50+");
        this.icon20Plus = iconFactory.createLabelIcon("20+");
        this.icon10Plus = iconFactory.createLabelIcon("10+");
        this.icon9 = iconFactory.createLabelIcon("9");
        this.icon8 = iconFactory.createLabelIcon("8");
        this.icon7 = iconFactory.createLabelIcon("7");
        this.icon6 = iconFactory.createLabelIcon("6");
        this.icon5 = iconFactory.createLabelIcon("5");
        this.icon4 = iconFactory.createLabelIcon("4");
        this.icon3 = iconFactory.createLabelIcon("3");
        this.icon2 = iconFactory.createLabelIcon("2");

        this.branchSource = branchSource;
    }

    @Override
    public MarkerOptions createMarkerOptions(Cluster cluster) {
        MarkerOptions options = new MarkerOptions();
        BitmapDescriptor icon = singleIcon;
        // Counts from 10 up fall into the largest bucket they reach, so 150 shows "100+" and 12
        // shows "10+"; counts from 2 to 9 get exact icons, and 1 or less keeps singleIcon.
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

        // Text is added only for a lone branch; a cluster marker shows just the count icon.
        if (cluster.size() == 1) {
            // The root must be a Branch.MapBranch; the cache must return a record for its uid or
            // the getters below throw.
            Branch.MapBranch branch = (Branch.MapBranch) cluster.root;
            Branch branchext = branchSource.getBranch(branch.getUid());
            // The title is the adviser label, a space and the branch name.
            options.title(String.format("%s %s", adviserLabel, branchext.getName()));
            // The snippet reads address, comma, then zip and city, in the pattern "street, zip
            // city".
            options.snippet(String.format("%s, %s %s", branchext.getAddress(), branchext.getZip(), branchext.getCity()));
        }

        return options;
    }
}
