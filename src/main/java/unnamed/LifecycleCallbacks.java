/*
 * Forwards selection events to an ItemController. Long selects and plain selects both call
 * handleSelection with the event's target, but only a long select returns its result. A dismissal
 * notifies the controller's dismiss listener when one is set.
 */
package unnamed;

public final class LifecycleCallbacks extends SelectionCallback {
    public final ItemController owner;

    /**
     * The marker argument is ignored; this constructor only delegates.
     */
    public LifecycleCallbacks(ItemController owner, AccessMarker marker) {
        this(owner);
    }

    public LifecycleCallbacks(ItemController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean onLongSelect(SelectionEvent event) {
        return this.owner.handleSelection(event.target);
    }

    @Override
    public final void onSelect(SelectionEvent event) {
        this.owner.handleSelection(event.target);
    }

    @Override
    public final void onDismiss(SelectionEvent event) {
        if (ItemController.getDismissListener(this.owner) != null) {
            ItemController.getDismissListener(this.owner).notifyDismissed();
        }
    }
}
