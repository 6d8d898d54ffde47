/*
 * Shows the construction circle board area as a background image with seven absolutely positioned
 * slot buttons, and sends a construction play to the server when a slot is clicked.
 * drawCardSlotButtons first pulls the field list from the server through loadFieldsFromRMI. It
 * then builds each slot as a card button when its field holds a buyer card, or as a transparent
 * button when the field is free; refresh removes the seven buttons and repeats that step.
 * actionPerformed turns the clicked slot into a part count of 1 to 7 and reads the one or two
 * buyer cards chosen in the main view. It opens the tower-building popup only when the server call
 * returns without an exception.
 */
package client.GUI.views.mainview.subviews;

import client.Common.GDATA;
import client.GUI.Common.GUIUtils;
import client.GUI.components.buttons.BuyerCardButton;
import client.GUI.components.notifications.AsaraNotifications;
import client.GUI.views.mainview.MainView;
import client.GUI.views.popups.BuildTowerFrame;

import common.Data.BuyerCard;
import common.Data.Pair;
import common.Exceptions.BoardAreaFullException;
import common.Exceptions.BoardAreaWrongColorException;
import common.Exceptions.FieldOccupiedException;
import common.Exceptions.NotEnoughMoneyException;
import common.Exceptions.OutOfTurnException;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The Class ConstructionCircleSubView.
 */
public class ConstructionCircleSubView extends JPanel implements SubViewInterface, ActionListener {

    /** The board area image. */
    private final Image boardAreaImage;

    /** The panel width. */
    private final int panelWidth;

    /** The panel height. */
    private final int panelHeight;

    /** The slot height. */
    private final int slotHeight;

    /** The slot width. */
    private final int slotWidth;

    /** The slot 1. */
    private JButton slot1;

    /** The slot 2. */
    private JButton slot2;

    /** The slot 3. */
    private JButton slot3;

    /** The slot 4. */
    private JButton slot4;

    /** The slot 5. */
    private JButton slot5;

    /** The slot 6. */
    private JButton slot6;

    /** The slot 7. */
    private JButton slot7;

    /** The available fields. */
    private List<Pair<Integer, BuyerCard>> availableFields = new ArrayList<Pair<Integer,BuyerCard>>();

    /**
     * Instantiates a new construction circle board area.
     *
     * @param width the width
     * @param height the height
     */
    public ConstructionCircleSubView(int width, int height) {
        super();
        // Null layout: every slot is placed by the setBounds calls in drawCardSlotButtons,
        // relative to the panel size given here.
        this.setLayout(null);
        this.panelWidth = width;
        this.panelHeight = height;

        // The background is scaled once to the panel's size, so paintComponent can draw it at the
        // origin and cover the whole panel.
        final ImageIcon icon = GUIUtils.scaledImageIcon("/boardarea-constructioncircle.jpg", panelWidth, panelHeight);
        boardAreaImage = icon.getImage();

        // Integer division, so for a 500 by 405 panel a slot is 100 wide and 3 * 40 = 120 high;
        // slots 2 to 7 are sized directly from these two values and slot1 via its icon.
        this.slotWidth = panelWidth / 5;
        this.slotHeight = 3 * (panelHeight / 10);

        // Builds the buttons right away, which also makes the first server call for the field
        // list.
        drawCardSlotButtons();
    }

    @Override
    public void paintComponent(Graphics g) {
        // Draws only the pre-scaled background; the slot buttons are child components that Swing
        // paints on top of it.
        g.drawImage(boardAreaImage, 0, 0, null);
    }

    public void refresh() {
        // The old buttons must be removed first, because drawCardSlotButtons creates seven new
        // ones and adds them; otherwise the previous buttons would remain as extra children at the
        // same bounds.
        remove(slot1);
        remove(slot2);
        remove(slot3);
        remove(slot4);
        remove(slot5);
        remove(slot6);
        remove(slot7);
        drawCardSlotButtons();
    }

