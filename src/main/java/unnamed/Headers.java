/*
 * Supplies request headers as a map. EMPTY always returns an empty map, and DEFAULT is built from
 * a LazyHeaderMap builder with no entries added.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public interface Headers {
    @Deprecated
    Headers EMPTY = new Headers() {
        @Override
        public Map<String, String> getHeaders() {
            return Collections.emptyMap();
        }
    };
    Headers DEFAULT = new LazyHeaderMap.Builder().build();

    Map<String, String> getHeaders();
}
