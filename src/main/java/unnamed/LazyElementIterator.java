/*
 * Reads elements one at a time from a byte range of a DataSource and decodes each with an
 * ElementReader only when asked. setup records the range from the source's current position to
 * length bytes further and moves the source past it. readNext then seeks to the saved position,
 * reads one element and saves the new position. hasNext reads one element ahead into lookahead,
 * and the shared eofMarker records that the range is used up.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class LazyElementIterator implements Container, Closeable, Iterator {
    public static Logger logger = Logger.getLogger(LazyElementIterator.class);
    // Marks that the stream holds no further elements
    public static final Element eofMarker = new TypedElement("eof ");
    public ElementReader elementReader;
    public List<Element> elements = new ArrayList<>();
    /**
     * Holds an element fetched by hasNext but not yet returned, or eofMarker once reading has
     * ended. Null means nothing is buffered.
     */
    public Element lookahead = null;
    public long position = 0;
    public DataSource stream;
    public long startOffset = 0;
    public long endOffset = 0;

    public final List<Element> getElements() {
        // With no source, or once reading is known to be finished, the plain list is returned
        // instead of a LazyList wrapper.
        if (this.stream == null || this.lookahead == eofMarker) {
            return this.elements;
        }
        return new LazyList<>(this.elements, this);
    }

    public final Element readNext() {
        // A buffered element is handed out first and its slot cleared, so hasNext followed by next
        // yields that element exactly once.
        if (this.lookahead != null && this.lookahead != eofMarker) {
            Element element = this.lookahead;
            this.lookahead = null;
            return element;
        } else if (this.stream == null || this.position >= this.endOffset) {
            this.lookahead = eofMarker;
            throw new NoSuchElementException();
        } else {
            try {
                // Locking the source keeps the seek, the read and the position capture together
                // when other code uses the same source.
                synchronized (this.stream) {
                    this.stream.setPosition(this.position);
                    Element element = this.elementReader.readElement(this.stream, this);
                    this.position = this.stream.position();
                    return element;
                }
            } catch (EOFException e) {
                throw new NoSuchElementException();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void setup(DataSource source, long length, ElementReader reader) {
        this.stream = source;
        // Example: with the source at 100 and a length of 40, startOffset and position become 100
        // and endOffset becomes 140, and the source is left at 140 for the caller.
        this.position = this.startOffset = source.position();
        source.setPosition(source.position() + length);
        this.endOffset = source.position();
        this.elementReader = reader;
    }

    @Override
    public boolean hasNext() {
        if (this.lookahead == eofMarker) {
            return false;
        }
        if (this.lookahead != null) {
            return true;
        }
        try {
            // next throws NoSuchElementException at the end, and the catch below turns it into the
            // end marker.
            this.lookahead = (Element) next();
            return true;
        } catch (NoSuchElementException e) {
            this.lookahead = eofMarker;
            return false;
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append("[");
        for (int i = 0; i < this.elements.size(); i++) {
            if (i > 0) {
                sb.append(";");
            }
            sb.append(this.elements.get(i).toString());
        }
        sb.append("]");
        return sb.toString();
    }

    @Override
    public void close() {
        this.stream.close();
    }

    @Override
    public Object next() {
        return readNext();
    }
}
