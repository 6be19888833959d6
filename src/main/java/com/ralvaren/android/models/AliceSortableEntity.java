package com.ralvaren.android.models;

/**
 * Convenience class for all sortable entities.
 *
 * <p>"Sortable" does not mean they're sorted, but that there's a defined order between them (such as sortIndex).
 */
public abstract class AliceSortableEntity<T extends AliceSortableEntity<T>> implements AliceEntity, Sortable<T> {
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so entities of different subclasses are never
        // equal even when their ids match.
        if (o == null || getClass() != o.getClass()) return false;

        AliceSortableEntity that = (AliceSortableEntity) o;

        // Equality uses the id alone and ignores the sort index, and hashCode agrees with it.
        return getId() == that.getId();
    }

    @Override public int hashCode() {
        return Long.valueOf(getId()).hashCode();
    }

    @Override public int compareTo(T t) {
        return compare(this, t);
    }

    static <T extends Sortable> int compare(T o1, T o2) {
        Integer sortIndex1 = o1.getSortIndex();
        Integer sortIndex2 = o2.getSortIndex();
        if (sortIndex1 == null && sortIndex2 == null) {
            return 0;
        }
        // A null sort index sorts before any non-null one, and two nulls compare as equal.
        if (sortIndex1 == null) return -1;
        if (sortIndex2 == null) return 1;
        // The result is the difference, so indexes 3 and 5 give -2.
        return sortIndex1 - sortIndex2;
    }
}
