package client.Common;

import javax.swing.JFrame;

/**
 * The purpose of this class is to store the global data of the client
 *
 */
public final class GDATA {
	
	/**
	 * Both references stay null until their setters run; RMIClient callbacks read the main frame
	 * from here.
	 */
	private static RMIClient rmiClient;
	private static JFrame mainFrame;
	
	/**
	 * Private constructor: the class holds only static state and is not meant to be instantiated.
	 */
	private GDATA(){}
	
	/**
	 * Sets the internal pointer to the currently used RMIClient
	 * 
	 * @param rmiC - a reference to the currently used RMIClient object
	 */
	public static void setRMIClient(RMIClient rmiC) {
		rmiClient = rmiC;
	}
	
	/**
	 * Returns a reference to the currently used RMIClient object
	 * 
	 * @return reference to the currently used RMIClient object
	 */
	public static RMIClient getRMIClient() {
		return rmiClient;
	}
	
	/**
	 * Sets the internal pointer to the main application frame
	 * 
	 * @param mF - a reference to the main application frame
	 */
	public static void setMainFrame(JFrame mF) {
		// GUIUtils.setDefaultFrameProperties calls this, so the last frame configured there
		// becomes the main frame.
		mainFrame = mF;
	}
	
	/**
	 * Returns a reference to the main application frame
	 * 
	 * @return reference to the main application frame
	 */
	public static JFrame getMainFrame() {
		return mainFrame;
	}

}
