package app.map;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import cluster.ClusterNode;
import common.JsonUtil;

/**
 * Drops every candidate lying closer than radius to any excluded node.
 */
public abstract class ProximityFilterTask extends AsyncTask<Void, Void, List<ClusterNode>> {

    public final List<ClusterNode> excluded;
    public final List<ClusterNode> candidates;
    public final double radius;

    public ProximityFilterTask(List<ClusterNode> excluded, List<ClusterNode> candidates, double radius) {
        this.excluded = excluded;
        this.candidates = candidates;
        this.radius = radius;
    }

    @Override
    public List<ClusterNode> doInBackground(Void... voids) {
        // Copied into locals before the nested loops, which read them on each pass.
        List<ClusterNode> excluded = this.excluded;
        List<ClusterNode> candidates = this.candidates;
        double radius = this.radius;

        List<ClusterNode> accepted = new ArrayList<>();

        for (ClusterNode candidate : candidates) {
            double lat2 = candidate.getNodeLatitude();
            double lon2 = candidate.getNodeLongitude();

            boolean exclude = false;
            for (ClusterNode otherPoi : excluded) {
                double lat1 = otherPoi.getNodeLatitude();
                double lon1 = otherPoi.getNodeLongitude();

                double distance = JsonUtil.distanceBetween(lat2, lon2, lat1, lon1);
                // The test is strictly less than, so a candidate at exactly radius is kept.
                if (distance < radius) {
                    exclude = true;
                    break;
                }
            }

            // An empty excluded list keeps all candidates.
            if (!exclude) {
                accepted.add(candidate);
            }
        }

        return accepted;
    }
}
