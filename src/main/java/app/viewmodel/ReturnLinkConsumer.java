package app.viewmodel;

/**
 * Consumer that stores the received value as the target's return link; the value must be a String
 * or the cast throws.
 */
public final class ReturnLinkConsumer implements xa.e_2 {
    public final ContactDataViewModel target;

    @Override
    public final void accept(Object obj) {
        this.target.returnLink = (String) obj;
    }

    public ReturnLinkConsumer(ContactDataViewModel target) {
        this.target = target;
    }
}
