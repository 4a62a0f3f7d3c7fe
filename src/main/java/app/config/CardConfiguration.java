package app.config;

/**
 * How one brand of electronic cash card is drawn: the card art and ten numbers that the card view
 * reads in the order the flavour's application class passes them (BksApp.cardConfigurations, keyed
 * by card type, "DEFAULT" as the fallback).
 */
public class CardConfiguration {

    public final int background;
    public final int[] values;

    /**
     * Neither the count nor the order of values is checked here, yet the card view depends on
     * both.
     */
    public CardConfiguration(int background, int... values) {
        this.background = background;
        this.values = values;
    }
}
