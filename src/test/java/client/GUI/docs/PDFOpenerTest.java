package client.GUI.docs;

import java.io.IOException;
import java.io.InputStream;

import junit.framework.TestCase;

public class PDFOpenerTest extends TestCase {

	/**
	 * The help document ships as a PDF, and with no desktop to open it the caller gets an
	 * IOException, which the welcome view shows as the I/O notice.
	 */
	public void testHelpIsAPdfAndNoDesktopGivesIOException() throws IOException {
		try (InputStream in = PDFOpener.class.getResourceAsStream("help.pdf")) {
			assertNotNull(in);
			assertEquals("%PDF-", new String(in.readNBytes(5), "US-ASCII"));
		}
		try {
			PDFOpener.showHelpPDF();
			fail("IOException expected in a headless run");
		} catch (IOException e) {
			assertFalse(e instanceof java.io.FileNotFoundException);
		}
	}
}
