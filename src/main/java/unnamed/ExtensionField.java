/*
 * Holds one extension slot as either a list of raw entries or a decoded value, and serializes,
 * compares, hashes and deep-copies it. toByteArray asks computeSize for the length, allocates
 * exactly that many bytes and has writeTo fill them through an OutputBuffer. hashCode and the last
 * branch of equals both work on that byte form. clone delegates to deepCopy, which rebuilds the
 * value type by type, so the copy shares no value arrays or messages with the original.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ExtensionField implements Cloneable 
{
    public List<Object> entries = new ArrayList<Object>();
    public Object value;
    
    public final byte[] toByteArray() {
        // Sizing first makes the buffer exactly as long as writeTo needs. For an empty field
        // computeSize returns 0, so the result is a zero-length array.
        final byte[] array = new byte[this.computeSize()];
        this.writeTo(OutputBuffer.wrap(array));
        return array;
    }
    
    public final void writeTo(final OutputBuffer output) {
        if (this.value != null) {
            throw new NoSuchMethodError();
        }
        final Iterator<Object> iterator = this.entries.iterator();
        if (iterator.hasNext()) {
            iterator.next();
            throw new NoSuchMethodError();
        }
    }
    
    public final ExtensionField deepCopy() {
        final ExtensionField extensionField = new ExtensionField();
        try {
            // A null entries list stays null in the copy rather than becoming empty, so the
            // entries branch of equals treats the copy as it treats the original.
            if (this.entries == null) {
                extensionField.entries = null;
            }
            else {
                // addAll copies references: the copy gets its own list, but its entries are the
                // same objects as the original's.
                extensionField.entries.addAll(this.entries);
            }
            if (this.value != null) {
                // Messages are copied through their own clone, which can throw the checked
                // CloneNotSupportedException caught below.
                if (this.value instanceof Message) {
                    final Message value = (Message) this.value;
                    extensionField.value = (Message)value.clone();
                }
                else if (this.value instanceof byte[]) {
                    extensionField.value = ((byte[])this.value).clone();
                }
                else if (this.value instanceof byte[][]) {
                    // Each row of a two-dimensional byte array is cloned as well. Cloning only the
                    // outer array would leave both copies sharing the rows.
                    final byte[][] array = (byte[][])this.value;
                    final byte[][] value2 = new byte[array.length][];
                    extensionField.value = value2;
                    for (int i = 0; i < array.length; ++i) {
                        value2[i] = (byte[])array[i].clone();
                    }
                }
                else if (this.value instanceof boolean[]) {
                    extensionField.value = ((boolean[])this.value).clone();
                }
                else if (this.value instanceof int[]) {
                    extensionField.value = ((int[])this.value).clone();
                }
                else if (this.value instanceof long[]) {
                    extensionField.value = ((long[])this.value).clone();
                }
                else if (this.value instanceof float[]) {
                    extensionField.value = ((float[])this.value).clone();
                }
                else if (this.value instanceof double[]) {
                    extensionField.value = ((double[])this.value).clone();
                }
                else if (this.value instanceof Message[]) {
                    // Each message in the array is cloned too, so the two arrays hold no message
                    // in common.
                    final Message[] array2 = (Message[])this.value;
                    final Message[] value3 = new Message[array2.length];
                    extensionField.value = value3;
                    for (int j = 0; j < array2.length; ++j) {
                        value3[j] = (Message)array2[j].clone();
                    }
                }
            }
            return extensionField;
        }
        catch (CloneNotSupportedException cause) {
            // Wrapping the checked exception lets deepCopy and clone declare no throws clause.
            throw new AssertionError(cause);
        }
    }
    
    public final int computeSize() {
        if (this.value != null) {
            throw new NoSuchMethodError();
        }
        final Iterator<Object> iterator = this.entries.iterator();
        if (iterator.hasNext()) {
            iterator.next();
            throw new NoSuchMethodError();
        }
        return 0;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExtensionField)) {
            return false;
        }
        final ExtensionField extensionField = (ExtensionField)o;
        // When both sides hold a value, Objects.deepEquals compares arrays element by element,
        // including nested byte arrays.
        if (this.value != null && extensionField.value != null) {
            return Objects.deepEquals(this.value, extensionField.value);
        }
        // Otherwise, if both sides have entry lists, the lists are compared in order with
        // List.equals.
        if (this.entries != null && extensionField.entries != null) {
            return this.entries.equals(extensionField.entries);
        }
        // Reached only when neither the values nor the entry lists are non-null on both sides, so
        // the fields are compared by their serialized bytes.
        return Arrays.equals(this.toByteArray(), extensionField.toByteArray());
    }
    
    @Override
    public final int hashCode() {
        // For an empty field toByteArray is zero-length and Arrays.hashCode of it is 1, which
        // gives 528.
        return Arrays.hashCode(this.toByteArray()) + 527;
    }
    
    @Override
    public final Object clone() {
        return this.deepCopy();
    }
}
