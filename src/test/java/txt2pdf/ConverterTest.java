/*
 * Tests for the PEML-to-PDF converter that drive it through its three entry points: the command
 * line (Main.main), the window's Input button with its file chooser, and Frame.convert called
 * directly. Each test writes PEML source into a fresh temporary folder and converts it. It then
 * opens the PDF written beside the source with iText's PdfReader and checks the raw content
 * stream, resources, document info or extracted text. convert is expected to answer 1 on success
 * and 2 on any error, and a failed conversion must leave no PDF behind.
 */
package txt2pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

/**
 * Converts small PEML files as the program does (Main, the window, Frame.convert) and reads the
 * PDF back with iText's PdfReader. Needs a display: run under xvfb-run on a machine without one.
 */
public class ConverterTest {
	/**
	 * Each test gets its own empty folder, which is deleted afterwards; the file count checked in
	 * the suffix test depends on it starting empty.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Used both in Shift_JIS and UTF-8 sources, so a match after text extraction shows the charset
	 * was honoured end to end.
	 */
	private static final String JAPANESE = "日本語の文章";
//-------------------------------------------------------------------------------
	/**
	 * write a PEML file into the temporary folder.
	 */
	private File write(String name, String body, String charset) throws Exception {
		// Bytes are written in the given charset, so the same Java string can test how the
		// converter decodes different encodings.
		File file = new File(folder.getRoot(), name);
		Files.write(file.toPath(), body.getBytes(charset));
		return file;
	}
	/**
	 * convert a UTF-8 document and open the PDF written beside it.
	 */
	private PdfReader convert(String body) throws Exception {
		File file = write("doc.peml", body, "UTF-8");
		// The output name is the input name with its extension replaced by .pdf, in the same
		// folder, so doc.peml yields doc.pdf.
		assertEquals(1, new Frame().convert(file, "UTF-8"));
		return new PdfReader(new File(folder.getRoot(), "doc.pdf").getAbsolutePath());
	}
	private static String page(String tags) {
		// Wraps a fragment in the smallest document the parser accepts: a peml root holding one
		// page.
		return "<peml>\n<page>\n" + tags + "\n</page>\n</peml>\n";
	}
	private static String content(PdfReader reader, int page) throws Exception {
		// ISO-8859-1 maps every byte to exactly one char, so binary bytes in the stream cannot
		// break the contains checks on the ASCII operators.
		return new String(reader.getPageContent(page), "ISO-8859-1");
	}
	private static String fontOf(PdfReader reader, int page, String name) {
		// Looks up the page's /Resources /Font entry by its resource name, such as F1, and returns
		// the BaseFont the converter embedded for it.
		PdfDictionary fonts = reader.getPageN(page).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.FONT);
		return fonts.getAsDict(new PdfName(name)).get(PdfName.BASEFONT).toString();
	}
	private static <T> T find(Component component, Class<T> type) {
		// Depth-first search in component order that returns the first match, or null when neither
		// the component nor any descendant has the type.
		if (type.isInstance(component)) {
			return type.cast(component);
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
//-------------------------------------------------------------------------------
	@Test
	public void commandLineConvertsBesideTheInputAndReportsTheResult() throws Exception {
		File file = write("cli.peml", page("<rect x=\"10\" y=\"100\" w=\"50\" h=\"20\">\n<stroke>"), "UTF-8");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// Autoflush plus an explicit UTF-8 charset keep every printed line captured in bytes that
		// decode back the same way below.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			Main.main(new String[] { file.getPath() });
			// The second run names a file that does not exist and passes SJIS as a second
			// argument, so it must end in the failure text.
			Main.main(new String[] { new File(folder.getRoot(), "missing.peml").getPath(), "SJIS" });
		} finally {
			// Restored in finally so a throwing conversion cannot leave System.out redirected for
			// later tests.
			System.setOut(console);
		}
		String printed = out.toString("UTF-8");
		assertTrue(printed.startsWith(Constants.TXT_WAIT));
		// The converter echoes each tag it parses as its name followed by one indented attribute
		// per line.
		assertTrue(printed.contains("\nrect\n x=10\n y=100\n w=50\n h=20\n"));
		// After a success the prompt text is printed again before the next run, which is why the
		// wait text appears twice.
		assertTrue(printed.contains("end:peml\n" + Constants.TXT_SUCCESS + "\n" + Constants.TXT_WAIT));
		assertTrue(printed.endsWith(Constants.TXT_FAILED + "\n"));
		PdfReader reader = new PdfReader(new File(folder.getRoot(), "cli.pdf").getAbsolutePath());
		// PDF y grows upward from the bottom of an 842-point-high page, so y=100 in the source
		// becomes 842 - 100 = 742.
		assertTrue(content(reader, 1).contains("10 742 50 20 re\nS"));
	}
//-------------------------------------------------------------------------------
	/**
	 * press Input and answer the file chooser; null cancels it. Returns the label text.
	 */
	private String pressInput(final Button button, Label label, final File choice) throws Exception {
		// invokeLater rather than invokeAndWait: the handler opens a modal chooser that blocks the
		// event thread until it is answered, so waiting here would deadlock.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getActionCommand()));
			}
		});
		JFileChooser chooser = null;
		long deadline = System.currentTimeMillis() + 20000;
		// Polls every 50 ms for up to 20 seconds for any showing window that contains a
		// JFileChooser, because the modal dialog appears asynchronously.
		while (chooser == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
			for (Window window : Window.getWindows()) {
				if (chooser == null && window.isShowing()) {
					chooser = find(window, JFileChooser.class);
				}
			}
		}
		assertNotNull("no file chooser opened", chooser);
		final JFileChooser shown = chooser;
		// The chooser must be answered on the event thread; approveSelection or cancelSelection
		// closes the dialog and lets the handler continue.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				if (choice == null) {
					shown.cancelSelection();
				} else {
					shown.setSelectedFile(choice);
					shown.approveSelection();
				}
			}
		});
		// the handler converts on the event thread; this waits until it has returned.
		SwingUtilities.invokeAndWait(new Runnable() {
			// An empty task queued behind the handler, so by the time it runs the label holds the
			// handler's final text.
			public void run() {
			}
		});
		return label.getText();
	}
	@Test
	public void windowConvertsEveryChosenShiftJisFileAndCancelRestoresThePrompt() throws Exception {
		File first = write("first.peml", page("<text x=\"72\" y=\"72\">" + JAPANESE + "</text>"), "SJIS");
		File second = write("second.peml", page("<p>" + JAPANESE + "</p>"), "SJIS");
		final Frame frame = new Frame();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame.init();
			}
		});
		try {
			// The window is expected to contain a single Button and a single Label, so the first
			// of each found is the one under test.
			Button button = find(frame, Button.class);
			Label label = find(frame, Label.class);
			assertEquals(Constants.TXT_FRAME_TITLE, frame.getTitle());
			assertEquals(Constants.TXT_BUTTON, button.getLabel());
			assertEquals(Constants.TXT_LABEL, label.getText());
			assertEquals(Constants.TXT_SUCCESS, pressInput(button, label, first));
			assertEquals(Constants.TXT_SUCCESS, pressInput(button, label, second));
			// Cancelling returns the label to its initial prompt rather than leaving the previous
			// success text.
			assertEquals(Constants.TXT_LABEL, pressInput(button, label, null));
			PdfReader reader = new PdfReader(new File(folder.getRoot(), "first.pdf").getAbsolutePath());
			assertEquals(JAPANESE, PdfTextExtractor.getTextFromPage(reader, 1));
			reader = new PdfReader(new File(folder.getRoot(), "second.pdf").getAbsolutePath());
			assertEquals(JAPANESE, PdfTextExtractor.getTextFromPage(reader, 1));
		} finally {
			// Disposing in finally frees the native window even when an assertion fails.
			frame.dispose();
		}
	}
