/*
 * Mutable ad record whose public fields getAdArticle copies one-to-one into an AdArticle model.
 * The getters and setters only read or assign these fields. The sticky flag is read through
 * isSticky() and written through setSticky.
 */
package at.melnemex.mbanking.service.serviceentity;

import at.melnemex.mbanking.models.AdArticle;

public class ServiceAd
{
    /**
     * A primitive long, so it defaults to 0 and is never null.
     */
    public long id;
    public String headline;
    public String imageUrl;
    public String body;
    public String contactEmail;
    public String country;
    public boolean isSticky;

    public ServiceAd(long id, String headline, String imageUrl, String body, String contactEmail, String country, boolean isSticky)
    {
        this.id = id;
        this.headline = headline;
        this.imageUrl = imageUrl;
        this.body = body;
        this.contactEmail = contactEmail;
        this.country = country;
        this.isSticky = isSticky;
    }

    public AdArticle getAdArticle()
    {
        // Builds a fresh AdArticle on each call from the current field values, so reassigning a
        // field afterwards does not change an article already returned. The argument order must
        // match the AdArticle constructor.
        return new AdArticle(id, headline, imageUrl, body, contactEmail, country, isSticky);
    }

    public String getBody()
    {
        return body;
    }

    public String getContactEmail()
    {
        return contactEmail;
    }

    public String getCountry()
    {
        return country;
    }

    public String getHeadline()
    {
        return headline;
    }

    public long getId()
    {
        return id;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public boolean isSticky()
    {
        return isSticky;
    }

    public void setBody(String body)
    {
        this.body = body;
    }

    public void setContactEmail(String contactEmail)
    {
        this.contactEmail = contactEmail;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public void setHeadline(String headline)
    {
        this.headline = headline;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    /**
     * The parameter is named sticky, so the field is assigned without needing this.
     */
    public void setSticky(boolean sticky)
    {
        isSticky = sticky;
    }
}
