package app.repository;

import at.melnemex.mbanking.models.StrongAuthenticationResult;

import functions.ResultFunction;

/**
 * Stateless, so the single shared instance is enough.
 */
public final class StrongAuthResultMapper implements ResultFunction {

    public static final StrongAuthResultMapper INSTANCE = new StrongAuthResultMapper();

    private StrongAuthResultMapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        StrongAuthenticationResult result = (StrongAuthenticationResult) obj;
        // Throws if the result reports a failure, so only successful results are passed on.
        BankingServiceImpl.checkResult(result);
        return result;

    }
}
