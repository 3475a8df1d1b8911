package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers that copy in fixed-size chunks.
 */
@Deprecated
public final class StreamUtils {

    @Deprecated
    public static long copyStream(InputStream inputStream, OutputStream outputStream, boolean z, int i) throws IOException {
        byte[] bArr = new byte[i];
        long j = 0;
        try {
            int read = inputStream.read(bArr, 0, i);
            while (read != -1) {
                j += read;
                outputStream.write(bArr, 0, read);
                read = inputStream.read(bArr, 0, i);
            }
            return j;
        } finally {
            if (z) {
                // Close failures are swallowed so they cannot hide the copy's own exception.
                closeQuietly(inputStream);
                closeQuietly(outputStream);
            }
        }
    }

    @Deprecated
    public static byte[] readBytes(InputStream inputStream, boolean z) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        copyWithClose(inputStream, byteArrayOutputStream, z);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Null is ignored and IOException from close is dropped.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    @Deprecated
    public static long copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        return copyWithClose(inputStream, outputStream, false);
    }

    @Deprecated
    public static long copyWithClose(InputStream inputStream, OutputStream outputStream, boolean z) throws IOException {
        // Copies in 1024-byte chunks.
        return copyStream(inputStream, outputStream, z, 1024);
    }
}
