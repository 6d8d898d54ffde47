/*
 * Shows a startup image scaled to a quarter of the screen width and a third of its height, drawn
 * at the origin with no other content.
 */
package client.GUI.views;

import client.GUI.Common.GUIUtils;

import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

//A panel which will be shown while Asara is loading
public class LoadingPanel extends JPanel {
    /**
     * Scaled once when the panel is created: 480x360 on a 1920x1080 screen.
     */
    private final ImageIcon background =
            GUIUtils.scaledImageIcon("/startframe.jpg",
                    GUIUtils.getScreenWidth() / 4, GUIUtils.getScreenHeight() / 3);

    @Override
    public void paintComponent(Graphics graphics) {
        graphics.drawImage(background.getImage(), 0, 0, null);
    }
}