//-------------------------------------------------------------------------------
	@Test
	public void anExistingPdfIsKeptAndTheNewOneTakesATimeSuffix() throws Exception {
		File file = write("same.peml", page(""), "UTF-8");
		File pdf = new File(folder.getRoot(), "same.pdf");
		// A placeholder occupies the target name so the converter must choose another one.
		Files.write(pdf.toPath(), "older".getBytes("UTF-8"));
		assertEquals(1, new Frame().convert(file, "UTF-8"));
		assertEquals("older", new String(Files.readAllBytes(pdf.toPath()), "UTF-8"));
		String[] names = folder.getRoot().list();
		// The three entries are the source, the untouched older PDF, and the new PDF.
		assertEquals(3, names.length);
		boolean suffixed = false;
		for (String name : names) {
			// The new file adds an underscore and exactly fourteen digits before the extension.
			suffixed |= name.matches("same_\\d{14}\\.pdf");
		}
		assertTrue(suffixed);
		// A folder with a dot in its name and a source file with no extension check that only the
		// file name's extension is replaced, giving plain.pdf beside it.
		File dotted = new File(folder.newFolder("dir.d"), "plain");
		Files.write(dotted.toPath(), page("").getBytes("UTF-8"));
		assertEquals(1, new Frame().convert(dotted, "UTF-8"));
		assertTrue(new File(dotted.getParentFile(), "plain.pdf").exists());
	}
