/*
 * Immutable app name, version and OS language, set once by the constructor.
 */
package at.melnemex.mbanking.service;

public class ContextInformation
{
    public final String appName;
    public final String appVersion;
    public final String osLanguage;
    /**
     * A field initializer, not a constructor argument, so every instance reports "Android".
     */
    public final String appPlatform = "Android";

    public ContextInformation(String name, String version, String lang)
    {
        appName = name;
        appVersion = version;
        osLanguage = lang;
    }
}
