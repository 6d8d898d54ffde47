package client.GUI.Common;

import client.Common.GDATA;

import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * GUI utility class
 *
 */
public final class GUIUtils {
	
	private GUIUtils() {}
	
	/**
	 * Returns an URL of the location of a specified image resource.
	 * If the image is not found, an error is printed, and the returned URL points to
	 * a "transparent-opaque.png" image.
	 * 
	 * @param imagePath - path to the image file 
	 * @return URL of the image file
	 */
	public static URL getImageURL(String imagePath) {
		// A leading slash resolves from the classpath root, so imagePath must start with "/", e.g.
		// "/backbutton.png" gives "/client/GUI/images/backbutton.png".
		URL imgURL = GUIUtils.class.getResource("/client/GUI/images" + imagePath);
		
		if (imgURL == null) {
			System.err.println("Failed to find image at " + imagePath);
			// If the fallback image is also missing, null is returned.
			imgURL = GUIUtils.class.getResource("/client/GUI/images/transparent-opaque.png");
		}
		
		return imgURL;
	}
	
	/**
	 * Returns a BufferedImage that represents a scaled and rotated image, specified by the parameters
	 * 
	 * @param imgPath - path to the original image
	 * @param width - requested with of the scaled image
	 * @param height - requested height of the scaled image
	 * @param degrees - requested image rotation
	 * @return BufferedImage representing a scaled and rotated image
	 */
	private static BufferedImage getScaledRotatedImage(String imgPath, int width, int height, int degrees) {
		BufferedImage srcImg = null;
		
		try {
			// Read errors are swallowed; a null image makes the method return null.
			srcImg = ImageIO.read(getImageURL(imgPath));
		} catch (IOException e) {}
		
		if (srcImg == null) {
			return null;
		}
		
		double w = srcImg.getWidth();
		double h = srcImg.getHeight();
		
		/* Transformation for resizing */
		AffineTransform tx = new AffineTransform();
		// The steps apply to image points in reverse order: centre the source on the origin,
		// scale, rotate, then move to the target centre, so rotation keeps the picture centred.
		tx.translate(width / 2.0, height / 2.0);
		if (degrees != 0) {
			tx.rotate(Math.toRadians(degrees));
		}
		// w and h are doubles, so the factors are not truncated: a 400x200 source drawn at 100x50
		// is scaled by 0.25 on both axes.
		tx.scale(width/w, height/h);
		tx.translate(-w / 2.0, -h / 2.0);
		
		/* Perform the transformation */
		BufferedImage dstImg = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = dstImg.createGraphics();
		// Bilinear interpolation gives smoother edges than the default nearest-neighbour scaling.
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g2.drawImage(srcImg, tx, null);
		g2.dispose();
			
		return dstImg;
	}
	
	/**
	 * Returns an ImageIcon that represents a scaled and rotated image, specified by the parameters
	 * 
	 * @param path - path to the original image
	 * @param width - requested with of the scaled image
	 * @param height - requested height of the scaled image
	 * @param degrees - requested image rotation
	 * @return ImageIcon representing a scaled and rotated image
	 */
	public static ImageIcon scaledRotatedImageIcon(String path, int width, int height, int degrees) {
		return new ImageIcon(getScaledRotatedImage(path, width, height, degrees));
	}
	
	/**
	 * Returns an ImageIcon that represents a scaled image, specified by the parameters
	 * 
	 * @param path - path to the original image
	 * @param width - requested with of the scaled image
	 * @param height - requested height of the scaled image
	 * @return ImageIcon representing a scaled image
	 */
	public static ImageIcon scaledImageIcon(String path, int width, int height) {
		return new ImageIcon(getScaledRotatedImage(path, width, height, 0));
	}
	
	/**
	 * Returns the size of the drawing screen of the game
	 * excluding the toolbar (if possible)
	 * 
	 * @return the size of the drawing screen
	 */
	private static Dimension getScreenSize() {
		// Only the default screen device is measured; other monitors are ignored.
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice gd = ge.getDefaultScreenDevice();
		DisplayMode dm = gd.getDisplayMode();
		GraphicsConfiguration gc = gd.getDefaultConfiguration();
		Insets sin = Toolkit.getDefaultToolkit().getScreenInsets(gc);
		
		// Insets such as a taskbar are subtracted: 1920x1080 with a 40 px bottom inset gives
		// 1920x1040.
		Dimension sdim = new Dimension(dm.getWidth(), dm.getHeight());
		sdim.width -= sin.left + sin.right;
		sdim.height -= sin.top + sin.bottom;
		
		return sdim;
	}
	
	/**
	 * Returns the width of the drawing screen of the game
	 * excluding the toolbar (if possible)
	 * 
	 * @return the width of the drawing screen
	 */
	public static int getScreenWidth() {
		return getScreenSize().width;
	}
	/**
	 * Returns the height of the drawing screen of the game
	 * excluding the toolbar (if possible)
	 * 
	 * @return the height of the drawing screen
	 */
	public static int getScreenHeight() {
		return getScreenSize().height;
	}
	
	/**
	 * Sets default properties to fix frame size to the maximum screen size
	 * and saves a reference to the frame in a global data container
	 * 
	 * @param frame - the frame to set properties for
	 */
	public static void setDefaultFrameProperties(JFrame frame) {
		// The frame fills the usable screen that button sizes are taken as fractions of.
		frame.setSize(getScreenWidth(), getScreenHeight());
		frame.setLocation(0, 0);
		frame.setResizable(false);
		// Closing any frame configured here ends the whole program.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		GDATA.setMainFrame(frame);
	}
	
	/**
	 * Sets default properties for a button
	 * 
	 * @param button - the button to set properties for
	 * @param buttonName - a name for the button
	 * @param normalButton - an image icon for a normal button appearance
	 * @param highlightedButton - an image icon for a highlighted button appearance (could be null)
	 */
	public static void setDefaultButtonProperties(JButton button, String buttonName, ImageIcon normalButton,
											ImageIcon highlightedButton) {
		button.setIcon(normalButton);
		// Without a highlighted icon, the pressed appearance stays Swing's default.
		if (highlightedButton != null) {
			button.setPressedIcon(highlightedButton);
		}
		button.setToolTipText(buttonName);
		// With no content area and no border, only the icon is drawn.
		button.setContentAreaFilled(false); 
		button.setBorder(null);
		button.setVisible(true);
	}
	
}
