/*
 * Holds four int limits, each set once and read back by its getter. The arguments come in the
 * order week, day, four days, ten days, so swapping two still compiles but mixes up the periods.
 */
package at.privatra.sdk.token;

/**
 * Spending limits per week, day, four days and ten days.
 */
public class BCLimitValue {

    private final int p1w;
    private final int p1d;
    private final int p4d;
    private final int p10d;

    public BCLimitValue(int p1w, int p1d, int p4d, int p10d) {
        this.p1w = p1w;
        this.p1d = p1d;
        this.p4d = p4d;
        this.p10d = p10d;
    }

    public int getP1w() { return p1w; }

    public int getP1d() { return p1d; }

    public int getP4d() { return p4d; }

    public int getP10d() { return p10d; }
}
