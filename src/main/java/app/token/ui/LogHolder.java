package app.token.ui;

/**
 * The object whose class names TokenViewModel's logger.
 */
final class LogHolder {
    /**
     * This single instance never changes; only its class is used, for the logger name.
     */
    static final LogHolder INSTANCE = new LogHolder();
}
