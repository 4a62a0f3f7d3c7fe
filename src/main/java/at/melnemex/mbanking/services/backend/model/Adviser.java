/*
 * Describes one adviser: branch, image, name, e-mail and a list of telephone numbers.
 */
package at.melnemex.mbanking.services.backend.model;

import java.util.ArrayList;
import java.util.List;

public class Adviser {
    public String branchId;
    public String image;
    public String name;
    /**
     * Starts as an empty list, so getTelephone returns null only if something writes null to the
     * field. There is no setter, so callers change numbers through the returned list itself.
     */
    public List<String> telephone = new ArrayList<>();
    public String eMail;

    public String getBranchId() {
        return branchId;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public List<String> getTelephone() {
        return telephone;
    }

    public String geteMail() {
        return eMail;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

}
