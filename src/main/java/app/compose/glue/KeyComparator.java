/*
 * Compares two sort items by a key that the selector extracts from each, in ascending or
 * descending order depending on the order code.
 */
package app.compose.glue;

import input.HandlerInvoker;
import support.SortItem;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
    /**
     * Orders 0 and 1 compare o1 against o2; 2 and any other value swap the two arguments, which
     * reverses the order.
     */
    public final int order;
    public final KeySelector selector;

    public KeyComparator(KeySelector selector, int order) {
        this.order = order;
        this.selector = selector;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (order) {
            case 0: {
                SortItem item1 = (SortItem) o1;
                Object key1 = item1.key;
                KeySelector selector = this.selector;
                // Both arguments must be SortItem instances, and the selector runs once on each
                // key before the helper compares the two outputs.
                return HandlerInvoker.compareValues(selector.select(key1), selector.select(((SortItem) o2).key));
            }
            case 1: {
                SortItem item1 = (SortItem) o1;
                Object key1 = item1.key;
                KeySelector selector = this.selector;
                return HandlerInvoker.compareValues(selector.select(key1), selector.select(((SortItem) o2).key));
            }
            case 2: {
                // Arguments are read in reverse compared with cases 0 and 1, giving descending
                // order.
                SortItem item1 = (SortItem) o2;
                Object key1 = item1.key;
                KeySelector selector = this.selector;
                return HandlerInvoker.compareValues(selector.select(key1), selector.select(((SortItem) o1).key));
            }
            default: {
                SortItem item1 = (SortItem) o2;
                Object key1 = item1.key;
                KeySelector selector = this.selector;
                return HandlerInvoker.compareValues(selector.select(key1), selector.select(((SortItem) o1).key));
            }
        }
    }
}
