package at.melnemex.mbanking.services.backend.model.responses;

public class GetEBoxMessageAttachmentResponse extends AbstractResponse {

    /**
     * Document content held as a string; its encoding is not stated here.
     */
    public String document;
    /**
     * The file name an ending of the document, for instance: Dokument.png
     */
    public String documentName;
    /**
     * The file extension of the document, for instance: png
     */
    public String fileExtension;
    /**
     * The MIME type of the document, for instance: image/png
     */
    public String mimeType;

    public String getDocument() {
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

    public void setDocument(String document) {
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
