/*
 * Empty abstract base with no members; it serves only as a common type for subclasses.
 */
package at.melnemex.mbanking.models;

public abstract class AbstractTransactionResult {}
