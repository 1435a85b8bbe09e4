/*
 * Immutable series point: a time, a value, and a min and max bound that callers may leave null.
 */
package li.rudin.mavenjs.charting.result;

public class SeriesEntry {
	private final long time;
	private final double value;
	/**
	 * Null when the entry carries no band.
	 */
	private final Double min;
	private final Double max;

	public SeriesEntry(long time, double value, Double min, Double max) {
		this.time = time;
		this.value = value;
		this.min = min;
		this.max = max;
	}

	public long getTime() {
		return time;
	}

	public double getValue() {
		return value;
	}

	public Double getMin() {
		return min;
	}

	public Double getMax() {
		return max;
	}
}
