/*
 * Stores an advertisement article both as a table row through ORMLite annotations and as a
 * Parcelable for passing between Android components. ORMLite builds rows through the no-argument
 * constructor, which starts every text field as an empty string. The seven-argument constructor
 * builds an article from given values, and the private Parcel constructor rebuilds one written by
 * writeToParcel.
 */
package at.melnemex.mbanking.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class AdArticle implements Parcelable {
    
    /**
     * The primary key is not generated, so each article needs its own id before it is stored; the
     * no-argument constructor leaves it at 0.
     */
    @DatabaseField(id=true)
    public long   id;
    
    @DatabaseField
    public String body;
    @DatabaseField
    public String contactEmail;
    @DatabaseField
    public String country;
    @DatabaseField
    public String headline;
    @DatabaseField
    public String imageUrl;
    @DatabaseField
    public boolean isSticky;
    
    public String getBody() { return body; }
    public String getContactEmail() { return contactEmail; }
    public String getCountry() { return country; }
    public String getHeadline() { return headline; }
    public long getId() { return id; }
    public String getImageUrl() { return imageUrl; }
    public boolean isSticky() { return isSticky; }
    
    public AdArticle() {
        this.headline = new String();
        this.imageUrl = new String();
        this.body = new String();
        this.contactEmail = new String();
        this.country = new String();
        this.isSticky = false;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor, and it differs from the seven-argument
        // constructor, where imageUrl comes before body. isSticky is written as 1 or 0.
        dest.writeLong(id);
        dest.writeString(headline);
        dest.writeString(body);
        dest.writeString(imageUrl);
        dest.writeString(contactEmail);
        dest.writeString(country);
        dest.writeByte((byte) (isSticky ? 1 : 0));
    }
    
    public static final Parcelable.Creator<AdArticle> CREATOR = new Parcelable.Creator<AdArticle>() {
        @Override
        public AdArticle createFromParcel(Parcel source) {
            return new AdArticle(source);
        }
        
        @Override
        public AdArticle[] newArray(int size) {
            throw new UnsupportedOperationException();
        }
    };
    
    private AdArticle(Parcel in) {
        this.id = in.readLong();
        this.headline = in.readString();
        this.body = in.readString();
        this.imageUrl = in.readString();
        this.contactEmail = in.readString();
        this.country = in.readString();
        // Only the byte 1 reads back as true.
        this.isSticky = in.readByte() == 1;
    }
    
    /**
     * The parameter order is headline, imageUrl, body; swapping body and imageUrl at a call site
     * still compiles but mixes up the fields.
     */
    public AdArticle(long id, String headline, String imageUrl, String body, String contactEmail, String country, boolean isSticky) {
        this.id = id;
        this.headline = headline;
        this.body = body;
        this.imageUrl = imageUrl;
        this.contactEmail = contactEmail;
        this.country = country;
        this.isSticky = isSticky;
    }
}
