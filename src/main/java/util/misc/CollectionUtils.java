/*
 * Small collection helpers: a null-or-empty test for lists, and an in-place removal of every
 * element that matches a two-argument predicate.
 */
package util.misc;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CollectionUtils {
    public interface Predicate<A, B> {
        boolean test(A e1, B e2);
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    /**
     * Removes through the iterator, so the collection must support Iterator.remove; for example,
     * removing 2 by equality from [1,2,2] leaves [1] and returns true.
     */
    public static <L, O> boolean removeMatching(Collection<L> collection, O remove, Predicate<? super L, O> matchingMatcher) {
        boolean removed = false;
        Iterator<L> it = collection.iterator();

        while (it.hasNext()) {
            L element = it.next();
            if (matchingMatcher.test(element, remove)) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
