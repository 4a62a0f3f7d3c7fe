/*
 * Static accessors read (FG methods) and replace (FS methods) eight public fields of an
 * AEServiceEdit directly: account identifier and number, authentication method name, card index,
 * execution date, order document URL, tan and transaction reference. Because they touch the
 * fields, a subclass that overrides a getter or setter is bypassed. Each method takes the target
 * instance as its first argument. A null instance fails with NullPointerException on the field
 * access.
 */
package at.melnemex.mbanking.models.eservice.sharedl;

import java.util.Date;

/**
 * Holds no state; every method works only on the instance it is given.
 */
public class AEServiceEdit$$PackageHelper {
    public static String accessAEServiceEdit$FG$accountIdentifier(AEServiceEdit instance) {
        return instance.accountIdentifier;
    }

    public static String accessAEServiceEdit$FG$accountNumber(AEServiceEdit instance) {
        return instance.accountNumber;
    }

    public static String accessAEServiceEdit$FG$authenticationMethodName(AEServiceEdit instance) {
        return instance.authenticationMethodName;
    }

    public static String accessAEServiceEdit$FG$cardIndex(AEServiceEdit instance) {
        return instance.cardIndex;
    }

    /**
     * Returns the stored Date object itself rather than a copy, so mutating it changes the
     * instance's execution date.
     */
    public static Date accessAEServiceEdit$FG$executionDate(AEServiceEdit instance) {
        return instance.executionDate;
    }

    public static String accessAEServiceEdit$FG$orderDocumentUrl(AEServiceEdit instance) {
        return instance.orderDocumentUrl;
    }

    public static String accessAEServiceEdit$FG$tan(AEServiceEdit instance) {
        return instance.tan;
    }

    public static String accessAEServiceEdit$FG$txReference(AEServiceEdit instance) {
        return instance.txReference;
    }

    /**
     * Stores the value as given, null included, with no checks; the other FS methods behave the
     * same way.
     */
    public static void accessAEServiceEdit$FS$accountIdentifier(AEServiceEdit instance, String value) {
        instance.accountIdentifier = value;
    }

    public static void accessAEServiceEdit$FS$accountNumber(AEServiceEdit instance, String value) {
        instance.accountNumber = value;
    }

    public static void accessAEServiceEdit$FS$authenticationMethodName(AEServiceEdit instance, String value) {
        instance.authenticationMethodName = value;
    }

    public static void accessAEServiceEdit$FS$cardIndex(AEServiceEdit instance, String value) {
        instance.cardIndex = value;
    }

    /**
     * Keeps a reference to the caller's Date, so later changes the caller makes to it show up in
     * the instance.
     */
    public static void accessAEServiceEdit$FS$executionDate(AEServiceEdit instance, Date value) {
        instance.executionDate = value;
    }

    public static void accessAEServiceEdit$FS$orderDocumentUrl(AEServiceEdit instance, String value) {
        instance.orderDocumentUrl = value;
    }

    public static void accessAEServiceEdit$FS$tan(AEServiceEdit instance, String value) {
        instance.tan = value;
    }

    public static void accessAEServiceEdit$FS$txReference(AEServiceEdit instance, String value) {
        instance.txReference = value;
    }
}
