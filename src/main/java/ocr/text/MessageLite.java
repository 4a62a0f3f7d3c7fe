package ocr.text;

import java.io.IOException;

public interface MessageLite extends MessageOrBuilder {

    int getSerializedSize();

    /**
     * Writes this message to the given {@link CodedWriter}.
     */
    void writeTo(CodedWriter output) throws IOException;

    MessageParser getParserForType();

    /**
     * Returns this message as a {@link ByteString}.
     */
    ByteString toByteString();

}
