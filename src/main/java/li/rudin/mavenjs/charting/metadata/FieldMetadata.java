/*
 * Holds a field's name; the copy constructor copies that name from another instance.
 */
package li.rudin.mavenjs.charting.metadata;

public class FieldMetadata {
	private String name;

	public FieldMetadata() {
	}

	public FieldMetadata(FieldMetadata md) {
		this.name = md.name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
