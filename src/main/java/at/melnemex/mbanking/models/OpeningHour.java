package at.melnemex.mbanking.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite table: one opening period of a branch on a day, start and end as the service sends them.
 * A day with a midday break has two rows.
 */
@DatabaseTable
public class OpeningHour {

	@DatabaseField(generatedId = true)
	public long id;

	/**
	 * No auto-refresh: after a query only the branch's id is filled in, and its other fields stay
	 * empty until refreshed.
	 */
	@DatabaseField(foreign = true)
	public Branch branch;

	@DatabaseField
	public String day;

	@DatabaseField
	public String start;

	@DatabaseField
	public String end;

	/**
	 * No-argument constructor used by ORMLite.
	 */
	public OpeningHour() {
	}

	/**
	 * Leaves branch null. It has to be set with setBranch before the row is stored, or the foreign
	 * column stays empty.
	 */
	public OpeningHour(final String day, final String start, final String end) {
		this.day = day;
		this.start = start;
		this.end = end;
	}

	public Branch getBranch() {
		return branch;
	}

	public String getDay() {
		return day;
	}

	public String getEnd() {
		return end;
	}

	public String getStart() {
		return start;
	}

	public void setBranch(final Branch branch) {
		this.branch = branch;
	}
}
