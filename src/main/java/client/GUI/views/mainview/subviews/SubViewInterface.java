/*
 * Declares a refresh operation for sub views that rebuild their contents.
 */
package client.GUI.views.mainview.subviews;

public interface SubViewInterface {

	/**
	 * Refresh method
	 */
	public void refresh();
	
}