//-------------------------------------------------------------------------------
	@Test
	public void headFillsTheDocumentInformation() throws Exception {
		PdfReader reader = convert("<peml>\n<head>\n<title>A \"title\"</title>\n<subject>S</subject>\n"
				+ "<keywords>k1, k2</keywords>\n<author>" + JAPANESE + "</author>\n<creator>C</creator>\n</head>\n"
				+ "<page>\n</page>\n</peml>\n");
		// Quotes inside element text reach the Title entry unescaped.
		assertEquals("A \"title\"", reader.getInfo().get("Title"));
		assertEquals("S", reader.getInfo().get("Subject"));
		assertEquals("k1, k2", reader.getInfo().get("Keywords"));
		assertEquals(JAPANESE, reader.getInfo().get("Author"));
		assertEquals("C", reader.getInfo().get("Creator"));
	}
//-------------------------------------------------------------------------------
	@Test
	public void styleSetsPageSizeMarginAndScaleForEachNewPage() throws Exception {
		PdfReader reader = convert("<peml>\n<style>\n<pagesize id=\"10\" rotate=\"1\">\n<margin all=\"72\">\n</style>\n"
				+ "<page>\n<p>one</p>\n</page>\n"
				+ "<style>\n<scale value=\"mm\">\n<pagesize w=\"100\" h=\"50\">\n"
				+ "<margin left=\"10\" right=\"1\" top=\"5\" bottom=\"1\">\n</style>\n<page>\n<p>two</p>\n</page>\n"
				+ "<style>\n<scale value=\"inch\">\n<pagesize w=\"2\" h=\"3\">\n</style>\n<page>\n"
				+ "<scale value=\"2\">\n<rect x=\"10\" y=\"10\" w=\"5\" h=\"5\">\n"
				+ "<scale value=\"pt\">\n<rect x=\"1\" y=\"1\" w=\"1\" h=\"1\">\n</page>\n</peml>\n");
		// A style block applies to the pages that follow it, so each of the three pages picks up
		// different settings.
		assertEquals(3, reader.getNumberOfPages());
		// Page 1 expects 842 by 595 after rotation, and margin all=72 puts the first paragraph at
		// x 72 and y 595 - 72 = 523.
		assertEquals(842, reader.getPageSizeWithRotation(1).getWidth(), 0.01);
		assertEquals(595, reader.getPageSizeWithRotation(1).getHeight(), 0.01);
		assertTrue(content(reader, 1).contains("72 523 Td"));
		// With mm scale, 100 by 50 mm give 283.46 by 141.73 points; left margin 10 mm is 28.35,
		// and top 5 mm gives 141.73 - 14.17 = 127.56.
		assertEquals(283.46, reader.getPageSize(2).getWidth(), 0.01);
		assertEquals(141.73, reader.getPageSize(2).getHeight(), 0.01);
		assertTrue(content(reader, 2).contains("28.35 127.56 Td"));
		// Two by three inches is 144 by 216 points. The page-level scale 2 doubles the rect,
		// giving x 20, w 10 and y 216 - 20 = 196; switching back to pt puts y=1 at 215.
		assertEquals(144, reader.getPageSize(3).getWidth(), 0.01);
		assertEquals(216, reader.getPageSize(3).getHeight(), 0.01);
		assertTrue(content(reader, 3).contains("20 196 10 10 re\n1 215 1 1 re"));
	}
