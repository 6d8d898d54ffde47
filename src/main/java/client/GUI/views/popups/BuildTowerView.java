/*
 * Lets the player turn owned tower parts into towers, either by starting a new tower from a base
 * and a top or by adding middle parts onto a tower already built. The constructor fetches the
 * player's loose parts and towers over RMI, draws them as buttons, and disables the main frame
 * until the confirm button closes the window and ends the turn. Clicking a part button toggles it
 * into selectedTopPart, selectedBasePart or selectedMiddleParts through TowerPartActionListener.
 * The construction button or an extension button then sends those choices to the server in
 * actionPerformed, which refreshes both panels and clears the selection.
 */
package client.GUI.views.popups;

import client.Common.GDATA;
import client.GUI.Common.GUIUtils;
import client.GUI.components.buttons.ConfirmButton;
import client.GUI.components.buttons.ConstructionButton;
import client.GUI.components.buttons.ExtensionButton;
import client.GUI.components.buttons.TowerPartButton;
import client.GUI.components.notifications.AsaraNotifications;

import common.Data.Tower;
import common.Data.TowerPart;
import common.Exceptions.OutOfTurnException;
import common.Exceptions.WrongTowerPartColorException;
import common.Exceptions.WrongTowerPartException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This {@code view} is the responsible to display the content of 
 * <pre>{@code BuildTowerFrame}</pre> and its layers.
 */
public class BuildTowerView extends JPanel implements ActionListener {

    /**
     * The top part chosen for a new tower; at most one is held, and choosing another one releases
     * the previous part's button.
     */
    private TowerPart selectedTopPart;
    /**
     * Middle parts in click order; they go onto a new tower after its base and top, or onto the
     * tower whose extension button was clicked.
     */
    private final List<TowerPart> selectedMiddleParts;
    private TowerPart selectedBasePart;
    private List<TowerPart> towerParts = new ArrayList<>();
    /**
     * How many parts may be placed while this view is open; each build checks what remains,
     * newPartsQty - builtParts.
     */
    private final int newPartsQty;
    /**
     * Parts placed so far: two for each new tower plus one for each middle part the server
     * accepts.
     */
    private int builtParts = 0;
    private final Image backgroundImage;
    private final JPanel towerPartPanel;
    private final JPanel constructTowerPanel;
    private final JPanel extendTowerPanel;
    private final JPanel existingTowerPanel;
    /**
     * Buttons for the player's loose parts, kept so refresh can remove just these from
     * towerPartPanel and deselectButtonOf can find the button of a given part.
     */
    private List<TowerPartButton> towerPartButtons;
    private final JButton constructTowerButton;
    /**
     * The player's towers as last read from the server; index i in this list is the index that the
     * i-th ExtensionButton carries.
     */
    private List<Tower> existingTowers = new ArrayList<>();

    private final int buildingPanelWidth = GUIUtils.getScreenWidth();
    /**
     * Upper three quarters of the screen; the integer division happens first, so a height of 1080
     * gives 1080 / 4 * 3 = 810.
     */
    private final int buildingPanelHeight = GUIUtils.getScreenHeight() / 4 * 3;
    private final int buildingPanelX = 0;
    private final int buildingPanelY = 0;

    private final int towerPartPanelWidth = GUIUtils.getScreenWidth();
    private final int towerPartPanelHeight = GUIUtils.getScreenHeight() / 4;
    private final int towerPartPanelX = 0;
    /**
     * The parts strip starts where the building area ends, e.g. at y = 810 with height 270 on a
     * 1080-high screen.
     */
    private final int towerPartPanelY = buildingPanelHeight;

    /**
     * The new-tower column takes the left quarter, e.g. 480 of 1920 pixels; the extension area
     * fills the remaining 1440 starting at x = 480.
     */
    private final int newTowerPanelWidth = buildingPanelWidth / 4;
    private final int newTowerPanelHeight = buildingPanelHeight;
    private final int newTowerPanelX = 0;
    private final int newTowerPanelY = 0;

