// Stand-in for the handheld's system control (android.device.DeviceManager on the device).
// A plain stand-in: it remembers the last enableHomeKey value so a run can see it.
package android.device;

public class DeviceManager {

	private static Boolean homeKeyEnabled;

	public void enableHomeKey(boolean enable) {
		homeKeyEnabled = enable;
	}

	/** The last value given to enableHomeKey, or null if it was never called. */
	public static Boolean getHomeKeyEnabled() {
		return homeKeyEnabled;
	}
}