//-------------------------------------------------------------------------------
	@Test
	public void namedStylesAreAppliedByTheTagsThatNameThem() throws Exception {
		PdfReader reader = convert("<peml>\n<style>\n<color id=\"red\" mode=\"0\" value=\"5\">\n"
				+ "<color id=\"rgb\" mode=\"1\" r=\"0.5\" g=\"0.25\" b=\"1\" opacity=\"0.5\">\n"
				+ "<color id=\"cmyk\" mode=\"2\" c=\"1\" m=\"0\" y=\"0.5\" k=\"0\">\n<color id=\"gray\" mode=\"3\" gray=\"0.3\">\n"
				+ "<color id=\"gray\" mode=\"3\" gray=\"0.9\">\n"
				+ "<linestyle id=\"all\" w=\"4\" cap=\"1\" join=\"2\" limit=\"5\" length=\"3\" interval=\"2\" phase=\"1\">\n"
				+ "<linestyle id=\"on\" length=\"3\" phase=\"0\">\n<linestyle id=\"solid\" phase=\"0\">\n"
				+ "<linestyle id=\"nophase\" length=\"3\" interval=\"2\">\n<font id=\"f\" name=\"4\" encoding=\"1\" size=\"10\">\n"
				+ "</style>\n<page>\n<text x=\"10\" y=\"10\" id1=\"f\" id2=\"red\">T</text>\n"
				+ "<move x=\"0\" y=\"0\">\n<line x=\"1\" y=\"1\">\n<stroke id1=\"rgb\" id2=\"all\">\n"
				+ "<move x=\"0\" y=\"0\">\n<line x=\"1\" y=\"1\">\n<fillstroke id1=\"cmyk\" id2=\"gray\" id3=\"on\">\n"
				+ "<move x=\"0\" y=\"0\">\n<line x=\"1\" y=\"1\">\n<stroke id2=\"solid\">\n"
				+ "<move x=\"0\" y=\"0\">\n<line x=\"1\" y=\"1\">\n<stroke id2=\"nophase\">\n</page>\n</peml>\n");
		String stream = content(reader, 1);
		// The text tag takes the font from id1 and the colour from id2; red is expected to emit 1
		// 0 0 rg, a fill colour, with its own graphics state.
		assertTrue(stream.contains("/F2 10 Tf\n/GS1 gs\n1 0 0 rg\n(T)Tj"));
		// Opacity 0.5 on the rgb colour is written as stroke alpha CA in ExtGState GS2, checked
		// below.
		assertTrue(stream.contains("/GS2 gs\n0.5 0.25 1 RG\n1 J\n2 j\n5 M\n4 w\n[3 2] 1 d\nS"));
		// The gray id is defined twice and 0.3 appears, so the first definition of a duplicated id
		// is the one applied.
		assertTrue(stream.contains("/GS3 gs\n1 0 0.5 0 k\n/GS4 gs\n0.3 G\n[3] 0 d\nB"));
		// A line style with phase but no length resets the dash to solid, while one without phase
		// emits no dash operator before S.
		assertTrue(stream.contains("[] 0 d\nS\n0 842 m\n1 841 l\nS"));
		assertEquals("/Helvetica", fontOf(reader, 1, "F2"));
		PdfDictionary states = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.EXTGSTATE);
		assertEquals(0.5f, states.getAsDict(new PdfName("GS2")).getAsNumber(PdfName.CA).floatValue(), 0);
	}
