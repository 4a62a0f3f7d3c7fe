package at.melnemex.mbanking.models;

/**
 * The content of one e-box attachment: decoded bytes, name, MIME type and file extension; it is
 * saved as name plus "." plus extension.
 */
public class EBoxMessageAttachmentData {

    /**
     * The getter and setter hand out and keep the same array with no copy, so a caller changing it
     * changes this attachment.
     */
    public byte[] document;
    public String documentName;
    public String fileExtension;
    public String mimeType;

    public byte[] getDocument() {
        return document;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setDocument(byte[] document) {
        this.document = document;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
