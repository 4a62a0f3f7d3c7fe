/*
 * Describes one attachment, identified by a uuid fixed at construction, with mutable metadata and
 * a reference back to the EBoxMessageDetail it belongs to.
 */
package at.melnemex.mbanking.models;

public class EBoxMessageAttachment {

    public final String uuid;

    public int dataSize;
    public String fileExtension;
    public String mimeType;
    public String name;
    /**
     * Boxed Boolean, so it can be null as well as true or false, unlike saved, which is a
     * primitive starting at false.
     */
    public Boolean opened;

    /**
     * Not set by the constructor and null until setParent is called.
     */
    public EBoxMessageDetail parent;
    public boolean saved;

    public EBoxMessageAttachment(String uuid) {
        this.uuid = uuid;
    }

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

    public Boolean getOpened() {
        return opened;
    }

    public EBoxMessageDetail getParent() {
        return parent;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpened(Boolean opened) {
        this.opened = opened;
    }

    /**
     * Only stores the reference; it does not add this attachment to the parent's attachments list,
     * so both sides must be linked by the caller.
     */
    public void setParent(EBoxMessageDetail parent) {
        this.parent = parent;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }
}
