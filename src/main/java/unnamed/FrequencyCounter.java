/*
 * Counts occurrences of integer keys and reports every key that shares the highest count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FrequencyCounter {
    public final HashMap<Integer, Integer> counts = new HashMap();
    /**
     * Scans once, with max starting at -1 so the first entry always wins. A higher count clears
     * the list and an equal one appends. Counts {3:2, 5:2, 7:1} give 3 and 5 in HashMap order, and
     * an empty map gives an empty array.
     */
    public final int[] getMostFrequent() {
        int max = -1;
        List<Integer> topElements = new ArrayList();
        for (Map.Entry<Integer, Integer> entry : this.counts.entrySet()) {
            int frequency = ((Number) entry.getValue()).intValue();
            if (frequency > max) {
                max = ((Number) entry.getValue()).intValue();
                topElements.clear();
                topElements.add(entry.getKey());
            } else if (frequency == max) topElements.add(entry.getKey());
        }
        return kotlin.collections.CollectionsKt.toIntArray(topElements);
    }
    /**
     * A missing key counts as 0, so its first increment stores 1.
     */
    public final void increment(int key) {
        HashMap<Integer, Integer> counts = this.counts;
        Object obj = counts.get(Integer.valueOf(key));
        counts.put(Integer.valueOf(key), Integer.valueOf(((Number) (obj == null ? 0 : obj)).intValue() + 1));
    }
}
