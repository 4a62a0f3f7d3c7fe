/*
 * Describes one onboarding entry: an int icon, a title, headline and info text, main and secondary
 * button labels, an id and an optional action. Actions form a small hierarchy under the abstract
 * OnboardingAction, which holds a single action String. The subclasses add no state, so the kind
 * of action is carried only by the runtime class.
 */
package at.melnemex.mbanking.models;

public class OnboardingItem {

    /**
     * Primitive int that reads 0 until setIcon is called.
     */
    public int icon;
    public String title;
    public String headline;
    public String infoText;
    /**
     * Null until set; the item itself does not require an action.
     */
    public OnboardingAction action;
    public String mainButton;
    public String secondaryButton;
    public String id;


    public OnboardingAction getAction() {
        return action;
    }

    public String getHeadline() {
        return headline;
    }

    public int getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getInfoText() {
        return infoText;
    }

    public String getMainButton() {
        return mainButton;
    }

    public String getSecondaryButton() {
        return secondaryButton;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(OnboardingAction action) {
        this.action = action;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public void setMainButton(String mainButton) {
        this.mainButton = mainButton;
    }

    public void setSecondaryButton(String secondaryButton) {
        this.secondaryButton = secondaryButton;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Abstract super class for the action attached to an onboarding item
     */
    public static abstract class OnboardingAction {
        /**
         * Public and reassignable, even though the constructor sets it.
         */
        public String action;

        public OnboardingAction(String action) {
            this.action = action;
        }

        public String getAction() {
            return action;
        }
    }

    /**
     * An onboarding action that targets the app store
     */
    public static class AppStoreAction extends OnboardingAction {

        public AppStoreAction(String action) {
            super(action);
        }
    }

    /**
     * An OnboardingAction that holds an intent action
     */
    public static class IntentAction extends OnboardingAction {

        public IntentAction(String action) {
            super(action);
        }
    }

    /**
     * An IntentAction used for login forwarding
     */
    public static class IntentLoginForwardingAction extends IntentAction {

        /**
         * Because this is a subclass of IntentAction, an instanceof IntentAction test also matches
         * it, so code that tells the two apart must check this type first.
         */
        public IntentLoginForwardingAction(String action) {
            super(action);
        }
    }

}
