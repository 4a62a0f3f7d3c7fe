package at.melnemex.mbanking.models;

/**
 * A contract document of an electronic cash limit order, named and typed by the backend; checked
 * records whether the user has confirmed it and is null until set.
 */
public class ElectronicCashContractDocument {

    public String name;
    public String type;
    /**
     * Three states: null (not yet set), true or false. Unboxing a null value into a boolean throws
     * a NullPointerException.
     */
    public Boolean checked;

    public Boolean getChecked() {
        return checked;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
