/*
 * Holds one name/value header line of a PEM block, with equality and hashing that treat null
 * fields consistently.
 */
package at.privatra.sdk.token.libraries.org.spongycastle.util.io.pem;

public class Lib__PemHeader
{
    public String name;
    public String value;

    public Lib__PemHeader(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof Lib__PemHeader))
        {
            return false;
        }
        else
        {
            Lib__PemHeader other = (Lib__PemHeader)obj;
            // Fields match when they are the same reference (which covers both being null) or both
            // are non-null and equal by String.equals; a null field never equals a non-null one.
            return other == this || !(this.name != other.name && (this.name == null || other.name == null || !this.name.equals(other.name))) && !(this.value != other.value && (this.value == null || other.value == null || !this.value.equals(other.value)));
        }
    }

    public String getName()
    {
        return this.name;
    }

    public String getValue()
    {
        return this.value;
    }

    public int hashCode()
    {
        // A null field contributes 1 instead of a string hash.
        byte nullHash = 1;
        int nameHash;
        if (this.name == null)
        {
            nameHash = nullHash;
        }
        else
        {
            nameHash = this.name.hashCode();
        }

        int valueHash;
        if (this.value == null)
        {
            valueHash = nullHash;
        }
        else
        {
            valueHash = this.value.hashCode();
        }

        // Example: with both fields null the hash is 1 * 31 + 1 = 32; objects that are equal give
        // the same hash because each field is hashed the same way.
        return valueHash * 31 + nameHash;
    }
}
