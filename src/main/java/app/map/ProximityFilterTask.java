/*
 * ProximityFilterTask filters candidate map nodes on an AsyncTask background thread, keeping only
 * those that lie at least radius metres from every excluded node. Candidates keep their input
 * order in the result.
 */
package app.map;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import cluster.Node;
import app.lzma.JsonUtil;

public abstract class ProximityFilterTask extends AsyncTask<Void, Void, List<Node>> {

    public final List<Node> excluded;
    public final List<Node> candidates;
    public final double radius;

    public ProximityFilterTask(List<Node> excluded, List<Node> candidates, double radius) {
        this.excluded = excluded;
        this.candidates = candidates;
        this.radius = radius;
    }

    @Override
    public List<Node> doInBackground(Void... voids) {
        // Locals hold the fields for the loop, which compares every candidate with every excluded
        // node, costing candidates times excluded distance checks.
        List<Node> excluded = this.excluded;
        List<Node> candidates = this.candidates;
        double radius = this.radius;

        List<Node> accepted = new ArrayList<>();

        for (Node candidate : candidates) {
            double lat2 = candidate.getNodeLatitude();
            double lon2 = candidate.getNodeLongitude();

            // With an empty excluded list no check runs and every candidate is accepted.
            boolean exclude = false;
            for (Node otherPoi : excluded) {
                double lat1 = otherPoi.getNodeLatitude();
                double lon1 = otherPoi.getNodeLongitude();

                double distance = JsonUtil.distanceInMeters(lat2, lon2, lat1, lon1);
                // The test is strict, so with a radius of 50 a node 30 m away is dropped but one
                // exactly 50 m away is kept; the first close match ends the inner loop.
                if (distance < radius) {
                    exclude = true;
                    break;
                }
            }

            if (!exclude) {
                accepted.add(candidate);
            }
        }

        return accepted;
    }
}
