/*
 * Shows each player's name, credits, prestige and tower count, all fetched from the remote game
 * server, in a 2x2 grid over a scaled background image. The constructor loads every list first and
 * then builds one sub-panel per player. paintComponent draws divider rectangles chosen by the size
 * of the prestige list. The reported width and height are fixed when the panel is built and do not
 * follow the layout.
 */
package client.GUI.views;

import client.Common.GDATA;
import client.GUI.Common.GUIStrings;
import client.GUI.Common.GUIUtils;
import client.GUI.components.notifications.AsaraNotifications;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class RoundResultsPanel extends JPanel {

    private final Image backgroundImage;
    private final int panelWidth;
    private final int panelHeight;
    /**
     * prestiges and asaris are replaced by the lists the server returns, so they are not final;
     * index i in every list stands for the player id passed to getTowers and resolveName.
     */
    private List<Integer> prestiges = new ArrayList<>();
    private List<Integer> asaris = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private final List<Integer> towers = new ArrayList<>();

    public RoundResultsPanel() {
        // The default size is half the screen in each direction, e.g. 960x540 on a 1920x1080
        // screen.
        this(GUIUtils.getScreenWidth() / 2, GUIUtils.getScreenHeight() / 2);
    }

    public RoundResultsPanel(int width, int height) {
        panelWidth = width;
        panelHeight = height;
        ImageIcon backgroundIcon = GUIUtils.scaledImageIcon("/lowerpanel.jpg", panelWidth, panelHeight);
        backgroundImage = backgroundIcon.getImage();
        setLayout(new GridLayout(2,2));
        // Data must be loaded before drawStatistics, which sizes its loop from names.
        loadStatisticsFromRMI();
        drawStatistics();
        setVisible(true);
    }

    /**
     * The per-player loop is sized from the prestige list. If a remote call fails partway, the
     * entries already added stay in the lists and a notification is shown, so the constructor
     * still completes.
     */
    private void loadStatisticsFromRMI(){
        try {
            prestiges = GDATA.getRMIClient().getServer().getPrestigeStats();
            asaris = GDATA.getRMIClient().getServer().getCreditsStats();
            for (int i = 0; i < prestiges.size(); i++){
                // Only the number of towers is kept; the towers themselves are dropped.
                int currentNumOfTowers = GDATA.getRMIClient().getServer().getTowers(i).size();
                towers.add(currentNumOfTowers);
                names.add(GDATA.getRMIClient().getServer().resolveName(i));
            }
        } catch (RemoteException e) {
            AsaraNotifications.remoteExceptionNotification();
        }
    }

    private void drawStatistics() {
        // names is filled last, so it counts the players whose every value was loaded.
        for (int i = 0; i < names.size(); i++){
            JLabel nameLabel = new JLabel("Player");
            JLabel prestigeLabel = new JLabel(GUIStrings.PRESTIGE);
            JLabel asariLabel = new JLabel(GUIStrings.ASARI);
            JLabel towerLabel = new JLabel(GUIStrings.TOWERS);
            JPanel currentPlayerSubPanel = new JPanel();
            currentPlayerSubPanel.setOpaque(false);
            // GridLayout keeps five rows and works out the columns from the component count, so
            // eight labels give two columns and each caption sits beside its value across four
            // rows.
            currentPlayerSubPanel.setLayout(new GridLayout(5,1));
            currentPlayerSubPanel.add(nameLabel);
            currentPlayerSubPanel.add(new JLabel(names.get(i)));
            currentPlayerSubPanel.add(asariLabel);
            currentPlayerSubPanel.add(new JLabel(asaris.get(i).toString()));
            currentPlayerSubPanel.add(prestigeLabel);
            currentPlayerSubPanel.add(new JLabel(prestiges.get(i).toString()));
            currentPlayerSubPanel.add(towerLabel);
            currentPlayerSubPanel.add(new JLabel(towers.get(i).toString()));
            add(currentPlayerSubPanel);
        }
    }

    @Override
    public void paintComponent(Graphics graphics){
        // The image was scaled to the panel size at construction, so it is drawn unscaled at the
        // origin.
        graphics.drawImage(backgroundImage, 0, 0, null);
        graphics.setColor(Color.BLACK);
        // Example: a height of 540 gives a margin of 21, so the top-half rectangle ends at 540/2 -
        // 21 = 249.
        int margin = panelHeight / 25;
        // Three or four players get a vertical halving line plus the top-half box. One or two get
        // the top-half box and a full outline. Any other count draws only the background.
        if (prestiges.size() == 4 || prestiges.size() == 3) {
            graphics.drawRect(0, 0, panelWidth / 2, panelHeight);
            graphics.drawRect(0, 0, panelWidth, panelHeight / 2 - margin);
        } else if (prestiges.size() == 2 || prestiges.size() == 1){
            graphics.drawRect(0, 0, panelWidth, panelHeight / 2 - margin);
            graphics.drawRect(0, 0, panelWidth, panelHeight);
        }
    }

    @Override
    public int getWidth() {
        // Both size getters return the constructor's values, whatever bounds the layout assigns.
        return panelWidth;
    }

    @Override
    public int getHeight() {
        return panelHeight;
    }
}
