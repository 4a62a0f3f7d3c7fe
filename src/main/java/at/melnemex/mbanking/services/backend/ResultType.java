/*
 * The three outcome kinds attached to each BackendErrorCode: NOERROR, CONTINUE and BREAK.
 */
package at.melnemex.mbanking.services.backend;

public enum ResultType
{
	NOERROR,
	CONTINUE,
	BREAK;
}
