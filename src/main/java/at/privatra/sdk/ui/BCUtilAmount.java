/*
 * Declares a public class in the UI package that has no members.
 */
package at.privatra.sdk.ui;

public class BCUtilAmount {
}
