/*
 * Allocates a byte array of the given size, writes into it through a CodedOutput, and on finish
 * checks the output is complete before returning the array as a result.
 */
package unnamed;

public final class ByteOutputHolder {
    public final byte[] buffer;
    public final CodedOutput output;

    public final ResultBytes finish() {
        output.assertComplete();
        return new ArrayResult(buffer);
    }

    public final CodedOutput getOutput() {
        return output;
    }

    public ByteOutputHolder(int size) {
        buffer = new byte[size];
        output = CodedOutput.newInstance(buffer);
    }
}
