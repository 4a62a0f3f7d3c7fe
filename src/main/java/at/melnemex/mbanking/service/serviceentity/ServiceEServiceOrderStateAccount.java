/*
 * Immutable account data for an e-service order: number, card index, name, owner and identifier.
 * The constructor sets them once and getters read them.
 */
package at.melnemex.mbanking.service.serviceentity;

public class ServiceEServiceOrderStateAccount
{
    final public String accountNumber;
    final public String cardIndex;
    final public String accountName;
    final public String accountOwner;
    /**
     * Same field names as cardIndex and accountIdentifier in ServiceEServiceOrderState. Nothing in
     * either class links the two records.
     */
    final public String accountIdentifier;

    /**
     * The argument order places cardIndex second, apart from accountIdentifier, so positional
     * callers must follow it exactly.
     */
    public ServiceEServiceOrderStateAccount(String accountNumber, String cardIndex, String accountName, String accountOwner, String accountIdentifier)
    {
        this.accountNumber = accountNumber;
        this.cardIndex = cardIndex;
        this.accountName = accountName;
        this.accountOwner = accountOwner;
        this.accountIdentifier = accountIdentifier;
    }

    public String getAccountIdentifier()
    {
        return accountIdentifier;
    }

    public String getAccountName()
    {
        return accountName;
    }

    public String getAccountNumber()
    {
        return accountNumber;
    }

    public String getAccountOwner()
    {
        return accountOwner;
    }

    public String getCardIndex()
    {
        return cardIndex;
    }
}
