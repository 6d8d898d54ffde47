/*
 * Opens a window showing the end-of-game result, half the screen wide and half the screen high,
 * centered on the screen. The top fifth is a banner that asks the server for the winning player
 * IDs and joins their names into one label. The remaining four fifths hold a RoundResultsPanel.
 * The layout is null, so both parts are placed by explicit bounds.
 */
package client.GUI.views;

import client.Common.GDATA;
import client.GUI.Common.GUIStrings;
import client.GUI.Common.GUIUtils;
import client.GUI.components.notifications.AsaraNotifications;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Class for "final scoreboard" window. Can be opened in a new window.
 */
public class GameFinishedView extends JFrame {

    private final int panelWidth;
    private final int panelHeight;

    public GameFinishedView() {
        super(GUIStrings.WINNERVIEW_TITLE);
        GUIUtils.setDefaultFrameProperties(this);
        setLayout(null);

        // The dialog is always half the screen width and half the screen height.
        panelWidth = GUIUtils.getScreenWidth() / 2;
        panelHeight = GUIUtils.getScreenHeight() / 2;

        // ContentPanel is an inner class that reads panelWidth and panelHeight, so it must be
        // built after both fields are set above.
        ContentPanel upperPanel = new ContentPanel();
        upperPanel.setBounds(0, 0, panelWidth, panelHeight / 5);
        add(upperPanel);

        RoundResultsPanel lowerPanel = new RoundResultsPanel(panelWidth, panelHeight - panelHeight / 5);
        lowerPanel.setBounds(0, panelHeight / 5, panelWidth, panelHeight - panelHeight / 5);
        add(lowerPanel);

        setLocation(GUIUtils.getScreenWidth() / 2 - panelWidth / 2,
            GUIUtils.getScreenHeight() / 2 - panelHeight / 2);
        // The window is made a twentieth taller than the content, 567 instead of 540 in the
        // example above.
        setSize(panelWidth, panelHeight + panelHeight / 20);
        setVisible(true);
    }

    class ContentPanel extends JPanel {

        private final Image img;

        public ContentPanel() {
            // 1920 / 52 gives a 36 point label on a 1920 wide screen.
            final int font = GUIUtils.getScreenWidth() / 52;
            ImageIcon imgIcon = GUIUtils.scaledImageIcon(
                    "/upperpanel.jpg", panelWidth, panelHeight / 5);
            img = imgIcon.getImage();

            setLayout(new GridLayout(1, 1));
            List<Integer> winners;
            // If the winner list cannot be fetched, an empty list is used, so the label reads just
            // "Winners: ".
            try {
                winners = GDATA.getRMIClient().getServer().getGameWinners();
            } catch (RemoteException e) {
                AsaraNotifications.remoteExceptionNotification();
                winners = new ArrayList<Integer>();
            }
            StringBuffer gameWinners = new StringBuffer();
            // The separator starts empty and becomes " and " after the first ID, so IDs 0 and 2
            // give "NameA and NameB". If resolving a name fails, its separator has already been
            // appended.
            String and = "";
            for (int id : winners) {
                gameWinners.append(and);
                and = " and ";
                try {
                    gameWinners.append(GDATA.getRMIClient().getServer().resolveName(id));
                } catch (RemoteException e) {
                    AsaraNotifications.remoteExceptionNotification();
                }
            }
            String winnerTitle = "Winners: " + gameWinners.toString();
            final JLabel winnerLabel = new JLabel(winnerTitle, SwingConstants.CENTER);
            winnerLabel.setFont(new Font("sansserif", Font.BOLD, font));
            winnerLabel.setBorder(null);
            add(winnerLabel);
        }

        @Override
        public void paintComponent(Graphics graphics) {
            // Draws the banner image at the origin without calling the superclass; the image was
            // scaled to exactly the banner's bounds.
            graphics.drawImage(img, 0, 0, null);
        }
    }

}
