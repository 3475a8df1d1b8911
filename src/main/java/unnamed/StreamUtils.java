/*
 * Copies everything from an input stream to an output stream in fixed-size chunks and returns the
 * byte count, optionally closing both streams afterward. readBytes collects a whole stream into a
 * byte array. closeQuietly closes a stream and swallows IOException. The convenience methods all
 * route to copyStream with a 1024-byte buffer.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@Deprecated
public final class StreamUtils {

    @Deprecated
    public static long copyStream(InputStream inputStream, OutputStream outputStream, boolean closeStreams, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        long total = 0;
        try {
            // Loops until read returns -1; a read that returns 0 bytes does not end the loop.
            int read = inputStream.read(buffer, 0, bufferSize);
            while (read != -1) {
                total += read;
                outputStream.write(buffer, 0, read);
                read = inputStream.read(buffer, 0, bufferSize);
            }
            return total;
        } finally {
            if (closeStreams) {
                closeQuietly(inputStream);
                closeQuietly(outputStream);
            }
        }
    }

    @Deprecated
    public static byte[] readBytes(InputStream inputStream, boolean closeStreams) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        copyWithClose(inputStream, byteArrayOutputStream, closeStreams);
        return byteArrayOutputStream.toByteArray();
    }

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
        // Leaves both streams open for the caller to close.
        return copyWithClose(inputStream, outputStream, false);
    }

    @Deprecated
    public static long copyWithClose(InputStream inputStream, OutputStream outputStream, boolean closeStreams) throws IOException {
        return copyStream(inputStream, outputStream, closeStreams, 1024);
    }
}
