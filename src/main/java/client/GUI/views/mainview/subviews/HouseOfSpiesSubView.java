/*
 * Shows the House of Spies board area together with its Grace of Caliph spot, drawing the buyer
 * cards the server reports there and sending plays when one of two transparent click areas is
 * pressed. The constructor and refresh run the same sequence: reset the card counter, load open
 * and hidden spy cards, draw open cards then card backs in one row, then load and draw the caliph
 * card. cardOnSpyCounter is shared by both spy draw methods, so the backs continue the row after
 * the open cards. actionPerformed routes each click to a server call chosen by how many cards the
 * main view has selected.
 */
package client.GUI.views.mainview.subviews;

import client.Common.GDATA;
import client.GUI.Common.GUIUtils;
import client.GUI.components.labels.BuyerCardLabel;
import client.GUI.components.notifications.AsaraNotifications;
import client.GUI.views.mainview.MainView;
import client.GUI.views.popups.ChooseMarketFrame;
import client.GUI.views.popups.ChooseMarketView;

import common.Data.BoardArea;
import common.Data.BuyerCard;
import common.Exceptions.BoardAreaFullException;
import common.Exceptions.BoardAreaWrongColorException;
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

public class HouseOfSpiesSubView extends JPanel implements ActionListener, SubViewInterface {

    /**
     * Scaled to the panel size in the constructor and drawn at the origin by paintComponent.
     */
    protected Image boardAreaImage;
    protected int panelWidth;
    protected int panelHeight;
    /**
     * Transparent click area at (xCoord, yCoord); its icon width also sets the spacing between spy
     * cards.
     */
    protected JButton graceOfCaliph;
    /**
     * Transparent click area twice as wide as graceOfCaliph, starting at 2 * xCoord on the same
     * row.
     */
    protected JButton houseOfSpies;
    protected int yCoord; //y-coordinate of the 'buttons'
    protected int xCoord; //x-coordinate of the 'Grace of Caliph' button
    protected int horizontalDistance; //horizontal distance between the openCardlabels on the HouseOfSpies BoardArea
    protected int xOriginSpy; // x-coordinate (start point) for the first card on the HouseOfSpies BoardArea
    protected int cardOnSpyCounter; //keeps track of the amount of the open- and hiddenBuyerCards on the HouseOfSpies BoardArea
    /**
     * Holds every label drawn on the spy area, open cards and backs alike, so refresh can remove
     * them; the caliph label is kept separately in cardOnCaliphLabel.
     */
    protected List<BuyerCardLabel> buyerCardLabelsList = new ArrayList<BuyerCardLabel>();
    protected BuyerCardLabel cardOnCaliphLabel; //BuyerCardLabel on the 'Grace of Caliph' area
    protected List<BuyerCard> openCardsOnSpy = new ArrayList<BuyerCard>(); //open cards on the HouseOfSpies BoardArea
    protected List<BuyerCard> hiddenCardsOnSpy = new ArrayList<BuyerCard>(); //hidden cards on the HouseOfSpies BoardArea
    protected BuyerCard cardOnCaliphArea; //card on the 'Grace of Caliph' area

