/*
 * Plain data holder for a payment recipient: account number and IBAN, name, a combined address
 * plus three numbered address lines, bank code, bank name with two extra name lines, bank address
 * with three lines, BIC, account prefix, a uuid and a nullable lastModified Long. Every accessor
 * reads or assigns one public field with no checks. OrderRecipient$$Parcelable copies all nineteen
 * fields directly, so a new field needs matching read and write steps there.
 */
package at.melnemex.mbanking.models;

public class OrderRecipient {

    /**
     * Both the account number and the IBAN are kept; this class neither requires one of them nor
     * keeps them consistent.
     */
    public String recipientAccountNumber;
    public String recipientIBAN;
    /**
     * The combined address and the numbered lines are independent fields; none is derived from the
     * others here.
     */
    public String recipientAddress;
    public String recipientAddress1;
    public String recipientAddress2;
    public String recipientAddress3;
    /**
     * Kept as a String, so a code such as "01234" keeps its leading zero.
     */
    public String recipientBankCodeNumber;
    public String recipientBankName;
    public String recipientBankName1;
    public String recipientBankName2;
    public String recipientBankAddress;
    public String recipientBankAddress1;
    public String recipientBankAddress2;
    public String recipientBankAddress3;
    public String accountPrefix;
    public String recipientName;
    public String recipientBIC;
    /**
     * Stored as a free String; no UUID format is checked here.
     */
    public String uuid;
    /**
     * Boxed Long, so absence is null rather than 0; the parcel wrapper writes a -1 flag for null,
     * and 1 plus the value otherwise.
     */
    public Long lastModified;

    public String getAccountPrefix()
    {
        return accountPrefix;
    }

    /**
     * May return null; assigning the result to a primitive long unboxes it and throws
     * NullPointerException when unset.
     */
    public Long getLastModified()
    {
        return lastModified;
    }

    public String getRecipientAccountNumber()
    {
        return recipientAccountNumber;
    }

    public String getRecipientAddress()
    {
        return recipientAddress;
    }

    public String getRecipientAddress1()
    {
        return recipientAddress1;
    }

    public String getRecipientAddress2()
    {
        return recipientAddress2;
    }

    public String getRecipientAddress3()
    {
        return recipientAddress3;
    }

    public String getRecipientBIC()
    {
        return recipientBIC;
    }

    public String getRecipientBankAddress()
    {
        return recipientBankAddress;
    }

    public String getRecipientBankAddress1()
    {
        return recipientBankAddress1;
    }

    public String getRecipientBankAddress2()
    {
        return recipientBankAddress2;
    }

    public String getRecipientBankAddress3()
    {
        return recipientBankAddress3;
    }

    public String getRecipientBankCodeNumber()
    {
        return recipientBankCodeNumber;
    }

    public String getRecipientBankName()
    {
        return recipientBankName;
    }

    public String getRecipientBankName1()
    {
        return recipientBankName1;
    }

    public String getRecipientBankName2()
    {
        return recipientBankName2;
    }

    public String getRecipientIBAN()
    {
        return recipientIBAN;
    }

    public String getRecipientName()
    {
        return recipientName;
    }

    public String getUuid()
    {
        return uuid;
    }

    public void setAccountPrefix(String p_accountPrefix)
    {
        accountPrefix = p_accountPrefix;
    }

    /**
     * Accepts null, which clears the value.
     */
    public void setLastModified(Long p_lastModified)
    {
        lastModified = p_lastModified;
    }

    public void setRecipientAccountNumber(String p_recipientAccountNumber)
    {
        recipientAccountNumber = p_recipientAccountNumber;
    }

    public void setRecipientAddress(String p_recipientAddress)
    {
        recipientAddress = p_recipientAddress;
    }

    public void setRecipientAddress1(String p_recipientAddress1)
    {
        recipientAddress1 = p_recipientAddress1;
    }

    public void setRecipientAddress2(String p_recipientAddress2)
    {
        recipientAddress2 = p_recipientAddress2;
    }

    public void setRecipientAddress3(String p_recipientAddress3)
    {
        recipientAddress3 = p_recipientAddress3;
    }

    public void setRecipientBIC(String p_recipientBIC)
    {
        recipientBIC = p_recipientBIC;
    }

    public void setRecipientBankAddress(String p_recipientBankAddress)
    {
        recipientBankAddress = p_recipientBankAddress;
    }

    public void setRecipientBankAddress1(String p_recipientBankAddress1)
    {
        recipientBankAddress1 = p_recipientBankAddress1;
    }

    public void setRecipientBankAddress2(String p_recipientBankAddress2)
    {
        recipientBankAddress2 = p_recipientBankAddress2;
    }

    public void setRecipientBankAddress3(String p_recipientBankAddress3)
    {
        recipientBankAddress3 = p_recipientBankAddress3;
    }

    /**
     * Takes the code as given, with no trimming or format check.
     */
    public void setRecipientBankCodeNumber(String p_recipientBankCodeNumber)
    {
        recipientBankCodeNumber = p_recipientBankCodeNumber;
    }

    public void setRecipientBankName(String p_recipientBankName)
    {
        recipientBankName = p_recipientBankName;
    }

    public void setRecipientBankName1(String p_recipientBankName1)
    {
        recipientBankName1 = p_recipientBankName1;
    }

    public void setRecipientBankName2(String p_recipientBankName2)
    {
        recipientBankName2 = p_recipientBankName2;
    }

    /**
     * No IBAN format or checksum test happens here; the value is stored as passed.
     */
    public void setRecipientIBAN(String p_recipientIBAN)
    {
        recipientIBAN = p_recipientIBAN;
    }

    public void setRecipientName(String p_recipientName)
    {
        recipientName = p_recipientName;
    }

    /**
     * Any String, including null, replaces the current uuid.
     */
    public void setUuid(String p_uuid)
    {
        uuid = p_uuid;
    }
}
