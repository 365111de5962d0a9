// Stand-in for the handheld's built-in label printer.
// A plain stand-in: each printed label is kept as its text lines so a run can read them.
package android.device;

import java.util.ArrayList;
import java.util.List;

public class LabelPrinter {

	private static final List<List<String>> printed = new ArrayList<List<String>>();

	public void print(List<String> lines) {
		synchronized (printed) {
			printed.add(new ArrayList<String>(lines));
		}
	}

	/** Every label printed so far, oldest first (a run may clear it). */
	public static List<List<String>> getPrinted() {
		return printed;
	}
}
