/*
 * Operations for map-valued fields: sizing entries, reading metadata and data, creating entries,
 * converting to immutable form and merging.
 */
package unnamed;

import java.util.Map;

public interface MapFieldCodec {

    int entrySize(int number, Object entryMetadata, Object entry);

    MapEntryMetadata<?, ?> forMapMetadata(Object source);

    Object newMapEntry(Object metadata);

    Map<?, ?> forMapData(Object source);

    Map<?, ?> forMutableMapData(Object source);

    Object toImmutable(Object source);

    Object mergeFrom(Object dest, Object source);

    boolean isImmutable(Object source);
}
