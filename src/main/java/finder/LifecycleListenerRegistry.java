package finder;

/**
 * The activity that loads the ATMs and branches: a listener registered while its screen is resumed
 * gets them, and gets them again after each reload.
 */
public interface LifecycleListenerRegistry {

    /**
     * A listener gets loads only while registered, so register it when the screen resumes and
     * unregister it when it pauses.
     */
    void registerListener(AtmBranchListener listener);

    void unregisterListener(AtmBranchListener listener);
}
