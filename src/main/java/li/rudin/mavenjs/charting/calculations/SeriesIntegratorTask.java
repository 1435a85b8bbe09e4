/*
 * Shrinks one series to roughly maxItems entries by averaging runs of consecutive entries, then
 * writes the reduced list and the time that took back into the same result object it returns.
 */
package li.rudin.mavenjs.charting.calculations;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import li.rudin.mavenjs.charting.result.ChartResult;
import li.rudin.mavenjs.charting.result.SeriesEntry;

public class SeriesIntegratorTask implements Callable<ChartResult> {

	private final ChartResult result;
	private final int maxItems;

	public SeriesIntegratorTask(ChartResult result, int maxItems) {
		this.result = result;
		this.maxItems = maxItems;
	}

	@Override
	public ChartResult call() throws Exception {
		long startTime = System.currentTimeMillis();
		List<SeriesEntry> fullData = result.getData();
		List<SeriesEntry> calculatedData = new ArrayList<>();
		int itemCount = fullData.size();
		double itemsToAverage = (double) itemCount / maxItems;
		itemsToAverage = Math.ceil(itemsToAverage);
		// Bucket size is ceil(count / maxItems); a series that already fits, including an empty
		// one, comes back untouched. Example: 2500 entries with maxItems 1000 give ceil(2.5) = 3,
		// so 834 buckets, the last holding a single entry.
		if (itemsToAverage <= 1) return result;
		// Reduce the series by averaging consecutive buckets of entries
		for (int i = 0; ; i += (int) itemsToAverage) {
			int end = i + (int) itemsToAverage - 1;
			if (end > itemCount - 1) end = itemCount -1;
			List<SeriesEntry> subList = fullData.subList(i, end + 1);
			int sublistSize = subList.size();
			long time = 0;
			double value = 0;
			Double min = null;
			Double max = null;
			for (SeriesEntry entry : subList) {
				value += entry.getValue();
				time += entry.getTime();
				// Min starts from the entry value and drops to any stored min, so extremes kept by
				// an earlier reduction survive; max works the same way upward.
				if (min == null || min > entry.getValue()) {
					min = entry.getValue();
				}
				if (entry.getMin() != null && min > entry.getMin()) {
					min = entry.getMin();
				}
				if (max == null || max < entry.getValue()) {
					max = entry.getValue();
				}
				if (entry.getMax() != null && max < entry.getMax()) {
					max = entry.getMax();
				}
			}
			// Long division truncates the averaged time.
			time /= sublistSize;
			value /= sublistSize;
			calculatedData.add(new SeriesEntry(time, value, min, max));
			if (end == itemCount - 1) break;
		}
		long diffTime = System.currentTimeMillis() - startTime;
		result.setData(calculatedData);
		result.setDataGenerationTime(diffTime);
		return result;
	}
}
