/*
 * Tabular ATM payload: a header row plus rows of strings, which getAtms turns into Atm models by
 * column position.
 */
package at.melnemex.mbanking.service.serviceentity;

import at.melnemex.mbanking.models.Atm;

import java.util.ArrayList;

public class ServiceAtmBundle
{
    public String[] header;
    public String[][] rows;

    public ServiceAtmBundle()
    {
    }

    /**
     * Reads columns 0 to 6 as bank code, branch code, city, street, geo reference, latitude and
     * longitude. The header is never consulted, so every row must use this order. A row shorter
     * than seven entries throws ArrayIndexOutOfBoundsException, and a non-numeric lat or lon
     * throws NumberFormatException, which aborts the whole list. Null rows throw
     * NullPointerException at rows.length.
     */
    public ArrayList<Atm> getAtms()
    {
        final ArrayList<Atm> result = new ArrayList<Atm>(rows.length);

        for (String[] atmEntry : rows)
        {
            final String bankCode = atmEntry[0];
            final String branchCode = atmEntry[1];
            final String city = atmEntry[2];
            final String street = atmEntry[3];
            final String geoRef = atmEntry[4];
            // Example: "48.2" parses to 48.2f. Float precision holds about seven significant
            // digits.
            final float lat = Float.parseFloat(atmEntry[5]);
            final float lon = Float.parseFloat(atmEntry[6]);

            Atm atm = new Atm(bankCode, branchCode, city, street, geoRef, lat, lon);
            result.add(atm);
        }

        return result;
    }

    public String[] getHeader()
    {
        return header;
    }

    public String[][] getRows()
    {
        return rows;
    }

    public void setHeader(String[] header)
    {
        this.header = header;
    }

    public void setRows(String[][] rows)
    {
        this.rows = rows;
    }

    public ServiceAtmBundle(String[] header, String[][] rows)
    {
        this.header = header;
        this.rows = rows;
    }
}
