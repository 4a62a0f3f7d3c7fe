/*
 * Reads US-ASCII lines, ended by LF or CR LF, from a stream through a fixed-size byte buffer. The
 * unread bytes are buf[pos..end): readLine consumes them, fillBuffer reloads the buffer from index
 * 0, and close sets buf to null, which marks the reader closed. readLine and close both lock on
 * the stream, and the end of the stream shows up as EOFException rather than a null line.
 */
package io.linereader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class LineReader implements Closeable {

    public final Charset charset;
    public byte[] buf;
    public int pos;
    public int end;
    public final InputStream in;

    public LineReader(
        InputStream inputstream, int i, Charset charset) {
        if(charset == null)
        {
            // throw null raises a NullPointerException.
            throw null;
        } else
        {
            if(i < 0)
                throw new IllegalArgumentException("capacity <= 0");
            // Only US-ASCII is accepted. Every other charset is
            // rejected.
            if(!charset.equals(StandardCharsets.US_ASCII))
            {
                throw new IllegalArgumentException("Unsupported encoding");
            } else
            {
                in = inputstream;
                this.charset = charset;
                buf = new byte[i];
                return;
            }
        }
    }

    public String readLine()
        throws IOException
    {
        synchronized(in)
        {
            // A null buffer is the closed marker that close sets.
            if(buf == null)
                throw new IOException("LineReader is closed");
            if(pos >= end)
                fillBuffer();
            // Fast path: the whole line is already in the buffer
            for(int i = pos; i != end; i++)
            {
                // Byte 10 is LF, and a CR (13) just before it is dropped. For example, the buffer
                // "ab\r\n" with pos 0 finds LF at 3, so lineEnd is 2; the method returns "ab" and
                // moves pos to 4.
                if(buf[i] == 10)
                {
                    // Drop a trailing carriage return
                    int lineEnd = (i != pos && buf[i - 1] == 13) ? i - 1 : i;
                    String line = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return line;
                }
            }
            // The line spans several reads; collect it here
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    int length = (count > 0 && buf[count - 1] == 13) ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, LineReader.this.charset.name());
                    } catch (UnsupportedEncodingException e) {
                        // US-ASCII is a standard charset that every Java platform must support, so
                        // this branch is not expected to run.
                        throw new AssertionError(e);
                    }
                }
            };
            while(true)
            {
                out.write(buf, pos, end - pos);
                // Marks the buffer empty before refilling. If fillBuffer throws, the next readLine
                // sees pos >= end and refills, instead of copying bytes that were already written
                // to out a second time.
                end = -1;
                // At end of stream this throws EOFException, and the partial line collected in out
                // is not returned.
                fillBuffer();
                for(int i = pos; i != end; i++)
                {
                    if(buf[i] == 10)
                    {
                        // When the LF is the first byte of the chunk, nothing more is written. For
                        // example, "ab\r" in one read and "\n" in the next yields "ab" once
                        // toString drops the CR.
                        if(i != pos)
                            out.write(buf, pos, i - pos);
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Not synchronized itself; readLine calls it while holding the lock on in.
     */
    public final void fillBuffer()
        throws IOException
    {
        InputStream inputstream = in;
        byte buffer[] = buf;
        // read may return fewer bytes than the buffer holds; end records how many of them are
        // valid.
        int read = inputstream.read(buffer, 0, buffer.length);
        if(read == -1)
        {
            throw new EOFException();
        } else
        {
            pos = 0;
            end = read;
            return;
        }
    }

    @Override
    public void close()
        throws IOException
    {
        synchronized(in)
        {
            // Repeated calls do nothing more: only the first one sets buf to null and closes the
            // stream.
            if(buf != null)
            {
                buf = null;
                in.close();
            }
            return;
        }
    }
}
