/*
 * Groups a card's limits as BCCard.getLimit returns them: period amounts, a velocity part and a
 * per-transaction int perTx, all fixed at construction.
 */
package at.privatra.sdk.token;

public class BCLimit {

    private final BCLimitValue value;
    private final BCLimitVelocity velocity;
    private final int perTx;

    public BCLimit(BCLimitValue value, BCLimitVelocity velocity, int perTx) {
        this.value = value;
        this.velocity = velocity;
        this.perTx = perTx;
    }

    public BCLimitValue getValue() { return value; }

    public BCLimitVelocity getVelocity() { return velocity; }

    public int getPerTx() { return perTx; }
}
