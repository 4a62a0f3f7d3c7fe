/*
 * Converts backend account records into app account models, one target per source in source order.
 * Both methods wrap the balance, the available amount and an optional limit as Amount in the
 * account's currency. They translate the display type code through a lookup and map nullable
 * Boolean flags to primitives, with null as false. The electronic cash path also copies card and
 * geo control fields. The plain path copies category colour, sort index and instant payment
 * fields, and fills in a missing instant payment upper limit.
 */
package app.mapping;

import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.BasicAccount;
import at.melnemex.mbanking.models.GeoControlStatus;
import at.melnemex.mbanking.services.backend.model.Account;
import at.melnemex.mbanking.services.backend.model.ElectronicCashAccount;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

public class AccountMapperImpl implements AccountMapper {

    @Override
    public List<at.melnemex.mbanking.models.ElectronicCashAccount> toElectronicCashAccounts(List<ElectronicCashAccount> source) {
        List<at.melnemex.mbanking.models.ElectronicCashAccount> targets = new ArrayList<>();

        for (ElectronicCashAccount source1 : source) {
            at.melnemex.mbanking.models.ElectronicCashAccount target = new at.melnemex.mbanking.models.ElectronicCashAccount();

            Amount balance = new Amount(source1.getBalance(), source1.getCurrency());
            Amount availableAmount = new Amount(source1.getAmountAvailable(), source1.getCurrency());
            // The limit stays null when the backend sends none, while balance and available amount
            // are wrapped unconditionally.
            Amount limit = null;

            if (source1.getLimit() != null)
                limit = new Amount(source1.getLimit(), source1.getCurrency());

            target.setCategory(source1.getCategory());
            target.setCategoryName(source1.getCategoryName());
            target.setDisplayType(AAccount.DisplayType.getByCode(source1.getDisplayType()));
            target.setProductName(source1.getProductName());
            target.setAccountName(source1.getAccountName());
            target.setAccountOwner(source1.getAccountOwner());
            target.setCreditCardSettlementAccount(source1.getCreditCardSettlementAccount());
            target.setCreditCardLastBillingDate(source1.getCreditCardLastBillingDate());
            target.setNumber(source1.getNumber());
            // Here the IBAN becomes the account identifier, whereas toAccounts copies the backend
            // account identifier instead.
            target.setAccountIdentifier(source1.getIban());
            target.setBankIdentifier(source1.getBankIdentifier());
            target.setBalance(balance);
            target.setAmountAvailable(availableAmount);
            target.setLimit(limit);
            // The nullable flags pass through BooleanUtils.toBoolean (null is false) before they are stored on the target.
            target.setDetails(BooleanUtils.toBoolean(source1.getDetails()));
            target.setSettlementRecipient(BooleanUtils.toBoolean(source1.getSettlementRecipient()));
            target.setSettlementCreditor(BooleanUtils.toBoolean(source1.getSettlementCreditor()));
            target.setDefaulAccount(BooleanUtils.toBoolean(source1.getIsDefaultAccount()));
            target.setTransferable(BooleanUtils.toBoolean(source1.getTransferable()));
            target.setUnavailable(BooleanUtils.toBoolean(source1.getUnavailable()));
            target.setCountry(source1.getCountry());
            target.setHidden(BooleanUtils.toBoolean(source1.getHidden()));
            target.setElectronicCashAccount(false);
            // The next booking date is read as epoch milliseconds by java.util.Date.
            target.setNextBookingDate(new Date(source1.getNextBookingDate()));
            target.setCardType(source1.getCardType());
            target.setCardIndex(source1.getCardIndex());
            target.setExpiresYear(source1.getExpiresYear());
            target.setExpiresMonth(source1.getExpiresMonth());
            target.setAccountStatus(source1.getAccountStatus());
            target.setCardOwner(source1.getCardOwner());

            // These card and geo control availability values are copied as they are, without the
            // BooleanUtils null handling used for the flags above.
            target.setGeoControlAvailable(source1.getGeoControlAvailable());
            target.setPinOrderAvailable(source1.getPinOrderAvailable());
            target.setBlockCardAvailable(source1.getBlockCardAvailable());
            // The backend status code is turned into a GeoControlStatus through findByStatusCode.
            target.setGeoControlStatus(GeoControlStatus.findByStatusCode(source1.getGeoControlStatus()));
            target.setGeoControlFrom(source1.getGeoControlFrom());
            target.setGeoControlTo(source1.getGeoControlTo());
            target.setNextGeoControlDate(source1.getNextGeoControlDate());
            target.setLastGeoControlDate(source1.getLastGeoControlDate());

            target.setLimitElectronicCashAvailable(source1.getLimitElectronicCashAvailable());

            targets.add(target);
        }

        return targets;
    }