    /**
     * Load fields from rmi.
     */
    private void loadFieldsFromRMI() {
        try {
            // If the call fails, a notification is shown and availableFields keeps its previous
            // contents (seven free fields before the first successful load).
            availableFields = GDATA.getRMIClient().getServer().getAvailableFieldsFromConstructionCircle();
        } catch (RemoteException e) {
            AsaraNotifications.remoteExceptionNotification();
            // Padding covers the seven indices that drawCardSlotButtons reads; each added pair
            // gets field number i + 1 and no card.
            for (int i = availableFields.size(); i < 7; i++)
                availableFields.add(new Pair<Integer, BuyerCard>(i + 1, null));
        }
    }

    /**
     * Draw card slot buttons.
     */
    private void drawCardSlotButtons() {
        final String transparentButton = "/transparent-button.png";

        // Reloads availableFields before any slot is built; the code below reads indices 0 to 6,
        // so the list must hold at least seven entries.
        loadFieldsFromRMI();

        // A non-null card means the field is occupied and the slot shows that card; a free field
        // gets a transparent button that still receives clicks.
        if (availableFields.get(0).getSecond()!= null) {

            slot1 = new BuyerCardButton(availableFields.get(0).getSecond(), slotWidth, slotHeight);
        } else {
            slot1 = new JButton(GUIUtils.scaledImageIcon(transparentButton, slotWidth, slotHeight));
        }

        // This slot takes its size from its icon rather than from slotWidth and slotHeight.
        // Positions are fractions of the panel: a 500 by 400 panel puts it at x = 7 * 50 = 350, y
        // = 200 + 10 = 210.
        slot1.setBounds(7 * (panelWidth / 10), (panelHeight / 2) + (panelHeight / 40), slot1.getIcon().getIconWidth(),
                slot1.getIcon().getIconHeight());

        // No fill and no border, so only the icon shows over the board image.
        slot1.setContentAreaFilled(false);
        slot1.setBorder(null);
        // All seven slots share this panel as listener; actionPerformed tells them apart by the
        // identity of the event source.
        slot1.addActionListener(this);
        add(slot1);

        // Slots 2 to 7 repeat the same card-or-transparent choice, each at its own fixed
        // fractional position.
        if(availableFields.get(1).getSecond()!= null) {
            slot2 = new BuyerCardButton(availableFields.get(1).getSecond(), slotWidth, slotHeight);
        } else {
            slot2 = new JButton(GUIUtils.scaledImageIcon(transparentButton, slotWidth, slotHeight));
        }

        slot2.setBounds((panelWidth / 2) - (panelWidth / 20), 2 * (panelHeight / 3), slotWidth,
                slotHeight);
        slot2.setContentAreaFilled(false);
        slot2.setBorder(null);
        slot2.addActionListener(this);
        add(slot2);

        if(availableFields.get(2).getSecond()!= null) {
            slot3 = new BuyerCardButton(availableFields.get(2).getSecond(), slotWidth, slotHeight);
        } else {
            slot3 = new JButton(GUIUtils.scaledImageIcon(transparentButton, slotWidth, slotHeight));
        }

        slot3.setBounds((panelWidth / 5), 2 * (panelHeight / 3), slotWidth, slotHeight);
        slot3.setContentAreaFilled(false);
        slot3.setBorder(null);
        slot3.addActionListener(this);
        add(slot3);

        if(availableFields.get(3).getSecond()!= null) {
            slot4 = new BuyerCardButton(availableFields.get(3).getSecond(), slotWidth, slotHeight);
        } else {
            slot4 = new JButton(GUIUtils.scaledImageIcon(transparentButton, slotWidth, slotHeight));
        }

        slot4.setBounds((panelWidth / 26), 4 * (panelHeight / 10) - (panelHeight / 20), slotWidth,
                slotHeight);
        slot4.setContentAreaFilled(false);
        slot4.setBorder(null);
        slot4.addActionListener(this);
        add(slot4);

        if(availableFields.get(4).getSecond()!= null) {
            slot5 = new BuyerCardButton(availableFields.get(4).getSecond(), slotWidth, slotHeight);
        } else {
            slot5 = new JButton(GUIUtils.scaledImageIcon(transparentButton, slotWidth, slotHeight));
        }

        slot5.setBounds((panelWidth / 5) - (panelWidth / 40), panelHeight / 20, slotWidth, slotHeight);
        slot5.setContentAreaFilled(false);
        slot5.setBorder(null);

        slot5.addActionListener(this);
        add(slot5);

        if(availableFields.get(5).getSecond()!= null) {
            slot6 = new BuyerCardButton(availableFields.get(5).getSecond(), slotWidth, slotHeight);
        } else {
            slot6 = new JButton(GUIUtils.scaledImageIcon(transparentButton, slotWidth, slotHeight));
        }

        slot6.setBounds((panelWidth / 2) - (panelWidth / 30), panelHeight / 40, slotWidth, slotHeight);
        slot6.setContentAreaFilled(false);
        slot6.setBorder(null);
        slot6.addActionListener(this);
        add(slot6);

        if(availableFields.get(6).getSecond()!= null) {
            slot7 = new BuyerCardButton(availableFields.get(6).getSecond(), slotWidth, slotHeight);
        } else {
            slot7 = new JButton(GUIUtils.scaledImageIcon(transparentButton, slotWidth, slotHeight));
        }

        slot7.setBounds(7 * (panelWidth / 10), panelHeight / 5, slotWidth, slotHeight);
        slot7.setContentAreaFilled(false);
        slot7.setBorder(null);
        slot7.addActionListener(this);
        add(slot7);
    }

