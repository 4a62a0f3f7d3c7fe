/*
 * Holds an Android Context and an optional supplier of ExperimentConfig overrides as a value
 * object. Equality, hashing and the text form are built from exactly these two fields, with a null
 * supplier treated as a value of its own.
 */
package app.analytics;

import android.content.Context;

import javax.annotation.Nullable;

/**
 * Flag context details.
 */
public final class FlagsContext extends FlagsContextBase {
    public final Context context;
    /**
     * May be null; equals, hashCode and toString each handle that case.
     */
    public final Supplier<Optional<ExperimentConfig>> hermeticFileOverrides;

    /**
     * Public constructor for FlagsContext.
     */
    public FlagsContext(final Context context, @Nullable final Supplier<Optional<ExperimentConfig>> hermeticFileOverrides)
    {
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FlagsContextBase) {
            final FlagsContextBase flagsContextBase = (FlagsContextBase)o;
            // Contexts are compared with equals, then the supplier check treats two nulls as equal
            // and a null against a non-null as unequal.
            if (this.context.equals(((FlagsContext)flagsContextBase).context)) {
                final Supplier<Optional<ExperimentConfig>> hermeticFileOverrides = this.hermeticFileOverrides;
                if (hermeticFileOverrides == null) {
                    if (((FlagsContext)flagsContextBase).hermeticFileOverrides == null) {
                        return true;
                    }
                }
                else if (hermeticFileOverrides.equals(((FlagsContext)flagsContextBase).hermeticFileOverrides)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The result is ((context hash ^ 0xF4243) * 1000003) ^ supplier hash, with 0 for a null
        // supplier, so objects equal under equals get equal hashes.
        final int n = (this.context.hashCode() ^ 0xF4243) * 1000003;
        final Supplier<Optional<ExperimentConfig>> hermeticFileOverrides = this.hermeticFileOverrides;
        int hashCode;
        if (hermeticFileOverrides == null) {
            hashCode = 0;
        }
        else {
            hashCode = hermeticFileOverrides.hashCode();
        }
        return n ^ hashCode;
    }

    @Override
    public final String toString() {
        final String value = String.valueOf(this.context);
        final String value2 = String.valueOf(this.hermeticFileOverrides);
        final int length = value.length();
        final int length2 = value2.length();
        // 46 is the length of the fixed text: 21 for FlagsContext{context=, 24 for the
        // hermeticFileOverrides label and 1 for the closing brace.
        final StringBuilder sb = new StringBuilder(length + 46 + length2);
        sb.append("FlagsContext{context=");
        sb.append(value);
        sb.append(", hermeticFileOverrides=");
        sb.append(value2);
        sb.append("}");
        return sb.toString();
    }
}
