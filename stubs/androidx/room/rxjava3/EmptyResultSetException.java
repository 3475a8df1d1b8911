// Stand-in for room-rxjava3's EmptyResultSetException (see RxRoom.java beside it).
package androidx.room.rxjava3;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
