// Stand-in for the handheld's built-in barcode scanner control (android.device.ScanManager on the device).
// A plain stand-in that lets the app's code run: it keeps the states the app reads, and decodes nothing
// (scans reach the app as the broadcast "urovo.rcv.message").
package android.device;

public class ScanManager {

	private boolean scannerOpen;
	private boolean triggerLocked;

	public boolean openScanner() {
		scannerOpen = true;
		return true;
	}

	public boolean closeScanner() {
		scannerOpen = false;
		return true;
	}

	public boolean getScannerState() {
		return scannerOpen;
	}

	public boolean getTriggerLockState() {
		return triggerLocked;
	}

	public boolean unlockTriggler() {
		triggerLocked = false;
		return true;
	}

	public void setOutputParameter(int param, int value) {
	}

	public boolean stopDecode() {
		return true;
	}
}
