package at.privatra.sdk.token;

/**
 * The menu of a card: the wallet's section and the card's section, either may be null.
 */
public class BCCardMenu {

    private final BCCardMenuSection walletSection;
    private final BCCardMenuSection cardSection;

    /**
     * A null section is stored as null and is not replaced by an empty one.
     */
    public BCCardMenu(BCCardMenuSection walletSection, BCCardMenuSection cardSection) {
        this.walletSection = walletSection;
        this.cardSection = cardSection;
    }

    public BCCardMenuSection getWalletSection() { return walletSection; }

    public BCCardMenuSection getCardSection() { return cardSection; }
}
