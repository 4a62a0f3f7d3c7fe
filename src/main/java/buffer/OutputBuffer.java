package buffer;

import java.io.IOException;
import java.io.OutputStream;

public class OutputBuffer {
    public OutputStream out;
    public byte[] buffer;
    public int size = 0;
    public int count;
    public int offset;

    // Writes the bytes between offset and count, then wraps count once it reaches size.
    public void flush() throws IOException {
        if (this.count - this.offset == 0) {
            return;
        } else {
            this.out.write(this.buffer, this.offset, this.count - this.offset);
            // Once count reaches size, writing restarts at index 0; offset follows so those bytes
            // are not sent again.
            if (this.count >= this.size) {
                this.count = 0;
            }
            this.offset = this.count;

        }

    }
}
