package at.melnemex.mbanking.models;

/**
 * A downloaded document: its file name and its decoded bytes.
 */
public class Document {

    public String name;
    /**
     * The same array is stored and returned; nothing copies it.
     */
    public byte[] data;

    public byte[] getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }
}
