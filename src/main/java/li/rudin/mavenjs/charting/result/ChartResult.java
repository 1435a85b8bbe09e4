/*
 * Carries one series: the field description it inherits, its time/value entries, the name of the
 * source it came from and the milliseconds spent reducing it.
 */
package li.rudin.mavenjs.charting.result;

import java.util.ArrayList;
import java.util.List;

import li.rudin.mavenjs.charting.metadata.FieldMetadata;

public class ChartResult extends FieldMetadata {
	private List<SeriesEntry> data = new ArrayList<>();
	/**
	 * Stays 0 when the series was short enough to skip reduction.
	 */
	private long dataGenerationTime;
	private String sourceId;

	public ChartResult() {
	}

	public ChartResult(FieldMetadata md) {
		super(md);
	}

	public List<SeriesEntry> getData() {
		return data;
	}

	public void setData(List<SeriesEntry> data) {
		this.data = data;
	}

	public long getDataGenerationTime() {
		return dataGenerationTime;
	}

	public void setDataGenerationTime(long dataGenerationTime) {
		this.dataGenerationTime = dataGenerationTime;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}
}
