/*
 * With a file path argument, and an optional charset that defaults to UTF-8, the program converts
 * on the console and prints the result; with no arguments it opens the window instead.
 */
package txt2pdf;

import java.io.File;

public class Main {
    public static void main( String args[] ) {
        Frame frame = new Frame();
		if (args.length > 0) {
            String charset 		= "UTF-8";
            if (args.length > 1) {
                charset = args[1];
            }
			System.out.println(Constants.TXT_WAIT);
			int res = frame.convert(new File(args[0]), charset);
			if (res == 1) {
				System.out.println(Constants.TXT_SUCCESS);
			} else {
				System.out.println(Constants.TXT_FAILED);
			}
		} else {
			frame.init();
		}
    }
}