    public void actionPerformed(ActionEvent e) {
        // Stays 0 if the event came from anything other than the seven current slot buttons.
        int numOfPartsToBuild = 0;
        // Slot n asks to build n parts, so a click on slot4 sends 4.
        if (e.getSource() == slot1) {
            numOfPartsToBuild = 1;

        } else if (e.getSource() == slot2) {
            numOfPartsToBuild = 2;

        } else if (e.getSource() == slot3) {
            numOfPartsToBuild = 3;

        } else if (e.getSource() == slot4) {
            numOfPartsToBuild = 4;

        } else if (e.getSource() == slot5) {
            numOfPartsToBuild = 5;

        } else if (e.getSource() == slot6) {
            numOfPartsToBuild = 6;

        } else if (e.getSource() == slot7) {
            numOfPartsToBuild = 7;
        }

        try {

            // One chosen card is an open play and two chosen cards go to the hidden variant with
            // both cards; any other count, including none, stops with a notification before any
            // server call.
            if(((MainView)GDATA.getMainFrame()).getNumOfChosenCards()==1){
                GDATA.getRMIClient()
                .getServer()
                .playConstructionCircle(
                        GDATA.getRMIClient().getPlayerID(),
                        ((MainView)GDATA.getMainFrame()).getChosenCard().getBuyerCard(),
                        numOfPartsToBuild);
            } else if(((MainView)GDATA.getMainFrame()).getNumOfChosenCards()==2){
                GDATA.getRMIClient().
                getServer().
                playConstructionCircleHidden(GDATA.getRMIClient().getPlayerID(),
                        ((MainView)GDATA.getMainFrame()).getChosenCards().get(0).getBuyerCard(),
                        ((MainView)GDATA.getMainFrame()).getChosenCards().get(1).getBuyerCard(),
                        numOfPartsToBuild);
            } else {
                AsaraNotifications.missingBuyerCardNotification();
                return;
            }
        } catch (RemoteException e1) {
            // Each failure shows its own notification and returns, so the tower popup below is not
            // opened for a play that threw.
            AsaraNotifications.remoteExceptionNotification();
            return;
        } catch (OutOfTurnException e1) {
            AsaraNotifications.outOfTurnExceptionNotification();
            return;
        } catch (NotEnoughMoneyException e1) {
            AsaraNotifications.notEnoughMoneyExceptionNotification();
            return;
        } catch (BoardAreaFullException e1) {
            AsaraNotifications.boardAreaFullExceptionNotification();
            return;
        } catch (BoardAreaWrongColorException e1) {
            AsaraNotifications.boardAreaWrongColorExceptionNotification();
            return;
        } catch (FieldOccupiedException e1) {
            AsaraNotifications.fieldOccupiedExceptionNotification();
            return;
        }

        // Reached only when the server call returned normally; the popup gets the same part count
        // that was sent.
        new BuildTowerFrame(numOfPartsToBuild);
    }
}