    public HouseOfSpiesSubView(int width, int height) {
        super();
        // Null layout: the click areas and card labels are placed by explicit setBounds calls.
        this.setLayout(null);

        panelWidth = width;
        panelHeight = height;

        // Both click areas and all card labels share this row; for a 640 by 360 panel, yCoord =
        // 120 + 30 = 150 and xCoord = 128.
        yCoord = (panelHeight / 3) + panelHeight / 12;
        xCoord = (panelWidth / 5);

        // Create Grace of Caliph
        graceOfCaliph = new JButton(GUIUtils.scaledImageIcon(
                "/transparent-button.png", panelWidth / 5 + (panelHeight / 30),
                panelHeight / 3 + (panelHeight / 18)));

        graceOfCaliph.setBorder(null);
        graceOfCaliph.setContentAreaFilled(false);
        // Sized from the icon, so the clickable region matches the scaled transparent image.
        graceOfCaliph.setBounds(xCoord, yCoord,
                graceOfCaliph.getIcon().getIconWidth(), graceOfCaliph.getIcon()
                .getIconHeight());
        graceOfCaliph.addActionListener(this);
        this.add(graceOfCaliph);

        // Create Open Cards Area for House of Spies
        houseOfSpies = new JButton(GUIUtils.scaledImageIcon(
                "/transparent-button.png",
                ((panelWidth / 5 + (panelHeight / 30)) * 2), panelHeight / 3
                + (panelHeight / 18)));

        houseOfSpies.setBorder(null);
        houseOfSpies.setContentAreaFilled(false);
        houseOfSpies.setBounds(xCoord * 2, yCoord,
                houseOfSpies.getIcon().getIconWidth(), houseOfSpies.getIcon()
                .getIconHeight());

        houseOfSpies.addActionListener(this);
        this.add(houseOfSpies);

        // Step between card labels: for a 640 by 360 panel, an icon 640/5 + 360/30 = 140 wide
        // gives 140 - 40 = 100 pixels between card origins.
        horizontalDistance = graceOfCaliph.getIcon().getIconWidth() - (panelWidth / 16);

        final ImageIcon icon = GUIUtils.scaledImageIcon(
                "/boardarea-houseofspies.jpg", panelWidth, panelHeight);
        boardAreaImage = icon.getImage();

        //Load & draw open and hidden cards from the 'House of Spies' area
        xOriginSpy = (2 * xCoord) + (panelWidth / 13);
        // The row starts at xOriginSpy (256 + 49 = 305 for a 640-wide panel); the counter must be
        // zero before drawing so the first card lands there.
        cardOnSpyCounter = 0;
        // Both lists are loaded before either is drawn; open cards must be drawn first because the
        // backs take the next counter positions.
        loadOpenCardsOnSpyAreaFromRMI();
        loadHiddenCardsOnSpyAreaFromRMI();
        drawOpenCardsOnSpyArea();
        drawHiddenCardsOnSpyArea();
        loadCardOnCaliphAreaFromRMI();
        drawCardOnCaliphArea();

    }

    /**
     * Loads the open cards from the 'House of Spies' area using a RMI call.
     */
    protected void loadOpenCardsOnSpyAreaFromRMI(){
        // On RemoteException the list keeps its previous contents, which the draw step then shows
        // again.
        try {
            openCardsOnSpy = GDATA
                    .getRMIClient()
                    .getServer()
                    .getOpenBuyerCardsFromArea(
                            BoardArea.BoardAreaType.HOUSE_OF_SPIES);
        } catch (RemoteException e) {
            AsaraNotifications.remoteExceptionNotification();
        }
    }

    /**
     * Loads the hidden cards from the 'House of Spies' area using a RMI call.
     */
    protected void loadHiddenCardsOnSpyAreaFromRMI(){
        try {
            hiddenCardsOnSpy = GDATA
                    .getRMIClient().getServer()
                    .getHiddenBuyerCardsFromArea(BoardArea.BoardAreaType.HOUSE_OF_SPIES);
        } catch (RemoteException e) {
            AsaraNotifications.remoteExceptionNotification();
        }
    }

    /**
     * Loads the open card from the 'Grace of Caliph' area using a RMI call.
     */
    protected void loadCardOnCaliphAreaFromRMI(){
        try {
            // If the server reports any open caliph cards, the list is fetched a second time and
            // only its first card is kept.
            if (GDATA
                    .getRMIClient()
                    .getServer()
                    .getOpenBuyerCardsFromArea(
                            BoardArea.BoardAreaType.GRACE_OF_CALIPH).size() != 0) {
                cardOnCaliphArea = GDATA
                        .getRMIClient()
                        .getServer()
                        .getOpenBuyerCardsFromArea(
                                BoardArea.BoardAreaType.GRACE_OF_CALIPH)
                                .get(0);
            }
            else {
                cardOnCaliphArea = null; //if card was already picked up by a player
            }
        } catch (RemoteException e) {
            // On failure cardOnCaliphArea keeps its previous value, which may be null.
            AsaraNotifications.remoteExceptionNotification();
        }
    }