    private final int extendTowerPanelWidth = buildingPanelWidth - newTowerPanelWidth;
    private final int extendTowerPanelHeight = buildingPanelHeight;
    private final int extendTowerPanelX = newTowerPanelWidth;
    private final int extendTowerPanelY = 0;
    
    /**
     * 
     * @param newPartsQty the number of parts to be used
     */
    public BuildTowerView(int newPartsQty) {

        // sets null layout
        setLayout(null);

        // gets the number of parts to build with
        this.newPartsQty = newPartsQty;

        // references data to be displayed
        towerPartButtons = new ArrayList<>();
        selectedMiddleParts = new ArrayList<>();
        existingTowerPanel = new JPanel();

        // The background is scaled to the full screen and drawn at the origin by paintComponent.
        backgroundImage = GUIUtils.scaledImageIcon("/tower-view.jpg", GUIUtils.getScreenWidth(), GUIUtils.getScreenHeight())
                .getImage();

        JPanel towerModificationPanel = new JPanel();
        towerModificationPanel.setOpaque(false);
        towerModificationPanel.setLayout(null);

        constructTowerPanel = new JPanel();
        constructTowerPanel.setOpaque(false);
        constructTowerPanel.setLayout(new BoxLayout(constructTowerPanel, BoxLayout.Y_AXIS));
        constructTowerPanel.setPreferredSize(new Dimension(newTowerPanelWidth, newTowerPanelHeight));
        constructTowerPanel.setBounds(0, 0, newTowerPanelWidth, newTowerPanelHeight);

        constructTowerButton = new ConstructionButton();
        // The view itself handles clicks on the construction button; actionPerformed tells them
        // apart from extension-button clicks by the event source.
        constructTowerButton.addActionListener(this);

        JLabel constructTowerLabel = new JLabel("BUILD NEW TOWER:");
        constructTowerLabel.setFont(new Font(null, Font.BOLD, 19));
        constructTowerPanel.add(constructTowerLabel);
        // A vertical gap of a third of the screen height pushes the construction button well below
        // the label.
        constructTowerPanel.add(Box.createRigidArea(new Dimension(0, GUIUtils.getScreenHeight() / 3)));
        constructTowerPanel.add(constructTowerButton);

        extendTowerPanel = new JPanel();
        extendTowerPanel.setOpaque(false);
        extendTowerPanel.setLayout(new BoxLayout(extendTowerPanel, BoxLayout.Y_AXIS));
        extendTowerPanel.setPreferredSize(new Dimension(extendTowerPanelWidth, extendTowerPanelHeight));
        extendTowerPanel.setBounds(extendTowerPanelX, 0, extendTowerPanelWidth, extendTowerPanelHeight);

        JLabel extendTowerLabel = new JLabel("EXTEND EXISTING TOWERS:");
        extendTowerLabel.setFont(new Font(null, Font.BOLD, 19));

        existingTowerPanel.setLayout(new BoxLayout(existingTowerPanel, BoxLayout.X_AXIS));
        existingTowerPanel.setOpaque(false);
        existingTowerPanel.setBounds(20, 0, extendTowerPanelWidth, extendTowerPanelHeight);

        extendTowerPanel.add(extendTowerLabel);
        extendTowerPanel.add(existingTowerPanel);

        towerModificationPanel.setPreferredSize(new Dimension(buildingPanelWidth, buildingPanelHeight));
        towerModificationPanel.setBounds(0, 0, buildingPanelWidth, buildingPanelHeight);
        towerModificationPanel.add(constructTowerPanel);
        towerModificationPanel.add(extendTowerPanel);

        towerPartPanel = new JPanel();
        towerPartPanel.setPreferredSize(new Dimension(towerPartPanelWidth, towerPartPanelHeight));
        towerPartPanel.setBounds(0, towerPartPanelY, towerPartPanelWidth, towerPartPanelHeight);
        towerPartPanel.setOpaque(false);
        towerPartPanel.setLayout(new FlowLayout());

        ConfirmButton confirmButton = new ConfirmButton();
        int confirmButtonWidth = confirmButton.getIcon().getIconWidth();
        int confirmButtonHeight = confirmButton.getIcon().getIconHeight();
        int confirmButtonX = 0;
        // The confirm button sits a seventh of the screen height above the bottom edge, e.g. 1080
        // - 154 = 926.
        int confirmButtonY = GUIUtils.getScreenHeight() - GUIUtils.getScreenHeight() / 7;
        confirmButton.setPreferredSize(new Dimension(confirmButtonWidth, confirmButtonHeight));
        confirmButton.setBounds(confirmButtonX, confirmButtonY, confirmButtonWidth, confirmButtonHeight);
        confirmButton.addActionListener(new ActionListener() {
            
            @Override
            public void actionPerformed(ActionEvent arg0) {

                // riferimento al frame e frame da chiudere
                JFrame containingFrame;

                try {

                    // Four parents up reach the frame: the view sits in the content pane, which
                    // sits in the layered pane, then the root pane, then the JFrame.
                    containingFrame = (JFrame) BuildTowerView.this.getParent().getParent().getParent().getParent();
                    containingFrame.dispose();
                    // The main frame is re-enabled before the turn call, so it becomes usable
                    // again even when nextTurn throws.
                    GDATA.getMainFrame().setEnabled(true);

                    // next turn
                    GDATA.getRMIClient().getServer().nextTurn(GDATA.getRMIClient().getPlayerID());

                } catch (RemoteException e) {
                    AsaraNotifications.remoteExceptionNotification();
                } catch (OutOfTurnException e) {
                    AsaraNotifications.outOfTurnExceptionNotification();
                }
            }
        });

        // Parts and towers must be fetched before drawing, because the draw methods only iterate
        // the lists already held.
        loadTowerPartsFromRMI();
        drawTowerParts();

        loadExistingTowersFromRMI();
        drawExistingTowers();

        add(towerPartPanel);
        add(towerModificationPanel);
        add(confirmButton);

        // disabilita il mainview frame
        GDATA.getMainFrame().setEnabled(false);

        setVisible(true);
    }