//-------------------------------------------------------------------------------
	@Test
	public void pathsArePaintedWithEachPaintingOperator() throws Exception {
		PdfReader reader = convert(page("<move x=\"0\" y=\"0\">\n<line x=\"10\" y=\"10\">\n<line x0=\"20\" y0=\"20\" x=\"30\" y=\"30\">\n"
				+ "<stroke close=\"1\">\n<rect x=\"10\" y=\"100\" w=\"50\" h=\"20\">\n<stroke close=\"0\">\n"
				+ "<rect x=\"0\" y=\"10\" w=\"10\" h=\"10\" r=\"2\">\n<fill>\n<circle x=\"50\" y=\"50\" r=\"5\">\n<fill mode=\"1\">\n"
				+ "<ellipse x1=\"0\" y1=\"0\" x2=\"10\" y2=\"10\">\n<fillstroke>\n"
				+ "<arc x1=\"0\" y1=\"0\" x2=\"10\" y2=\"10\" start=\"0\" extent=\"90\">\n<fillstroke mode=\"1\">\n"
				+ "<circle x=\"0\" y=\"0\" r=\"1\">\n<fillstroke close=\"1\">\n<circle x=\"0\" y=\"0\" r=\"1\">\n"
				+ "<fillstroke close=\"1\" mode=\"1\">"));
		String stream = content(reader, 1);
		// close=1 on stroke gives lowercase s, which closes the path before stroking; close=0
		// gives S.
		assertTrue(stream.contains("0 842 m\n10 832 l\n20 822 m\n30 812 l\ns\n10 742 50 20 re\nS\n"));
		// A rounded rect at x=0, w=10, r=2 starts its bottom edge at x 2 and runs to 10 - 2 = 8,
		// at y 842 - 10 = 832.
		assertTrue(stream.contains("2 832 m\n8 832 l\n"));
		// The circle path starts at its rightmost point, x 50 + 5 = 55, y 842 - 50 = 792.
		assertTrue(stream.contains("55 792 m\n"));
		// Dropping everything but letters, asterisks and newlines, then removing path-building
		// lines, leaves only the painting operators in order; mode=1 selects the even-odd *
		// variants.
		String painted = stream.replaceAll("[^A-Za-z*\n]", "").replaceAll("\n(m|l|c|re)(?=\n)", "");
		assertTrue(painted, painted.endsWith("s\nS\nf\nf*\nB\nB*\nb\nb*\n"));
	}
//-------------------------------------------------------------------------------
	@Test
	public void textIsPlacedFlowedAndDrawnInTheDefaultJapaneseFontOnEveryPage() throws Exception {
		PdfReader reader = convert("<peml>\n<style>\n<font id=\"mincho\" name=\"15\" encoding=\"4\" size=\"12\">\n</style>\n"
				+ "<page>\n<text x=\"72\" y=\"100\">" + JAPANESE + "</text>\nignored\n</page>\n"
				+ "<page>\n<p id=\"mincho\">" + JAPANESE + " flows</p>\n</page>\n</peml>\n");
		// Positioned text uses a text matrix whose origin is the converted point, 842 - 100 = 742.
		assertTrue(content(reader, 1).contains("1 0 0 1 72 742 Tm"));
		// The stray line outside any tag is expected not to appear in the extracted text.
		assertEquals(JAPANESE, PdfTextExtractor.getTextFromPage(reader, 1));
		assertEquals(JAPANESE + " flows", PdfTextExtractor.getTextFromPage(reader, 2));
		// F1 is the default Japanese font on every page, even where a paragraph names a style
		// font, which becomes F2.
		assertEquals("/HeiseiKakuGo-W5-UniJIS-UCS2-H", fontOf(reader, 1, "F1"));
		assertEquals("/HeiseiKakuGo-W5-UniJIS-UCS2-H", fontOf(reader, 2, "F1"));
		assertEquals("/HeiseiMin-W3-UniJIS-UCS2-H", fontOf(reader, 2, "F2"));
	}
