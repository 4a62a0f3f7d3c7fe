package at.melnemex.mbanking.services.backend.model.responses;

/**
 * A document offered with the mobile card onboarding, by name and type.
 */
public class PrivaTraOnboardingDocument {

    public String name;
    public String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
