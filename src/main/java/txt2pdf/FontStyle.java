/*
 * Records one named font setting: an id, an encoding and a name held as byte codes, and a size,
 * all set once in the constructor and read through getters.
 */
package txt2pdf;

public class FontStyle {
	private String id;
	private byte encoding;
	private byte name;
	private float size;

	public FontStyle(String id, byte encoding, byte name, float size) {
		this.id = id;
		this.encoding = encoding;
		this.name = name;
		this.size = size;
	}
	
	//--------------------------------------------------------------------------
	public String getId() {
		return id;
	}
	public byte getEncoding() {
		return encoding;
	}
	public byte getName() {
		return name;
	}
	public float getSize() {
		return size;
	}
}