    private void drawExistingTowers() {

        // Clearing first lets refresh call this again without duplicating columns; the rigid area
        // keeps the row as tall as the extension area.
        existingTowerPanel.removeAll();
        existingTowerPanel.add(Box.createRigidArea(new Dimension(0, extendTowerPanelHeight)));

        for (int i = 0; i < existingTowers.size(); i++) {

            JPanel towerPanel = new JPanel();
            towerPanel.setOpaque(false);
            Tower currentTower = existingTowers.get(i);

            towerPanel.setLayout(new BoxLayout(towerPanel, BoxLayout.Y_AXIS));
            // allineamento dal basso
            towerPanel.setAlignmentY(1.0f);
            // Each tower column is built top first, then its middle parts in list order, then the
            // extension button, then the base, so the button sits just above the base.
            TowerPart topPart = currentTower.getTopPart();
            towerPanel.add(new TowerPartButton(topPart));

            for (TowerPart middlePart : currentTower.getMiddleParts()) {
                towerPanel.add(new TowerPartButton(middlePart));
            }

            TowerPart basePart = currentTower.getBasePart();
            // The button carries index i, which actionPerformed uses to fetch the matching tower
            // from the server.
            towerPanel.add(new ExtensionButton(i, this));
            towerPanel.add(new TowerPartButton(basePart));

            existingTowerPanel.add(towerPanel);
            // A 20-pixel gap separates the tower columns.
            existingTowerPanel.add(Box.createRigidArea(new Dimension(20, 0)));
        }
    }

    private void loadExistingTowersFromRMI() {

        try {

            // On a RemoteException the previous list is kept, so the panel redraws the last known
            // towers.
            existingTowers = GDATA.getRMIClient().getServer().getTowers(GDATA.getRMIClient().getPlayerID());

        } catch (RemoteException e) {
            AsaraNotifications.remoteExceptionNotification();
        }
    }

