package client.GUI.views;

import client.GUI.Common.GUIUtils;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * Full-screen background panel. Callers put their controls into innerPanel, which is centred
 * horizontally.
 */
public class ConfigurationPanel extends JPanel {

    private final Image backgroundImg;
    private final JPanel innerPanel;

    public ConfigurationPanel() {
        backgroundImg = GUIUtils.scaledImageIcon("/startframe.jpg",
                GUIUtils.getScreenWidth(), GUIUtils.getScreenHeight()).getImage();

        setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        //adds a "margin" to the inner panel to make it smaller
        innerPanel = new JPanel();
        innerPanel.setOpaque(false);
        innerPanel.setBorder(null);
        innerPanel.setLayout(new BoxLayout(innerPanel, BoxLayout.Y_AXIS));
        innerPanel.setAlignmentX(0.5f);
        // This spacer is added first, so every control added later through getInnerPanel starts a
        // quarter of the screen height down.
        innerPanel.add(Box.createRigidArea(new Dimension(0, (GUIUtils.getScreenHeight()) / 4)));

        add(innerPanel);
    }

    @Override
    public void paintComponent(Graphics graphics) {
        // method that gets invoked whenever this component has to be
        // redrawn (=repaint)

        // we need to draw a background otherwise the previously drawn
        // stuff is not erased at all

        graphics.drawImage(backgroundImg, 0, 0, null);
    }

    public JPanel getInnerPanel() {
        return innerPanel;
    }
}
