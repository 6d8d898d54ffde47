/*
 * Shows the local player's credits and prestige, whose turn it is, who holds the grace of the
 * caliph, the game year, and that player's towers, all read from the remote game server. The
 * constructor builds a fixed caption/value grid and a horizontal tower strip, then calls update.
 * update refreshes the text labels and, only if every text call succeeds, reloads the towers and
 * rebuilds the strip. Because update is public, the same panel can be refreshed again later. The
 * panel's size is fixed from the screen size.
 */
package client.GUI.views;

import client.Common.GDATA;
import client.GUI.Common.GUIStrings;
import client.GUI.Common.GUIUtils;
import client.GUI.components.buttons.TowerPartButton;
import client.GUI.components.notifications.AsaraNotifications;

import common.Data.Tower;
import common.Data.TowerPart;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class StatisticsPanel extends JPanel {

    private final Image backgroundImage;
    /**
     * Example: on a 1920x1080 screen the panel is 441 wide and 360 high.
     */
    private final int panelWidth = (int) (GUIUtils.getScreenWidth()*0.23);
    private final int panelHeight = GUIUtils.getScreenHeight()/3;

    private final JLabel turnValue;
    private final JLabel moneyAmount;
    private final JLabel prestigeAmount;
    private final JLabel graceOfCaliphOwner;
    private final JLabel yearAmount;


    private final JPanel existingTowerPanel;
    /**
     * If a later tower load fails, the previous list stays and is drawn again.
     */
    private List<Tower> existingTowers = new ArrayList<>();

    private final JPanel numberPanel = new JPanel();

    public StatisticsPanel() {
        numberPanel.setOpaque(false);
        // The number grid and the tower strip are each capped at half the panel height.
        numberPanel.setMaximumSize(new Dimension(panelWidth, panelHeight / 2));
        existingTowerPanel = new JPanel();
        backgroundImage = GUIUtils.scaledImageIcon("/frame.png", panelWidth, panelHeight).getImage();
        // Six rows by two columns give one row per caption/value pair; only five pairs are added,
        // so the last row stays empty.
        numberPanel.setLayout(new GridLayout(6, 2));

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        JLabel moneyLabel = new JLabel(GUIStrings.ASARI);
        moneyAmount = new JLabel();
        moneyLabel.setHorizontalAlignment(SwingConstants.CENTER);
        moneyAmount.setHorizontalAlignment(SwingConstants.CENTER);
        JLabel prestigeLabel = new JLabel(GUIStrings.PRESTIGE);
        prestigeAmount = new JLabel();
        prestigeLabel.setHorizontalAlignment(SwingConstants.CENTER);
        prestigeAmount.setHorizontalAlignment(SwingConstants.CENTER);
        JLabel turnLabel = new JLabel(GUIStrings.TURN);
        turnValue = new JLabel();
        turnLabel.setHorizontalAlignment(SwingConstants.CENTER);
        turnValue.setHorizontalAlignment(SwingConstants.CENTER);
        JLabel graceOfCaliphLabel = new JLabel(GUIStrings.GRACE_OF_CALIPH);
        graceOfCaliphOwner = new JLabel();
        graceOfCaliphLabel.setHorizontalAlignment(SwingConstants.CENTER);
        graceOfCaliphOwner.setHorizontalAlignment(SwingConstants.CENTER);
        JLabel yearLabel = new JLabel(GUIStrings.YEAR);
        yearAmount = new JLabel();
        yearLabel.setHorizontalAlignment(SwingConstants.CENTER);
        yearAmount.setHorizontalAlignment(SwingConstants.CENTER);

        existingTowerPanel.setLayout(new BoxLayout(existingTowerPanel, BoxLayout.X_AXIS));
        existingTowerPanel.setMaximumSize(new Dimension(panelWidth, panelHeight / 2));
        existingTowerPanel.setOpaque(false);

        // update only sets label text and refills existingTowerPanel, so it can run before those
        // components are placed in this panel.
        update();

        numberPanel.add(moneyLabel);
        numberPanel.add(moneyAmount);
        numberPanel.add(prestigeLabel);
        numberPanel.add(prestigeAmount);
        numberPanel.add(turnLabel);
        numberPanel.add(turnValue);
        numberPanel.add(graceOfCaliphLabel);
        numberPanel.add(graceOfCaliphOwner);
        numberPanel.add(yearLabel);
        numberPanel.add(yearAmount);

        // The top spacer is one twentieth of the panel height, e.g. 18 px when the height is 360.
        add(Box.createRigidArea(new Dimension(0,panelHeight/20)));
        add(numberPanel);
        add(existingTowerPanel);

        setVisible(true);
    }

    /**
     * On a RemoteException the previous tower list is kept and a notification is shown.
     */
    private void loadExistingTowersFromRMI(){
        try {
            existingTowers = GDATA.getRMIClient().getServer().getTowers(GDATA.getRMIClient().getPlayerID());
        } catch (RemoteException e) {
            AsaraNotifications.remoteExceptionNotification();
        }
    }

    private void drawExistingTowers() {
        // Clearing first stops repeated updates from stacking duplicate towers; a 10 px gap then
        // leads the strip.
        existingTowerPanel.removeAll();
        existingTowerPanel.add(Box.createRigidArea(new Dimension(10,0)));
        for (int i = 0; i<existingTowers.size();i++){
            JPanel towerPanel = new JPanel();
            towerPanel.setOpaque(false);
            Tower currentTower = existingTowers.get(i);
            towerPanel.setLayout(new BoxLayout(towerPanel,BoxLayout.Y_AXIS));
            // An alignment of 1 is bottom alignment in the horizontal BoxLayout, so towers of
            // different heights share a common base line.
            towerPanel.setAlignmentY(1);

            TowerPart topPart = currentTower.getTopPart();
            // Parts are stacked top first, then the middle parts in list order, then the base.
            // Each button is a square of panelWidth/22, e.g. 441/22 = 20 px.
            towerPanel.add(new TowerPartButton(topPart, panelWidth / 22, panelWidth / 22));
            for (TowerPart middlePart : currentTower.getMiddleParts()){
                towerPanel.add(new TowerPartButton(middlePart, panelWidth / 22, panelWidth / 22));
            }
            TowerPart basePart = currentTower.getBasePart();
            towerPanel.add(new TowerPartButton(basePart, panelWidth / 22, panelWidth / 22));

            existingTowerPanel.add(towerPanel);
            existingTowerPanel.add(Box.createRigidArea(new Dimension(2, 0)));
        }
        // validate re-lays out the strip after its children were removed and added again.
        existingTowerPanel.validate();
    }

    public void update(){
        try {
            // Credits and prestige are whole-game lists, indexed here by this client's player id.
            moneyAmount.setText(Integer.toString(GDATA.getRMIClient().getServer().getCreditsStats().get(GDATA.getRMIClient().getPlayerID())));
            prestigeAmount.setText(Integer.toString(GDATA.getRMIClient().getServer().getPrestigeStats().get(GDATA.getRMIClient().getPlayerID())));
            turnValue.setText(GDATA.getRMIClient().getServer().resolveName(GDATA.getRMIClient().getCurrentPlayerID()));
            // An owner id of -1 means nobody holds the grace, and the label shows "Nobody".
            int ownerId = GDATA.getRMIClient().getServer().getGraceOfCaliph();
            String owner = "Nobody";
            if (ownerId != -1){
                owner = GDATA.getRMIClient().getServer().resolveName(ownerId);
            }
            graceOfCaliphOwner.setText(owner);
            yearAmount.setText(Integer.toString(GDATA.getRMIClient().getServer().getGameYear()));
        } catch (RemoteException e) {
            AsaraNotifications.remoteExceptionNotification();
            // Returning here leaves the tower strip as it was last drawn whenever any text value
            // fails to load.
            return;
        }
        loadExistingTowersFromRMI();
        drawExistingTowers();
    }

    @Override
    public int getHeight() {
        return panelHeight;
    }

    @Override
    public int getWidth() {
        return panelWidth;
    }

    @Override
    public void paintComponent(Graphics graphics){
        // Only the background is drawn here; Swing paints the child components afterwards.
        graphics.drawImage(backgroundImage, 0, 0, null);
    }
}