//-------------------------------------------------------------------------------
	@Test
	public void imagePlacesTheFileAtItsPositionAndSize() throws Exception {
		File png = folder.newFile("dot.png");
		// A 4 by 2 pixel image whose size becomes the default when w and h are omitted.
		ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		PdfReader reader = convert(page("<image file=\"" + png.getAbsolutePath() + "\" x=\"10\" y=\"100\" w=\"40\" h=\"20\">\n"
				+ "<image file=\"" + png.getAbsolutePath() + "\" x=\"0\" y=\"0\">"));
		String stream = content(reader, 1);
		// The image matrix scales the unit square to w 40 by h 20 and moves it to x 10, y 842 -
		// 100 = 742.
		assertTrue(stream.contains("q 40 0 0 20 10 742 cm /img0 Do Q"));
		assertTrue(stream.contains("q 4 0 0 2 0 842 cm /img1 Do Q"));
		PdfDictionary images = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
		assertEquals(PdfName.IMAGE, images.getAsStream(new PdfName("img0")).get(PdfName.SUBTYPE));
	}
//-------------------------------------------------------------------------------
	@Test
	public void everyErrorEndsFailedAndLeavesNoPdf() throws Exception {
		// Each body holds one distinct error: an unknown tag, a tag in the wrong section, a
		// missing root or open tag, a missing or non-numeric attribute, a missing image,
		// out-of-range colour or font values, an incomplete margin, or no page at all.
		String[] bodies = {
			page("<unknown>"),
			"<peml>\n<head>\n<rect x=\"1\" y=\"1\" w=\"1\" h=\"1\">\n</head>\n<page>\n</page>\n</peml>\n",
			"<page>\n</page>\n",
			"<peml>\n</style>\n</peml>\n",
			"<peml>\n<page>\n<page>\n</page>\n</peml>\n",
			page("<rect x=\"1\" y=\"1\" w=\"1\">"),
			page("<text x=\"1\">T</text>"),
			page("<circle x=\"a\" y=\"1\" r=\"1\">"),
			page("<image file=\"" + new File(folder.getRoot(), "none.png").getAbsolutePath() + "\" x=\"1\" y=\"1\">"),
			"<peml>\n<style>\n<color id=\"c\" mode=\"4\" gray=\"0\">\n</style>\n<page>\n</page>\n</peml>\n",
			"<peml>\n<style>\n<color id=\"c\" mode=\"1\" r=\"2\" g=\"0\" b=\"0\">\n</style>\n<page>\n</page>\n</peml>\n",
			"<peml>\n<style>\n<color id=\"c\" mode=\"2\" c=\"0\" m=\"0\" y=\"0\">\n</style>\n<page>\n</page>\n</peml>\n",
			"<peml>\n<style>\n<font id=\"f\" name=\"21\" encoding=\"0\" size=\"9\">\n</style>\n<page>\n</page>\n</peml>\n",
			"<peml>\n<style>\n<pagesize id=\"60\">\n</style>\n<page>\n</page>\n</peml>\n",
			"<peml>\n<style>\n<margin left=\"1\" right=\"1\" top=\"1\">\n</style>\n<page>\n</page>\n</peml>\n",
			"<peml>\n<head>\n<title>no page</title>\n</head>\n</peml>\n",
		};
		for (int i = 0; i < bodies.length; i++) {
			File file = write("bad" + i + ".peml", bodies[i], "UTF-8");
			// The body is the assertion message, so a failure names the offending source.
			assertEquals(bodies[i], 2, new Frame().convert(file, "UTF-8"));
			assertFalse(bodies[i], new File(folder.getRoot(), "bad" + i + ".pdf").exists());
		}
		assertEquals(2, new Frame().convert(new File(folder.getRoot(), "absent.peml"), "UTF-8"));
		// Passing the folder itself must also fail rather than throw.
		assertEquals(2, new Frame().convert(folder.getRoot(), "UTF-8"));
		// the parser itself answers 2 for a colour id that no style defined, as Frame expects.
		Parser parser = new Parser();
		parser.openDocument(new FileOutputStream(new File(folder.getRoot(), "direct.pdf")));
		int ret = 0;
		// Characters are fed one at a time, and feeding stops once the parser answers 2, so the
		// error result is kept rather than overwritten.
		for (char ch : page("<fill id=\"none\">").toCharArray()) {
			if (ret != 2) {
				ret = parser.inputTag(ch);
			}
		}
		assertEquals(2, ret);
	}
}
