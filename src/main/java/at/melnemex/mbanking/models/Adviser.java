/*
 * Holds one adviser's contact details in public final fields and checks at construction that a
 * name is present. The phone list feeds two getters: one always takes the first entry, and the
 * other prefers the second entry when there is one.
 */
package at.melnemex.mbanking.models;

import java.util.List;

import app.validation.InvalidArgumentException;

public class Adviser {

    public final String name;
    public final String branchId;
    public final String eMail;
    public final List<String> telephone;
    public final String image;

    public Adviser(final String name, final List<String> telephone, final String eMail, final String __branchId, final String image) {
        this.name = name;
        this.telephone = telephone;
        this.eMail = eMail;
        this.branchId = __branchId;
        this.image = image;

    // Fields are assigned before this check. A null or whitespace-only name throws
    // InvalidArgumentException, while the other arguments may be null.
    if ((name == null) || name.trim().equals(""))
                throw new app.validation.InvalidArgumentException("Adviser has no name");


    }

    public String getBranchId() {
        return branchId;
    }

    public String getEMail() {
        return (eMail == null) ? "" : eMail;
    }

    /**
     * Example: ["+4311", "01 11"] gives "01 11", a one-entry list gives its only entry, and a null
     * or empty list gives "".
     */
    public String getHumanReadablePhoneNumber() {
        if ((telephone == null) || (telephone.size() == 0))
            return "";

        if (telephone.size() > 1)
            return telephone.get(1);

        return telephone.get(0);
    }

    public String getImage() {
        return image;
    }

    public String getMachineReadablePhoneNumber() {
        if ((telephone == null) || (telephone.size() == 0))
            return "";

        return telephone.get(0);
    }

    public String getName() {
        return name;
    }

    public List<String> getTelephone() {
        return telephone;
    }

}
