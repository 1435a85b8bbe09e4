/*
 * Checks that SeriesIntegratorTask returns a series no longer than the limit unchanged, and
 * averages a longer one into exactly that many points. Each merged point's min and max cover the
 * values it merges.
 */
package li.rudin.mavenjs.charting.calculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import li.rudin.mavenjs.charting.result.ChartResult;
import li.rudin.mavenjs.charting.result.SeriesEntry;

public class SeriesIntegratorTaskTest {

	/**
	 * Entry i has time i*1000 and value i, so five entries span times 0 to 4000 and values 0 to 4.
	 */
	private static ChartResult series(int count) {
		ChartResult result = new ChartResult();
		List<SeriesEntry> data = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			data.add(new SeriesEntry(i * 1000L, i, null, null));
		}
		result.setData(data);
		return result;
	}

	@Test
	public void keepsShortSeriesAndAveragesLongOne() throws Exception {
		ChartResult small = series(5);
		List<SeriesEntry> original = small.getData();
		// When the count equals the limit, the very same list instance comes back.
		assertSame(original, new SeriesIntegratorTask(small, 5).call().getData());

		// Five into two: the first point merges entries 0 to 2 (mean time 1000, value 1, band 0 to
		// 2) and the second merges entries 3 and 4 (time 3500, value 3.5).
		List<SeriesEntry> reduced = new SeriesIntegratorTask(series(5), 2).call().getData();
		assertEquals(2, reduced.size());
		assertEquals(1000, reduced.get(0).getTime());
		assertEquals(1.0, reduced.get(0).getValue(), 0);
		assertEquals(0.0, reduced.get(0).getMin(), 0);
		assertEquals(2.0, reduced.get(0).getMax(), 0);
		assertEquals(3500, reduced.get(1).getTime());
		assertEquals(3.5, reduced.get(1).getValue(), 0);
	}

	@Test
	public void widensBandByEntriesOwnMinAndMax() throws Exception {
		ChartResult result = new ChartResult();
		// With no band, this entry's value 1 sets the low end. The next entry's own max 6 exceeds
		// its value 5, so the merged band is 1 to 6.
		result.getData().add(new SeriesEntry(0, 1.0, null, null));
		result.getData().add(new SeriesEntry(1000, 5.0, 3.0, 6.0));
		SeriesEntry point = new SeriesIntegratorTask(result, 1).call().getData().get(0);
		assertEquals(1.0, point.getMin(), 0);
		assertEquals(6.0, point.getMax(), 0);
	}
}
