package txt2pdf;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Swing window with one Input button, a Shift-JIS checkbox and a status label. Main also calls
 * convert() without ever showing the window.
 */
public class Frame extends JFrame implements ActionListener{
	private static final long serialVersionUID = 1L;

	private Button button;
	private Checkbox checkbox;
	private Label label;
//-------------------------------------------------------------------------------
	/**
	 * init frame.
	 */
	public void init() {
		setTitle(Constants.TXT_FRAME_TITLE);
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		setLayout(new BorderLayout());
		
		JPanel panel_root = new JPanel();
		button = new Button(Constants.TXT_BUTTON);
		label = new Label(Constants.TXT_LABEL);
		
		panel_root.setLayout(new BoxLayout(panel_root, BoxLayout.X_AXIS));
		// The wide maximum lets BoxLayout stretch the button across the row.
		button.setMaximumSize(new Dimension(5000, 100));
		button.addActionListener(this);
		button.setActionCommand("button");
		label.setPreferredSize(new Dimension(400, 20));
		label.setFont(new Font("Dialog", Font.PLAIN,13));
		checkbox = new Checkbox("Shift-JIS");
		checkbox.setState(true);
		
		panel_root.add(button);
		panel_root.add(Box.createRigidArea(new Dimension(10, 1)));
		panel_root.add(checkbox);
		add("Center", panel_root);
		add("South", label);
		
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}
//-------------------------------------------------------------------------------
	/**
	 * convert file.
	 * @param file
	 * @param charset
	 * @return 1: success, 2: failed.
	 */
	public int convert(File file, String charset) {
		int ret			= 1;
		int ch			= 0;
		boolean error_flag	= false;
		String out_file_path 	= "";
		
		InputStreamReader isr	= null;
		FileInputStream fis		= null;
		FileOutputStream fos	= null;
		File out_file			= null;

		if ((file.exists() == true) && (file.isFile()) && (file.canRead() == true)) {
			try {
				fis			= new FileInputStream( file );
				isr			= new InputStreamReader( fis, charset );
				// Output goes beside the input with the extension swapped for .pdf. An existing
				// file is never overwritten; a _yyyyMMddHHmmss suffix is added instead.
				out_file_path = getFilePath( file );
				out_file	= new File( out_file_path + ".pdf" );
	
				if(out_file.exists() == true) {
					DateFormat df	= new SimpleDateFormat("yyyyMMddHHmmss");
					out_file		= new File( out_file_path + "_" + df.format(new Date()) + ".pdf" );
				}
	
				out_file.createNewFile();
				fos			= new FileOutputStream( out_file.getAbsolutePath() );
				// A closed Document cannot be reopened, so each conversion gets a fresh Parser.
				Parser parser	= new Parser();
				ret			= parser.openDocument(fos);
	
				// The parser is fed one char at a time, and a result of 2 stops reading.
				while ( (ch = isr.read()) != -1 ) {
					ret = parser.inputTag((char) ch);
					if ( ret == 2 ) {
						error_flag = true;
						break;
					}
				}
	
				// Runs even after a tag error, so the document is closed before the error result
				// replaces ret.
				ret = parser.closeDocument();
				isr.close();
				fis.close();
				if (error_flag == true) {
					ret			= 2;
				}
			} catch (Exception e) {
				ret				= 2;
			}
			// On failure the input is closed and the partial PDF is deleted. If the failure came
			// before fos was opened, fos.close() throws, and the catch keeps ret at 2.
			if (ret == 2) {
				try {
					fis.close();
					fos.close();
				} catch (Exception e) {
					ret = 2;
				}
				if (out_file != null) {
					out_file.delete();
				}
			}

		} else {
			ret				= 2;	// cannot read input file.
		}

		return ret;
	}
//-------------------------------------------------------------------------------
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd	= e.getActionCommand();
		int res		= 0;

		if (cmd.equals("button")) {
			// convert runs inside this handler, so the button stays disabled until it returns.
			button.setEnabled(false);
			res = doFileOpen(this);
			button.setEnabled(true);
			if (res == 1) {
				label.setText(Constants.TXT_SUCCESS);
			} else if (res == 2) {
				label.setText(Constants.TXT_FAILED);
			} else {		// canceled.
				label.setText(Constants.TXT_LABEL);
			}
		}
	}
//-------------------------------------------------------------------------------
	/**
	 * get character code for reading file.
	 * @return
	 */
	private String getCharset() {
		String ret = "UTF-8";
		// checkbox is null until init() runs; UTF-8 is then the fallback.
		if (checkbox != null) {
			if (checkbox.getState() == true) {
				ret = "SJIS";	// Shift_JIS;
			}
		}
		return ret;
	}
//-------------------------------------------------------------------------------
	/**
	 * get file path without filename extension.
	 * @param file
	 * @return
	 */
	private String getFilePath(File file) {
		// Drops only the text after the last dot, so /a/b.c.txt gives /a/b.c. A path with no dot
		// in the file name comes back whole.
		String ret = file.getAbsolutePath();
		String word[] = ret.split("\\.");
		if (word[word.length-1].indexOf(File.separatorChar) >= 0) {
			return ret;
		}
		for(int i=1; i<word.length-1; ++i) {
			word[0] += "." + word[i];
		}
		ret = word[0];
		return ret;
	}
//-------------------------------------------------------------------------------
	/**
	 * file open dialog.
	 * @param parent
	 * @return 0 if canceled, otherwise the result of convert.
	 */
	private int doFileOpen(Component parent) {
		JFileChooser filechooser = new JFileChooser();
		File file		= null;
		String charset	= "UTF-8";
		int ret			= 0;
		int selected	= filechooser.showOpenDialog(parent);
		if (selected == JFileChooser.APPROVE_OPTION){
			file		= filechooser.getSelectedFile();
			label.setText(Constants.TXT_WAIT);
			charset		= getCharset();
			ret			= convert(file, charset);
		}
		return ret;
	}
}
