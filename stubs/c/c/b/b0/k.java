package c.c.b.b0;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for Firebase Storage: reads a reference's object, at most maxBytes. The source is
 * completed by the task's listeners (j, i), not here.
 */
public class k {

    private final l reference;
    private final long maxBytes;

    public k(l reference, long maxBytes, c.c.a.b.l.j<byte[]> source) {
        this.reference = reference;
        this.maxBytes = maxBytes;
    }

    byte[] read() throws IOException {
        File file = reference.file();
        if (!file.isFile()) {
            throw new FileNotFoundException("Object does not exist at location: " + reference);
        }
        if (file.length() > maxBytes) {
            throw new IOException("Object " + reference + " is larger than " + maxBytes + " bytes");
        }
        return Files.readAllBytes(file.toPath());
    }
}