    @Override
    public List<AAccount> toAccounts(List<Account> source) {
        List<AAccount> targets = new ArrayList<>();
        for (Account source1 : source) {
            Amount balance = new Amount(source1.getBalance(), source1.getCurrency());
            Amount availableAmount = new Amount(source1.getAmountAvailable(), source1.getCurrency());
            Amount limit = null;

            if (source1.getLimit() != null)
                limit = new Amount(source1.getLimit(), source1.getCurrency());

            AAccount target = new BasicAccount();
            target.setCategoryColor(source1.getCategoryColor());
            target.setCategory(source1.getCategory());
            target.setCategorySortIndex(source1.getCategorySortIndex());
            target.setCategoryName(source1.getCategoryName());
            target.setDisplayType(AAccount.DisplayType.getByCode(source1.getDisplayType()));
            target.setProductName(source1.getProductName());
            target.setAccountName(source1.getAccountName());
            target.setAccountOwner(source1.getAccountOwner());
            target.setCreditCardSettlementAccount(source1.getCreditCardSettlementAccount());
            target.setCreditCardLastBillingDate(source1.getCreditCardLastBillingDate());
            target.setNumber(source1.getNumber());
            target.setAccountIdentifier(source1.getAccountIdentifier());
            target.setBankIdentifier(source1.getBankIdentifier());
            target.setBalance(balance);
            target.setAmountAvailable(availableAmount);
            target.setLimit(limit);
            target.setDetails(BooleanUtils.toBoolean(source1.getDetails()));
            target.setSettlementRecipient(BooleanUtils.toBoolean(source1.getSettlementRecipient()));
            target.setSettlementCreditor(BooleanUtils.toBoolean(source1.getSettlementCreditor()));
            target.setDefaulAccount(BooleanUtils.toBoolean(source1.getIsDefaultAccount()));
            target.setTransferable(BooleanUtils.toBoolean(source1.getTransferable()));
            target.setUnavailable(BooleanUtils.toBoolean(source1.getUnavailable()));
            target.setCountry(source1.getCountry());
            target.setHidden(BooleanUtils.toBoolean(source1.getHidden()));
            target.setElectronicCashAccount(false);
            target.setNextBookingDate(new Date(source1.getNextBookingDate()));
            target.setInstantPaymentNationalAvailable(source1.isInstantPaymentNationalAvailable());
            target.setInstantPaymentSepaAvailable(source1.isInstantPaymentSepaAvailable());
            // When the backend gives no instant payment upper limit, Long.MAX_VALUE in the
            // account's currency is used, so the target always carries a non-null upper limit.
            if (source1.getInstantPaymentUpperLimit() != null)
                target.setInstantPaymentUpperLimit(new Amount(source1.getInstantPaymentUpperLimit(), source1.getCurrency()));
            else
                target.setInstantPaymentUpperLimit(new Amount(Long.MAX_VALUE, source1.getCurrency()));
            target.setAdditionalInstantPaymentFee(source1.isAdditionalInstantPaymentFee());

            targets.add(target);
        }

        return targets;
    }
}
