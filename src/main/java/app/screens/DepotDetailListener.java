package app.screens;

import at.melnemex.mbanking.models.Security;

import app.adapters.PortfolioAdapter;

/**
 * Clicks in the depot list: the depot detail row and a security row.
 */
public interface DepotDetailListener extends PortfolioAdapter.PortfolioClickListener {

    /**
     * The detail row carries no data; the implementing screen supplies the depot.
     */
    void onDepotDetailClicked();

    void onSecurityClicked(Security security);
}
