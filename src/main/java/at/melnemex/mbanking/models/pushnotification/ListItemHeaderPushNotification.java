/*
 * Push-notification setting entry that also carries a title and an icon source string, exposed
 * through getters and setters over the public fields.
 */
package at.melnemex.mbanking.models.pushnotification;

public class ListItemHeaderPushNotification extends AbstractPushNotificationSetting
{
    public String iconSrc;
    public String title;

    public String getIconSrc()
    {
        return iconSrc;
    }

    public String getTitle()
    {
        return title;
    }

    public void setIconSrc(String iconSrc)
    {
        this.iconSrc = iconSrc;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