    private void loadTowerPartsFromRMI() {

        try {

            // On a RemoteException the previous parts list is kept; during construction that is
            // the empty list.
            towerParts = GDATA.getRMIClient().getServer().getTowerParts(GDATA.getRMIClient().getPlayerID());

        } catch (RemoteException e) {
            AsaraNotifications.remoteExceptionNotification();
        }
    }

    private void drawTowerParts() {

        // One listener instance serves every part button, since it reads the part from the button
        // that fired the event.
        TowerPartActionListener listener = new TowerPartActionListener();

        for (TowerPart tp : towerParts) {

            TowerPartButton tb = new TowerPartButton(tp);
            towerPartButtons.add(tb);
            tb.addActionListener(listener);
            towerPartPanel.add(tb);
        }
    }

    /**
     * Rebuilds both panels from fresh server data after a build. Only the tracked part buttons are
     * removed before the list is replaced; drawExistingTowers clears its own panel. The revalidate
     * calls let the layouts place the new buttons.
     */
    public void refresh() {

        for (TowerPartButton tb : towerPartButtons) {
            towerPartPanel.remove(tb);
        }

        towerPartPanel.repaint();
        towerPartButtons = new ArrayList<>();
        loadTowerPartsFromRMI();
        drawTowerParts();

        loadExistingTowersFromRMI();
        drawExistingTowers();

        towerPartPanel.repaint();
        towerPartPanel.revalidate();
        existingTowerPanel.repaint();
        existingTowerPanel.revalidate();
        repaint();
        revalidate();
    }

    @Override
    protected void paintComponent(Graphics graphics) {

        // Draws the background, then outlines the new-tower, extension and parts areas in black
        // with the same bounds the panels were given.
        graphics.drawImage(backgroundImage, 0, 0, null);
        graphics.setColor(Color.BLACK);
        graphics.drawRect(0, 0, newTowerPanelWidth, newTowerPanelHeight);
        graphics.drawRect(extendTowerPanelX, 0, extendTowerPanelWidth, extendTowerPanelHeight);
        graphics.drawRect(0, towerPartPanelY, towerPartPanelWidth, towerPartPanelHeight);
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Stays null until one of the two branches picks the tower that the selected middle parts
        // are added to.
        Tower targetTower = null;

        try {

            // se è stato premuto il pulsante di costruire la nuova torre
            if (e.getSource() == constructTowerButton) {

                // A new tower needs both a base and a top, and the remaining allowance must cover
                // base, top and every middle part; e.g. with newPartsQty 4, builtParts 0 and two
                // middle parts, 4 < 4 is false, so the build goes ahead.
                if (selectedBasePart == null || selectedTopPart == null) {

                    AsaraNotifications.wrongTowerPartExceptionNotification();
                    return;
                } else if (newPartsQty - builtParts < 2 + selectedMiddleParts.size()) {

                    AsaraNotifications.notAllowedToBuildNotification();
                    return;
                }

                // The new tower takes its color from the base part.
                targetTower = new Tower(selectedBasePart, selectedTopPart, selectedBasePart.getColor());
                GDATA.getRMIClient().getServer().buildNewTower(GDATA.getRMIClient().getPlayerID(), targetTower);
                // Base and top count as two placed parts once the server has accepted the new
                // tower.
                builtParts += 2;

                // se è stato premuto un estension button
            } else if (e.getSource().getClass().equals(ExtensionButton.class)) {

                // Extending takes middle parts only: a selected base or top, or an empty middle
                // list, is refused, and the allowance must cover every middle part.
                if (selectedBasePart != null || selectedTopPart != null || selectedMiddleParts.isEmpty()) {

                    AsaraNotifications.wrongTowerPartExceptionNotification();
                    return;
                } else if (newPartsQty - builtParts < selectedMiddleParts.size()) {

                    AsaraNotifications.notAllowedToBuildNotification();
                    return;
                }

                // The target tower is read again from the server by the button's index rather than
                // taken from existingTowers.
                targetTower = GDATA.getRMIClient().getServer().getTowers(GDATA.getRMIClient().getPlayerID())
                        .get(((ExtensionButton) e.getSource()).getTowerIndex());

            }

            // aggiunge le parti centrali selezionate alla torre
            for (int i = 0; i < selectedMiddleParts.size(); i++) {
                // Each middle part is sent on its own; a part rejected for its type or color is
                // reported and skipped, and the later parts are still tried.
                try {
                    GDATA.getRMIClient().getServer().buildAddToTower(GDATA.getRMIClient().getPlayerID(), targetTower,
                            selectedMiddleParts.get(i));
                    // The local tower object is updated as well, so the next call in this loop
                    // sends a tower that already includes the parts added before it.
                    targetTower.addMiddlePart(selectedMiddleParts.get(i));
                    // Counts only the parts the server accepted.
                    builtParts++;
                } catch (WrongTowerPartException e1) {
                    AsaraNotifications.wrongTowerPartExceptionNotification();
                } catch (WrongTowerPartColorException e1) {
                    AsaraNotifications.wrongTowerPartColorExceptionNotification();
                }
            }

        } catch (RemoteException e1) {
            // Any error while creating the tower or fetching it returns early, leaving the
            // selection and the buttons as they are so the player can try again.
            AsaraNotifications.remoteExceptionNotification();
            return;
        } catch (OutOfTurnException e1) {
            AsaraNotifications.outOfTurnExceptionNotification();
            return;
        } catch (WrongTowerPartException e2) {
            AsaraNotifications.wrongTowerPartExceptionNotification();
            return;
        } catch (WrongTowerPartColorException e2) {
            AsaraNotifications.wrongTowerPartColorExceptionNotification();
            return;
        }

        // Reached after success or after per-part rejections; the view is redrawn from the server,
        // and every selection is cleared because the old buttons are gone.
        refresh();
        selectedBasePart = null;
        selectedTopPart = null;
        selectedMiddleParts.clear();
    }

