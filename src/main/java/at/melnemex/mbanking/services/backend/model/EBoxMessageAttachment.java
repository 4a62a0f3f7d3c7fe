/*
 * Metadata of one e-box message attachment: name, file extension, MIME type, size, uuid and a
 * saved flag, all read and written as given.
 */
package at.melnemex.mbanking.services.backend.model;

public class EBoxMessageAttachment  {
    /**
     * An int size tops out at Integer.MAX_VALUE, about 2 GB, and reads as 0 when never set.
     */
    public int dataSize;
    public String fileExtension;
    public String mimeType;
    public String name;
    /**
     * Primitive boolean, so it is false until set.
     */
    public boolean saved;
    public String uuid;

    public int getDataSize() {
        return dataSize;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setDataSize(int value) {
        this.dataSize = value;
    }

    public void setFileExtension(String value) {
        this.fileExtension = value;
    }

    public void setMimeType(String value) {
        this.mimeType = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setSaved(boolean value) {
        this.saved = value;
    }

    public void setUuid(String value) {
        this.uuid = value;
    }
}
