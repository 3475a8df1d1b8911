/*
 * Value object that bundles a page config, an enabled flag and three identifier holders. Its
 * equals and hashCode cover all five fields, so two equal states compare and hash alike.
 */
package unnamed;

public final class PageState {
    public final PageConfig config;
    public final boolean enabled;
    public final ValueHolder<Identifier> primary;
    public final ValueHolder<Identifier> secondary;
    public final ValueHolder<Identifier> tertiary;

    public PageConfig getConfig() {
        return this.config;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public ValueHolder<Identifier> getPrimary() {
        return this.primary;
    }

    public ValueHolder<Identifier> getSecondary() {
        return this.secondary;
    }

    public ValueHolder<Identifier> getTertiary() {
        return this.tertiary;
    }

    public PageState(PageConfig config, boolean enabled, ValueHolder<Identifier> primary, ValueHolder<Identifier> secondary, ValueHolder<Identifier> tertiary) {
        super();
        this.config = config;
        this.enabled = enabled;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null) {
            Class otherClass = other.getClass();
            // Compares by exact runtime class rather than instanceof, so anything that is not a
            // PageState is unequal.
            if (PageState.class != otherClass) {
                return false;
            } else {
                // The boolean is checked first. The other fields are compared with their own
                // equals, so each field must be non-null or this throws NullPointerException.
                if (this.enabled != ((PageState)other).enabled) {
                    return false;
                } else if (!this.config.equals(((PageState)other).config)) {
                    return false;
                } else if (!this.primary.equals(((PageState)other).primary)) {
                    return false;
                } else if (!this.secondary.equals(((PageState)other).secondary)) {
                    return false;
                } else {
                    return this.tertiary.equals(((PageState)other).tertiary);
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in order with multiplier 31. With config hash 1, enabled true and the
        // three holders hashing to 0, it gives ((32*31)*31)*31 = 953312.
        return (((this.config.hashCode() * 31 + (this.enabled ? 1 : 0)) * 31 + this.primary.hashCode()) * 31 + this.secondary.hashCode()) * 31 + this.tertiary.hashCode();
    }
}
