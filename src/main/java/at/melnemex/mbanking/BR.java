package at.melnemex.mbanking;

/**
 * The data-binding variable ids (what the data-binding compiler generates): the numbers the bindings
 * in app/databinding2 switch on in setVariable (10 and 11 are the two texts of SecurityAuthDeviceBindingImpl).
 */
public class BR {
    public static final int _all = 0;
    public static final int accountName = 1;
    public static final int accountNumber = 2;
    public static final int accountOwner = 3;
    public static final int amountBalance = 4;
    public static final int amountColor = 5;
    public static final int availableAmount = 6;
    public static final int fragment = 7;
    public static final int icon = 8;
    public static final int lineColor = 9;
    /**
     * The numbering jumps from 9 to 12. Changing any value breaks the bindings whose setVariable
     * switches on these ids.
     */
    public static final int showArrow = 12;
    public static final int showIcon = 13;
    public static final int viewModel = 14;
}