    /**
     * Draws all the open cards from the House of Spies area contained in the openCardsOnSpy list.
     */
    protected void drawOpenCardsOnSpyArea(){
        // Labels are sized to about a fifth of the panel width; the cast truncates, so 640 / 5.1
        // gives 125.
        final int slotWidth = (int) (panelWidth / 5.1);
        final int slotHeight = 3 * (panelHeight / 10);
        BuyerCardLabel cardLabel;
        if (openCardsOnSpy.isEmpty()) {
            return;
        }
        // Inserting open Cards
        for (BuyerCard bc : openCardsOnSpy) {
            cardLabel = new BuyerCardLabel(bc, slotWidth, slotHeight);
            cardLabel.setBounds(xOriginSpy + (cardOnSpyCounter * horizontalDistance),
                    yCoord, cardLabel.getIcon().getIconWidth(), cardLabel
                    .getIcon().getIconHeight());

            this.add(cardLabel);
            buyerCardLabelsList.add(cardLabel);
            cardOnSpyCounter++;
        }
    }

    /**
     * Draws the hidden cards from the House of Spies area contained in the hiddenCardsOnSpy list
     * as card backs, one back for every two hidden cards.
     */
    protected void drawHiddenCardsOnSpyArea(){
        final int slotWidth = (int) (panelWidth / 5.1);
        final int slotHeight = 3 * (panelHeight / 10);
        BuyerCardLabel cardLabel;
        // One back is drawn per pair of hidden cards, by integer division: 1 hidden card draws
        // nothing, 3 draw one back, 4 draw two.
        if (hiddenCardsOnSpy.isEmpty()|| hiddenCardsOnSpy.size() == 1) {
            return;
        }
        int numOfCardsToDraw = hiddenCardsOnSpy.size() / 2;
        for(int i=0; i < numOfCardsToDraw; i++){
            // Each back is a label for a new card of colour BACK; the hidden cards themselves are
            // not displayed.
            cardLabel = new BuyerCardLabel(new BuyerCard(BuyerCard.BuyerCardColor.BACK), slotWidth, slotHeight);
            cardLabel.setBounds(xOriginSpy + (cardOnSpyCounter * horizontalDistance),
                    yCoord, cardLabel.getIcon().getIconWidth(), cardLabel
                    .getIcon().getIconHeight());
            this.add(cardLabel);
            buyerCardLabelsList.add(cardLabel);
            cardOnSpyCounter++;
        }
    }

    /**
     * Draws the open card from the 'Grace of Caliph' area held in cardOnCaliphArea.
     */
    protected void drawCardOnCaliphArea(){
        final int slotWidth = (int) (panelWidth / 5.1);
        final int slotHeight = 3 * (panelHeight / 10);
        // A null card means the spot is empty or was never loaded; no label is created and
        // cardOnCaliphLabel keeps its previous reference.
        if (cardOnCaliphArea != null) {
            //Create and draw the BC on Grace of Caliph Area
            cardOnCaliphLabel = new BuyerCardLabel(cardOnCaliphArea,
                    slotWidth, slotHeight);
            // Placed at the same origin as the graceOfCaliph click area.
            cardOnCaliphLabel.setBounds(xCoord, yCoord, cardOnCaliphLabel
                    .getIcon().getIconWidth(),
                    cardOnCaliphLabel.getIcon().getIconHeight());
            this.add(cardOnCaliphLabel);
        }
    }

   public void paintComponent(Graphics graphics) {
        // Draws only the background; card labels and click areas are child components painted over
        // it.
        graphics.drawImage(boardAreaImage, 0, 0, null);
    }

