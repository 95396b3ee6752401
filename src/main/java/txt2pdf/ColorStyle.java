/*
 * Holds one named colour setting in one of four forms, chosen by the constructor used: mode 0
 * wraps an iText BaseColor, mode 1 stores RGB, mode 2 stores CMYK and mode 3 stores a single gray
 * level, each with an opacity. A reader must check getMode before using getV1 to getV4 or
 * getColor, because the fields a form does not set keep their defaults of 0 or null.
 */
package txt2pdf;

import com.itextpdf.text.BaseColor;

public class ColorStyle {
	private String id;
	private byte mode;
	private float opacity;	// 0: none - 1: opaque
	private float value1;	// RGB - R;  CMYK - C;  Gray - Gray;
	private float value2;	// RGB - G;  CMYK - M;
	private float value3;	// RGB - B;  CMYK - Y;
	private float value4;	// RGB - ND; CMYK - K;
	private BaseColor color;

	public ColorStyle(String id, float opacity, BaseColor color) {
		this.id = id;
		this.mode = 0;
		this.opacity = opacity;
		this.color = color;
	}
	public ColorStyle(String id, float opacity, float r, float g, float b) {
		this.id = id;
		this.mode = 1;
		this.opacity = opacity;
		this.value1 = r;
		this.value2 = g;
		this.value3 = b;
	}
	public ColorStyle(String id, float opacity, float c, float m, float y, float k) {
		this.id = id;
		this.mode = 2;
		this.opacity = opacity;
		this.value1 = c;
		this.value2 = m;
		this.value3 = y;
		this.value4 = k;
	}
	public ColorStyle(String id, float opacity, float gray) {
		this.id = id;
		this.mode = 3;
		this.opacity = opacity;
		this.value1 = gray;
	}
	//--------------------------------------------------------------------------
	public String getId() {
		return id;
	}
	public byte getMode() {
		return mode;
	}
	public float getV1() {
		return value1;
	}
	public float getV2() {
		return value2;
	}
	public float getV3() {
		return value3;
	}
	public float getV4() {
		return value4;
	}
	public float getOpacity() {
		return opacity;
	}
	public BaseColor getColor() {
		return color;
	}
}
