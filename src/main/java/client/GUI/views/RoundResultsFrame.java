/*
 * Opens a fixed-size window with a RoundResultsPanel, half the screen in each direction, centered
 * and brought to the front.
 */
package client.GUI.views;

import client.GUI.Common.GUIUtils;

import javax.swing.JFrame;

/**
 * Frame containing results of the latest scoring round.
 *
 */
public class RoundResultsFrame extends JFrame {

    /**
     * Default constructor
     */
    public RoundResultsFrame() {
        super("Yearly Results");

        int screenWidth = GUIUtils.getScreenWidth();
        int screenHeight = GUIUtils.getScreenHeight();
        setSize(screenWidth / 2, screenHeight / 2);
        // Centered on the screen: on 1920x1080 the 960x540 window is placed at 480,270.
        setLocation(screenWidth / 2 - screenWidth / 4, screenHeight / 2 - screenHeight / 4);
        setResizable(false);

        // Uses the no-argument constructor, unlike GameFinishedView, which passes the panel its
        // size.
        RoundResultsPanel contentPanel = new RoundResultsPanel();
        add(contentPanel);

        setVisible(true);
        toFront();
    }
}
