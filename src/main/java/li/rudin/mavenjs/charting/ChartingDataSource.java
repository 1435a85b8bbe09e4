/*
 * Contract for a chart data provider: series for a time range, plus its own description.
 */
package li.rudin.mavenjs.charting;

import java.util.List;

import li.rudin.mavenjs.charting.metadata.SourceMetadata;
import li.rudin.mavenjs.charting.result.ChartResult;

public interface ChartingDataSource {
	List<ChartResult> getData (long start, long end);
	SourceMetadata getMetadata();
}
