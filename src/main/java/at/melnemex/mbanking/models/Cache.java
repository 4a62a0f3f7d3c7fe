/*
 * Records, for each response type, when data was cached and how long it stays valid. The response
 * type is the primary key, so each type has at most one row.
 */
package at.melnemex.mbanking.models;

import at.melnemex.mbanking.entitymanager.Message;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "cache")
public class Cache {

    /**
     * Three minutes in milliseconds: 3 * 60 * 1000 = 180000.
     */
    public static final long CONVERTER_EXCHANGE_RATE_EXPIRATION = 3L * 60L * 1000L;

    public static final int EXPIRATION_NEVER = -1;

    /**
     * unique DB entry by {@link Message.ResponseType}
     */
    @DatabaseField(id = true, index = true)
    public Message.ResponseType type;

    /**
     * This value is compared against Date.getTime(), so it must be in epoch milliseconds; maxAge
     * is in milliseconds as well.
     */
    @DatabaseField
    public long ts;

    @DatabaseField
    public long maxAge;

    public Cache() {
    }

    public Cache(Message.ResponseType type, long ts, long maxAge) {
        this.type = type;
        this.ts = ts;
        this.maxAge = maxAge;
    }

    public long getTimestamp() {
        return ts;
    }

    public Message.ResponseType getType() {
        return type;
    }

    /**
     * An entry with maxAge EXPIRATION_NEVER is never stale; any other entry is stale once maxAge
     * plus the grace has passed.
     */
    public boolean isStale(long grace) {
        Date now = new Date();
        if (this.maxAge == EXPIRATION_NEVER) return false;
        return this.ts + grace + this.maxAge < now.getTime();
    }

    public boolean isStale() {
        Date now = new Date();
        if (this.maxAge == EXPIRATION_NEVER) return false;
        // With ts 1000 and maxAge 180000, the entry turns stale once the clock passes 181000;
        // isStale(60000) moves that point to 241000.
        return this.ts + maxAge < now.getTime();
    }

}
