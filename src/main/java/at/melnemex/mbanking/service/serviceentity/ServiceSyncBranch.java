/*
 * Carries a branch sync result: an array of ServiceBranch entries that getBranches turns into a
 * list of Branch models.
 */
package at.melnemex.mbanking.service.serviceentity;

import at.melnemex.mbanking.models.Branch;

import java.util.ArrayList;

public class ServiceSyncBranch extends ServiceSyncBase {

    public ServiceBranch[] branches;

    public ServiceSyncBranch() {

    }

    public ArrayList<Branch> getBranches() {
        ArrayList<Branch> retVal = new ArrayList<>();
        // branches must be non-null; unlike the ad result, a missing array is not turned into an
        // empty list.
        for (ServiceBranch serviceBranch : branches) {
            Branch branch = serviceBranch.getBranch();
            // Entries whose getBranch returns null are dropped. For example, three entries with
            // one null branch give a list of two.
            if (branch != null) retVal.add(branch);
        }
        return retVal;
    }

    public void setBranches(ServiceBranch[] branches) {
        this.branches = branches;
    }

    public ServiceSyncBranch(long lastModified, boolean wasModified, ServiceBranch[] branches) {
        super(lastModified, wasModified);
        this.branches = branches;
    }
}
