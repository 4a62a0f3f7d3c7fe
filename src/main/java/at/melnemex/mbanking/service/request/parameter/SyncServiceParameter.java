/*
 * Immutable request parameter holding a single ifModifiedSince long value.
 */
package at.melnemex.mbanking.service.request.parameter;

public class SyncServiceParameter
{
    public final long ifModifiedSince;

    public SyncServiceParameter(long ifModifiedSince)
    {
        this.ifModifiedSince = ifModifiedSince;
    }
}
