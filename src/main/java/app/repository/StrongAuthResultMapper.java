/*
 * A stateless singleton RxJava Function that passes each StrongAuthenticationResult to
 * BankingDataRepository.checkResult and then returns the same object unchanged. Any exception from
 * checkResult propagates out of apply.
 */
package app.repository;

import at.melnemex.mbanking.models.StrongAuthenticationResult;

import io.reactivex.functions.Function;

public final class StrongAuthResultMapper implements Function<StrongAuthenticationResult, StrongAuthenticationResult> {

    public static final StrongAuthResultMapper INSTANCE = new StrongAuthResultMapper();

    private StrongAuthResultMapper() {}

    @Override
    public final StrongAuthenticationResult apply(StrongAuthenticationResult result) throws Exception {
        BankingDataRepository.checkResult(result);
        return result;

    }
}