   public void actionPerformed(ActionEvent e) {

        // The main frame is cast to MainView; its chosen-card count decides both whether a play is
        // sent and which call is used.
        MainView mV = (MainView)GDATA.getMainFrame();

        // With no card chosen, neither area sends anything.
        if(mV.getNumOfChosenCards()==0){
            AsaraNotifications.missingBuyerCardNotification();
            return;
        }
        if (e.getSource() == houseOfSpies) {
            // One card is an open play and two cards are the hidden variant; each failure shows
            // its notification and returns before the market popup.
            if(mV.getNumOfChosenCards()==1){
                try {
                    GDATA.getRMIClient().getServer().playHouseOfSpies(GDATA.getRMIClient().getPlayerID(), mV.getChosenCard().getBuyerCard());
                } catch (RemoteException e1) {
                    AsaraNotifications.remoteExceptionNotification();
                    return;
                } catch (BoardAreaFullException e1) {
                    AsaraNotifications.boardAreaFullExceptionNotification();
                    return;
                } catch (BoardAreaWrongColorException e1) {
                    AsaraNotifications.boardAreaWrongColorExceptionNotification();
                    return;
                } catch (NotEnoughMoneyException e1) {
                    AsaraNotifications.notEnoughMoneyExceptionNotification();
                    return;
                } catch (OutOfTurnException e1) {
                    AsaraNotifications.outOfTurnExceptionNotification();
                    return;
                }
            } else if(mV.getNumOfChosenCards()==2){
                try {
                    GDATA.getRMIClient().getServer().playHouseOfSpiesHidden(GDATA.getRMIClient().getPlayerID(),
                            mV.getChosenCards().get(0).getBuyerCard(),
                            mV.getChosenCards().get(1).getBuyerCard());
                } catch (RemoteException e1) {
                    AsaraNotifications.remoteExceptionNotification();
                    return;
                } catch (BoardAreaFullException e1) {
                    AsaraNotifications.boardAreaFullExceptionNotification();
                    return;
                } catch (NotEnoughMoneyException e1) {
                    AsaraNotifications.notEnoughMoneyExceptionNotification();
                    return;
                } catch (OutOfTurnException e1) {
                   AsaraNotifications.outOfTurnExceptionNotification();
                   return;
                }
            }
            // Reached unless a play call threw; the player then picks a market in this popup.
            ChooseMarketView cmv = new ChooseMarketView();
            new ChooseMarketFrame(cmv);
        } else if (e.getSource() == graceOfCaliph) {
            if(mV.getNumOfChosenCards() == 1){
                try {
                    // nextTurn follows in the same try, so the turn is advanced only when
                    // playGraceOfCaliph returns normally.
                    GDATA.getRMIClient().getServer().playGraceOfCaliph(GDATA.getRMIClient().getPlayerID(), mV.getChosenCard().getBuyerCard());
                    GDATA.getRMIClient().getServer().nextTurn(GDATA.getRMIClient().getPlayerID());
                } catch (RemoteException e1) {
                   AsaraNotifications.remoteExceptionNotification();
                   return;
                } catch (BoardAreaFullException e1) {
                   AsaraNotifications.boardAreaFullExceptionNotification();
                   // Only this failure also clears the chosen cards in the main view; the other
                   // failures leave the selection in place.
                   mV.clearChosenBuyerCards();
                   return;
                } catch (OutOfTurnException e1) {
                    AsaraNotifications.outOfTurnExceptionNotification();
                    return;
                }
            } else if(mV.getNumOfChosenCards()==2){
               // Two chosen cards on the caliph spot get a notification and no server call.
               AsaraNotifications.noHiddenCardsNotification();
               return;
            }
        }
    }

    @Override
    public void refresh() {

        // Removes every spy-area label, so the redraw below does not stack new labels over the old
        // ones.
        for(BuyerCardLabel bl : buyerCardLabelsList){
            remove(bl);
        }
        buyerCardLabelsList.clear();
        // The caliph label is not in buyerCardLabelsList, so it is removed on its own.
        if(cardOnCaliphLabel != null) remove(cardOnCaliphLabel);

        // The geometry is recomputed from the unchanged panel size and so keeps the constructor's
        // values; the counter reset restarts the row at xOriginSpy.
        yCoord = (panelHeight / 3) + panelHeight / 12;
        xCoord = (panelWidth / 5);
        horizontalDistance = graceOfCaliph.getIcon().getIconWidth() - (panelWidth / 16);
        xOriginSpy = (2 * xCoord) + (panelWidth / 13);
        cardOnSpyCounter = 0;
        // Same load-then-draw order as the constructor, with open cards drawn before backs.
        loadOpenCardsOnSpyAreaFromRMI();
        loadHiddenCardsOnSpyAreaFromRMI();
        drawOpenCardsOnSpyArea();
        drawHiddenCardsOnSpyArea();
        loadCardOnCaliphAreaFromRMI();
        drawCardOnCaliphArea();
    }
}
