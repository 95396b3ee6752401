/*
 * Gathers the converter's fixed strings and lookup tables: tag and attribute name strings, length
 * units with their point factors, built-in font names and encodings, named page sizes, preset
 * colours, and status and window texts. PAGE_SIZE_NAME and PAGE_SIZE each hold 60 entries in the
 * same order, so the name at an index labels the rectangle at that index. For example, index 10
 * pairs "ISO 216 A4" with PageSize.A4. Every value is static and final, so nothing here changes at
 * run time.
 */
package txt2pdf;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;

/**
 * FONT_NAME lists 21 names: first the 14 standard PDF Type 1 fonts (Courier, Helvetica and Times
 * in four styles each, then Symbol and ZapfDingbats), then seven CJK font names. FONT_ENCODING
 * lists four single-byte code pages, then ten CJK CMap names whose -H and -V suffixes select
 * horizontal and vertical writing. BASE_COLOR holds 13 iText preset colours, from BLACK to PINK.
 */
public class Constants {
	/***************************************************************************
	* tag names
	***************************************************************************/
	public static final String TAG_PEML 			= "peml";
	/**
	 * Element names, all in lower case; String.equals is case-sensitive, so any comparison against
	 * them needs the exact spelling.
	 */
	public static final String TAG_HEAD	 			= "head";
	public static final String TAG_PAGE	 			= "page";
	public static final String TAG_TITLE			= "title";
	public static final String TAG_SUBJECT 			= "subject";
	public static final String TAG_KEYWORDS			= "keywords";
	public static final String TAG_AUTHOR			= "author";
	public static final String TAG_CREATOR			= "creator";
	public static final String TAG_STYLE			= "style";
	public static final String TAG_SCALE			= "scale";
	public static final String TAG_MARGIN			= "margin";
	public static final String TAG_COLOR			= "color";
	public static final String TAG_FONT				= "font";
	public static final String TAG_P				= "p";
	public static final String TAG_TEXT				= "text";
	public static final String TAG_ARC				= "arc";
	public static final String TAG_CIRCLE			= "circle";
	public static final String TAG_ELLIPSE			= "ellipse";
	public static final String TAG_IMAGE			= "image";
	public static final String TAG_LINE				= "line";
	public static final String TAG_MOVE				= "move";
	public static final String TAG_RECT				= "rect";
	/**
	 * "fillstroke" begins with "fill", so telling these names apart needs a whole-string
	 * comparison rather than a prefix test.
	 */
	public static final String TAG_STROKE			= "stroke";
	public static final String TAG_FILL				= "fill";
	public static final String TAG_FILLSTROKE		= "fillstroke";
	public static final String TAG_PAGESIZE			= "pagesize";
	public static final String TAG_LINESTYLE		= "linestyle";
	//--------------------------------------------------------------------------
	public static final String ATTR_CAP				= "cap";
	/**
	 * cap, join, phase, length, interval and limit match the LineStyle fields of the same names,
	 * and w matches its w field.
	 */
	public static final String ATTR_JOIN			= "join";
	public static final String ATTR_PHASE			= "phase";
	public static final String ATTR_LENGTH			= "length";
	public static final String ATTR_INTERVAL		= "interval";
	public static final String ATTR_FILE			= "file";
	public static final String ATTR_LEADING			= "leading";
	public static final String ATTR_NAME			= "name";
	public static final String ATTR_MODE			= "mode";
	public static final String ATTR_SIZE			= "size";
	public static final String ATTR_START			= "start";
	public static final String ATTR_EXTENT			= "extent";
	public static final String ATTR_ENCODING		= "encoding";
	public static final String ATTR_LIMIT			= "limit";
	public static final String ATTR_ID				= "id";
	public static final String ATTR_ID1				= "id1";
	public static final String ATTR_ID2				= "id2";
	public static final String ATTR_ID3				= "id3";
	/**
	 * opacity and the colour names gray, g, b, c, m and k, together with r and y declared further
	 * down, line up with the parameters of the ColorStyle constructors.
	 */
	public static final String ATTR_OPACITY			= "opacity";
	public static final String ATTR_TYPE			= "type";
	public static final String ATTR_VALUE			= "value";
	public static final String ATTR_CLOSE			= "close";
	public static final String ATTR_LEFT			= "left";
	public static final String ATTR_RIGHT			= "right";
	public static final String ATTR_TOP				= "top";
	public static final String ATTR_BOTTOM			= "bottom";
	public static final String ATTR_ALL				= "all";
	public static final String ATTR_ROTATE			= "rotate";
	public static final String ATTR_GRAY			= "gray";
	public static final String ATTR_G				= "g";
	public static final String ATTR_B				= "b";
	public static final String ATTR_C				= "c";
	public static final String ATTR_M				= "m";
	public static final String ATTR_K				= "k";
	public static final String ATTR_W				= "w";
	public static final String ATTR_H				= "h";
	public static final String ATTR_R				= "r";
	public static final String ATTR_X				= "x";
	public static final String ATTR_Y				= "y";
	/**
	 * x0 to y2 give three numbered coordinate pairs beside the plain x and y.
	 */
	public static final String ATTR_X0				= "x0";
	public static final String ATTR_Y0				= "y0";
	public static final String ATTR_X1				= "x1";
	public static final String ATTR_Y1				= "y1";
	public static final String ATTR_X2				= "x2";
	public static final String ATTR_Y2				= "y2";
	//--------------------------------------------------------------------------
	public static final String UNIT_PT 			= "pt";
	public static final String UNIT_INCH 		= "inch";
	public static final String UNIT_MM 			= "mm";
	/**
	 * The first three entries are points per unit for pt, inch and mm, in the order of the unit
	 * names above: 1, 72 and 72 / 25.4 ≈ 2.8346, so 10 mm is about 28.35 pt. The fourth,
	 * 0.35277778, equals 25.4 / 72, the reciprocal of the third. The hand-built JIS B rows of
	 * PAGE_SIZE use points too: JIS B5 at 516 x 729 pt divided by 2.8346 gives about 182 x 257 mm.
	 */
	public static final float SCALE[] = { 1.0f, 72.0f, (72.0f / 25.4f), 0.35277778f };
	//--------------------------------------------------------------------------
	public static final String FONT_NAME[] = {
		"Courier", "Courier-Bold", "Courier-Oblique", "Courier-BoldOblique",
		"Helvetica", "Helvetica-Bold", "Helvetica-Oblique", "Helvetica-BoldOblique",
		"Times-Roman", "Times-Bold", "Times-Italic", "Times-BoldItalic",
		"Symbol", "ZapfDingbats",
		"HeiseiKakuGo-W5", "HeiseiMin-W3", "MHei-Medium", "MSung-Light", "STSong-Light", "HYGoThic-Medium", "HYSMyeongJo-Medium"
	};
	//--------------------------------------------------------------------------
	public static final String FONT_ENCODING[] = {
		"Cp1250", "Cp1252", "Cp1257", "MacRoman",
		"UniJIS-UCS2-H", "UniJIS-UCS2-V", "UniJIS-UCS2-HW-H", "UniJIS-UCS2-HW-V",
		"UniCNS-UCS2-H", "UniCNS-UCS2-V", "UniGB-UCS2-H", "UniGB-UCS2-V",
		"UniKS-UCS2-H",  "UniKS-UCS2-V"
	};
	//--------------------------------------------------------------------------
	public static final String PAGE_SIZE_NAME[] = {
		"letter", "note", "legal", "tabloid", "executive", "postcard",
		"ISO 216 A0", "ISO 216 A1", "ISO 216 A2", "ISO 216 A3", "ISO 216 A4", "ISO 216 A5",
		"ISO 216 A6", "ISO 216 A7", "ISO 216 A8", "ISO 216 A9", "ISO 216 A10",
		
		"ISO 216 B0", "ISO 216 B1", "ISO 216 B2", "ISO 216 B3", "ISO 216 B4", "ISO 216 B5",
		"ISO 216 B6", "ISO 216 B7", "ISO 216 B8", "ISO 216 B9", "ISO 216 B10",
		
		"JIS B0", "JIS B1", "JIS B2", "JIS B3", "JIS B4", "JIS B5", "JIS B6", "JIS B7", "JIS B8", "JIS B9", "JIS B10",
		
		"archE", "archD", "archC", "archB", "archA",
		
		"American Foolscap", "European Foolscap",
		
		"halfletter",
		
		"ISO 7810 ID-2", "ISO 7810 ID-3",
		
		"Crown Quarto", "Large Crown Quarto", "Demy Quarto", "Royal Quarto",
		"Crown Octavo", "Large Crown Octavo","Demy Octavo", "Royal Octavo",
		"small paperback", "Pengiun small paperback", "Penguin large paperback"
	};
	//--------------------------------------------------------------------------
	public static final BaseColor BASE_COLOR[] = {
		BaseColor.BLACK,
		BaseColor.WHITE,
		BaseColor.DARK_GRAY,
		BaseColor.GRAY,
		BaseColor.LIGHT_GRAY,
		BaseColor.RED,
		BaseColor.GREEN,
		BaseColor.BLUE,
		BaseColor.CYAN,
		BaseColor.MAGENTA,
		BaseColor.YELLOW,
		BaseColor.ORANGE,
		BaseColor.PINK
	};
	//--------------------------------------------------------------------------
	public static final Rectangle PAGE_SIZE[] = {
		PageSize.LETTER, PageSize.NOTE, PageSize.LEGAL,
		PageSize.TABLOID, PageSize.EXECUTIVE, PageSize.POSTCARD,
		
		PageSize.A0, PageSize.A1, PageSize.A2, PageSize.A3, PageSize.A4, PageSize.A5,
		PageSize.A6, PageSize.A7, PageSize.A8, PageSize.A9, PageSize.A10,
		
		PageSize.B0, PageSize.B1, PageSize.B2, PageSize.B3, PageSize.B4, PageSize.B5,
		PageSize.B6, PageSize.B7, PageSize.B8, PageSize.B9, PageSize.B10,
		
		new Rectangle(0, 0, 2920, 4127), new Rectangle(0, 0, 2064, 2920), new Rectangle(0, 0, 1460, 2064),
		new Rectangle(0, 0, 1032, 1460), new Rectangle(0, 0, 729, 1032), new Rectangle(0, 0, 516, 729),
		new Rectangle(0, 0, 363, 516), new Rectangle(0, 0, 258, 363), new Rectangle(0, 0, 181, 258),
		new Rectangle(0, 0, 128, 181), new Rectangle(0, 0, 91, 128),
		
		PageSize.ARCH_E, PageSize.ARCH_D, PageSize.ARCH_C, PageSize.ARCH_B, PageSize.ARCH_A,
		
		PageSize.FLSA, PageSize.FLSE,
		
		PageSize.HALFLETTER,
		
		PageSize.ID_2, PageSize.ID_3,
		
		PageSize.CROWN_QUARTO, PageSize.LARGE_CROWN_QUARTO, PageSize.DEMY_QUARTO, PageSize.ROYAL_QUARTO,
		PageSize.CROWN_OCTAVO, PageSize.LARGE_CROWN_OCTAVO, PageSize.DEMY_OCTAVO, PageSize.ROYAL_OCTAVO,
		PageSize.SMALL_PAPERBACK, PageSize.PENGUIN_SMALL_PAPERBACK, PageSize.PENGUIN_LARGE_PAPERBACK
	};
	//--------------------------------------------------------------------------
	public static final String TXT_INPUT_FAILED	= "File input failed.";
	public static final String TXT_OPEN_FAILED	= "PDF open failed.";
	public static final String TXT_CLOSE_FAILED	= "PDF close failed.";
	/**
	 * Frame.actionPerformed puts TXT_SUCCESS or TXT_FAILED on the window label, and Main prints
	 * them on standard output.
	 */
	public static final String TXT_SUCCESS 		= "Success.";
	public static final String TXT_FAILED 		= "Failed.";
	/**
	 * Frame.init sets this as the window title and also uses TXT_BUTTON and TXT_LABEL; TXT_LABEL
	 * comes back when the file dialog is cancelled.
	 */
	public static final String TXT_FRAME_TITLE 	= "PDFeML converter";
	public static final String TXT_BUTTON 		= "Input";
	public static final String TXT_LABEL 		= "Push [Input] button. Read PEML text file.";
	/**
	 * Shown just before a conversion starts, on the label by doFileOpen and on standard output by
	 * Main.
	 */
	public static final String TXT_WAIT 		= "Please wait. Now converting...";

	/**
	 * Private so that no instance can be made; every member is static and is read as
	 * Constants.NAME.
	 */
	private Constants() {
	}
}
