/*
 * Collects the metadata of every source in insertion order; getSources returns the backing list
 * itself.
 */
package li.rudin.mavenjs.charting.metadata;

import java.util.ArrayList;
import java.util.List;

public class ChartMetadata {
	private final List<SourceMetadata> sources = new ArrayList<>();

	public void addSource(SourceMetadata md) {
		sources.add(md);
	}

	public List<SourceMetadata> getSources() {
		return sources;
	}
}
