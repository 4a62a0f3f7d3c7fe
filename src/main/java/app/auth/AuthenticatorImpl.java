package app.auth;

import app.clock.ClockSource;
import app.repository.BankingService;

import io.reactivex.Observable;

/**
 * The logout as an event source: each subscription runs the backend logout of the session
 * (BankingService.logout sends the LogoutRequest and resets the session when it is done).
 */
public class AuthenticatorImpl implements ClockSource {

    public final BankingService bankingService;

    public AuthenticatorImpl(BankingService bankingService) {
        this.bankingService = bankingService;
    }

    @Override
    public Observable<?> events() {
        // No share() or cache() is applied here, so two subscribers to these events trigger two
        // logout calls.
        return bankingService.logout();
    }
}
