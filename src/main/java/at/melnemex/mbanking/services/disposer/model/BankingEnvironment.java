package at.melnemex.mbanking.services.disposer.model;

/**
 * The banking backend environments; BuildConfig keys their URLs by the upper-case names.
 */
public enum BankingEnvironment {
    /**
     * Renaming a constant changes its upper-case name and so the BuildConfig key it is matched
     * with.
     */
    Test,
    Integration,
    Production
}