    /**
     * Releases the button of the top or base part that a new choice replaces.
     */
    private void deselectButtonOf(TowerPart part) {

        // Buttons are matched by reference to the part object, not by equals.
        for (TowerPartButton tb : towerPartButtons) {
            if (tb.getTowerPart() == part) {
                tb.deSelect();
                tb.setHighlighted(false);
            }
        }
    }

    /**
     * Selects or deselects the clicked tower part.
     */
    public class TowerPartActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            // Only exact TowerPartButton instances are handled; the class comparison leaves out
            // subclasses.
            if (e.getSource().getClass() == TowerPartButton.class) {

                TowerPartButton sourceButton = (TowerPartButton) e.getSource();
                TowerPart selectedPart = sourceButton.getTowerPart();

                // An unselected button becomes selected. A top or base replaces the earlier choice
                // of that type and releases its button, while middle parts accumulate.
                if (!sourceButton.getSelected()) {

                    if (selectedPart.getType() == TowerPart.TowerPartType.TOP) {
                        deselectButtonOf(selectedTopPart);
                        selectedTopPart = selectedPart;
                    } else if (selectedPart.getType() == TowerPart.TowerPartType.BASE) {
                        deselectButtonOf(selectedBasePart);
                        selectedBasePart = selectedPart;
                    } else {
                        selectedMiddleParts.add(selectedPart);
                    }

                    sourceButton.select();

                    sourceButton.setHighlighted(true);
                } else {

                    // Clicking a selected button undoes the choice; a middle part is removed by
                    // equals, first occurrence only.
                    sourceButton.deSelect();

                    if (selectedPart.getType() == TowerPart.TowerPartType.TOP) {
                        selectedTopPart = null;
                    } else if (selectedPart.getType() == TowerPart.TowerPartType.BASE) {
                        selectedBasePart = null;
                    } else {
                        selectedMiddleParts.remove(selectedPart);
                    }

                    // toglie l'highlighting
                    sourceButton.setHighlighted(false);

                    // Repaint so the cleared selection and highlight show at once.
                    sourceButton.repaint();
                }
            }
        }
    }
}
