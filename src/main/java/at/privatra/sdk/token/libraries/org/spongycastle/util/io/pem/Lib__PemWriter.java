/*
 * Writes PEM blocks to a wrapped writer: a BEGIN line, optional "name: value" header lines ended
 * by a blank line, the Base64 body in lines of at most 64 characters, and an END line.
 * getOutputSize predicts the character count of that layout from the separator length taken at
 * construction. Output goes through BufferedWriter, so it reaches the wrapped writer only on flush
 * or close.
 */
package at.privatra.sdk.token.libraries.org.spongycastle.util.io.pem;

import at.privatra.sdk.token.libraries.org.spongycastle.util.Lib__Strings;
import at.privatra.sdk.token.libraries.org.spongycastle.util.encoders.Lib__Base64;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;

/**
 * A generic PEM writer.
 */
public class Lib__PemWriter
    extends BufferedWriter
{
    /**
     * Length of the platform line separator, or 2 when none is reported; only getOutputSize uses
     * it, while newLine writes BufferedWriter's own separator.
     */
    public final int    nlLength;
    /**
     * Scratch chunk whose length of 64 sets the width of each Base64 body line.
     */
    public       char[] buf = new char[64];

    public Lib__PemWriter(Writer out)
    {
        super(out);

        String nl = Lib__Strings.lineSeparator();
        if (nl != null)
        {
            nlLength = nl.length();
        }
        else
        {
            nlLength = 2;
        }
    }

    /**
     * The two boundary lines take 2 * type + 30 characters plus two separators ("-----BEGIN " is
     * 11, "-----END " is 9, each closing "-----" is 5), and the formula expands to exactly that.
     */
    public int getOutputSize(Lib__PemObject obj)
    {
        // BEGIN and END boundaries.
        int size = (2 * (obj.getType().length() + 10 + nlLength)) + 6 + 4;

        if (!obj.getHeaders().isEmpty())
        {
            for (Iterator it = obj.getHeaders().iterator(); it.hasNext();)
            {
                Lib__PemHeader hdr = (Lib__PemHeader)it.next();

                size += hdr.getName().length() + ": ".length() + hdr.getValue().length() + nlLength;
            }

            // Counts the blank line that follows the headers, which is written only when headers
            // exist.
            size += nlLength;
        }

        // base64 encoding
        int dataLen = ((obj.getContent().length + 2) / 3) * 4;

        // Example: 100 content bytes give ((100 + 2) / 3) * 4 = 136 Base64 characters spread over
        // (136 + 63) / 64 = 3 lines, so 136 + 3 separators are added.
        size += dataLen + (((dataLen + 64 - 1) / 64) * nlLength);

        return size;
    }

    public void writeObject(Lib__PemObjectGenerator objGen)
        throws IOException
    {
        Lib__PemObject obj = objGen.generate();
        String type = obj.getType();

        this.write("-----BEGIN " + type + "-----");
        this.newLine();

        if (!obj.getHeaders().isEmpty())
        {
            for (Iterator it = obj.getHeaders().iterator(); it.hasNext(); )
            {
                Lib__PemHeader hdr = (Lib__PemHeader)it.next();

                this.write(hdr.getName());
                this.write(": ");
                this.write(hdr.getValue());
                this.newLine();
            }

            // The blank line separates the headers from the body.
            this.newLine();
        }

        byte[] dataBytes = Lib__Base64.encode(obj.getContent());
        // Each pass copies up to 64 Base64 bytes into buf as chars, since the encoding is ASCII;
        // 136 characters come out as lines of 64, 64 and 8.
        for (int i = 0; i < dataBytes.length; i += buf.length)
        {
            int index = 0;

            while (index != buf.length)
            {
                if ((i + index) >= dataBytes.length)
                {
                    break;
                }
                buf[index] = (char)dataBytes[i + index];
                index++;
            }

            this.write(buf, 0, index);

            this.newLine();
        }

        this.write("-----END " + type + "-----");

        this.newLine();
    }
}
