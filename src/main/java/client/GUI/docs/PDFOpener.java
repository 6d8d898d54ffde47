package client.GUI.docs;

import java.awt.Desktop;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Opens the help document in the desktop's PDF viewer.
 */
public final class PDFOpener {

	private PDFOpener() {}

	/**
	 * Copies the help PDF shipped beside this class to a temporary file and opens that file.
	 * 
	 * @throws FileNotFoundException if the help document is missing
	 * @throws IOException if the document cannot be copied or opened, or there is no desktop
	 */
	public static void showHelpPDF() throws FileNotFoundException, IOException {
		File helpFile;
		try (InputStream in = PDFOpener.class.getResourceAsStream("help.pdf")) {
			if (in == null) {
				throw new FileNotFoundException("help.pdf");
			}
			helpFile = File.createTempFile("asara-help", ".pdf");
			helpFile.deleteOnExit();
			Files.copy(in, helpFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		try {
			Desktop.getDesktop().open(helpFile);
		} catch (UnsupportedOperationException e) {
			throw new IOException("No desktop to open the help document", e);
		}
	}
}
