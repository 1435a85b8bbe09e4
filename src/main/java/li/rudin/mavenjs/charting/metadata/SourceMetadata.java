/*
 * Describes one data source: the name the API uses as its lookup key, plus an ordered list of
 * field descriptions.
 */
package li.rudin.mavenjs.charting.metadata;

import java.util.ArrayList;
import java.util.List;

public class SourceMetadata {
	public SourceMetadata(String name) {
		this.name = name;
	}

	private final String name;
	private final List<FieldMetadata> fields = new ArrayList<>();

	public void addField(FieldMetadata md) {
		fields.add(md);
	}

	public List<FieldMetadata> getFields() {
		return fields;
	}

	public String getName() {
		return name;
	}
}
