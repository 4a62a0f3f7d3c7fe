/*
 * Wraps a single Context, fixed at construction and exposed as a final field.
 */
package app.core2;

import android.content.Context;

public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
