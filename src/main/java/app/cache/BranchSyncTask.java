/*
 * Replaces the cached branch directory with the service's branches. Four tables are emptied, then
 * each branch is inserted, followed by its employees, opening hours and facilities, each linked
 * back to that branch before it is stored. Once all branches are written, the service's
 * last-modified value is saved as the branch cache entry with -1 as the expiration argument.
 * Insert failures propagate out of call(), while a failure to clear is only printed.
 */
package app.cache;

import at.melnemex.mbanking.entitymanager.Message;
import at.melnemex.mbanking.models.Branch;
import at.melnemex.mbanking.models.Employee;
import at.melnemex.mbanking.models.Facility;
import at.melnemex.mbanking.models.OpeningHour;
import at.melnemex.mbanking.service.serviceentity.ServiceSyncBranch;

import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public class BranchSyncTask implements Callable {
    public final CacheRepository cacheRepository;
    public final ServiceSyncBranch branchSyncService;

    public BranchSyncTask(CacheRepository cacheRepository, ServiceSyncBranch branchSyncService) {
        this.cacheRepository = cacheRepository;
        this.branchSyncService = branchSyncService;
    }

    @Override
    public Object call() throws Exception {
        // clear table
        DatabaseHelper helper = cacheRepository.database;
        try {
            // Child tables are cleared before Branch, the reverse of the insert order below;
            // because all four share one try, a failure on one table skips clearing the ones after
            // it.
            TableUtils.clearTable(helper.getConnectionSource(), OpeningHour.class);
            TableUtils.clearTable(helper.getConnectionSource(), Employee.class);
            TableUtils.clearTable(helper.getConnectionSource(), Facility.class);
            TableUtils.clearTable(helper.getConnectionSource(), Branch.class);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        // insert data
        for (final Branch branch : branchSyncService.getBranches()) {
            // The branch row is created before its children so each child can refer to it.
            cacheRepository.database.getBranchDao().create(branch);

            for (Employee employee : branch.getEmployees()) {
                employee.setBranch(branch);
                DatabaseHelper database = cacheRepository.database;
                // The helper has no getters for the employee, opening hour and facility DAOs; each
                // is looked up on first use and kept on the shared helper, so later rows and later
                // syncs reuse it.
                if (database.employeeDao == null) {
                    try {
                        database.employeeDao = database.getDao(Employee.class);
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                    }
                }
                database.employeeDao.create(employee);
            }

            for (OpeningHour openingHour : branch.getOpeningHours()) {
                openingHour.setBranch(branch);
                DatabaseHelper database = cacheRepository.database;
                if (database.openingHourDao == null) {
                    try {
                        database.openingHourDao = database.getDao(OpeningHour.class);
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                    }
                }
                database.openingHourDao.create(openingHour);
            }

            for (Facility facility : branch.getFacilities()) {
                facility.setBranch(branch);
                DatabaseHelper database = cacheRepository.database;
                if (database.facilityDao == null) {
                    try {
                        database.facilityDao = database.getDao(Facility.class);
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                    }
                }
                database.facilityDao.create(facility);
            }
        }

        cacheRepository.saveCache(Message.ResponseType.BRANCH, branchSyncService.getLastModified(), -1);

        return null;
    }
}
