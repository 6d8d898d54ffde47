package client.GUI.Common;

import java.net.URL;

import junit.framework.TestCase;

public class GUIUtilsTest extends TestCase {

	/**
	 * The program's own image is found on the class path, not replaced by the fallback.
	 */
	public void testGetImageURLFindsOwnImage() {
		URL url = GUIUtils.getImageURL("/board.jpg");
		assertNotNull(url);
		assertTrue(url.toString(), url.getPath().endsWith("/client/GUI/images/board.jpg"));
	}
}
