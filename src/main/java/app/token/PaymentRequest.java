package app.token;

/**
 * An order the merchant asks the wallet to approve ("order" event): the code it is approved with,
 * the amount in minor units, the currency and its symbol, the merchant, and whether and which tips
 * are offered.
 */
public class PaymentRequest {

    public final String code;
    /**
     * The amount is in minor units: 1250 is 12.50 in a two-decimal currency.
     */
    public final int amount;
    public final String currency;
    public final String currencySymbol;
    public final String merchantName;
    public final boolean tip;
    /**
     * The array is kept as passed, not copied, so later changes to it show here.
     */
    public final int[] tipOptions;

    public PaymentRequest(String code, int amount, String currency, String currencySymbol, String merchantName, boolean tip, int[] tipOptions) {
        this.code = code;
        this.amount = amount;
        this.currency = currency;
        this.currencySymbol = currencySymbol;
        this.merchantName = merchantName;
        this.tip = tip;
        this.tipOptions = tipOptions;
    }
}
