package client.GUI.views.mainview.subviews;

import client.GUI.components.buttons.TowerPartButton;
import client.GUI.components.labels.BuyerCardLabel;

import common.Data.BoardArea;
import common.Data.BuyerCard;
import common.Data.TowerPart;

/**
 * Custom {@link JPanel} that extends the abstract class {@link AbstractMarketSubView}
 * and represents the visual component of the BasePart Market area that will be 
 * placed on the {@link client.GUI.views.mainview.MainView}.
 *
 */
public class BasePartMarketSubView extends AbstractMarketSubView
{
    /**
     * Tower parts are laid out in rows of 4, 2 and 1. Buyer cards form a row of four, and every
     * later card is stacked upward at the left edge.
     */
    private int horizontalDistance;
    private int towerPartCounter; // internally keeps track of the tower parts count, in order to know where to put the next one
    private int xOrigin; // internally keeps track of the x origin, in order to know where to put the next tower part
    private int yOrigin; // internally keeps track of the y origin, in order to know where to put the next tower part
    private boolean firstSwitch = true; 
    private final int buttonWidth; // width of the tower part image
    private final int buttonHeight; // height of the tower part image
    private int xOriginBc; // internally keeps track of the x origin, in order to know where to put the next buyer card
    private int yOriginBc; // internally keeps track of the y origin, in order to know where to put the next buyer card
    private int horizontalDistanceBc;
    private int buyerCardCounter;

    /** 
     * Class constructor.
     *
     * @param width the width of the panel
     * @param height the height of the panel
     */
    public BasePartMarketSubView(int width, int height)
    {
        super(width, height, "/boardarea-market-base.jpg");
        // Must be set before the load calls below, which send it to the server.
        marketType = BoardArea.BoardAreaType.MARKET_BASE;
        
        // initialize the tower part images to be slightly less than one sixth of the panels width and height
        // note: the transformations take place before this, so this is not hardcoded
        buttonWidth = panelWidth / 6 - panelWidth / 110;
        buttonHeight = panelHeight / 6 - panelHeight / 110;
        
        // use the following 3 variables to keep track of information
        // that are needed for the custom positioning of each tower
        // part button
        xOrigin = panelWidth / 8;
        yOrigin = panelHeight / 40;
        horizontalDistance = panelWidth / 5;
        
        loadOpenTowerPartsFromRMI(marketType); // load the open tower parts from the server
        drawOpenTowerParts();
        
        // use the following 4 variables to keep track of information
        // that are needed for the custom positioning of each BuyerCard
        buyerCardCounter = 0;
        xOriginBc = panelWidth / 8 - panelWidth / 110;
        yOriginBc = panelHeight / 2 + panelHeight / 7;
        // Measures a default-size BACK label's width plus a gap. The label is only measured and
        // never added.
        horizontalDistanceBc = new BuyerCardLabel(new BuyerCard(BuyerCard.BuyerCardColor.BACK)).getIcon().getIconWidth() + panelWidth / 88;
        
        loadOpenBuyerCardsFromRMI(marketType); // loads the buyer cards that are located inside the base part market board area from the server
        
        loadHiddenBuyerCardsFromRMI(marketType); // loads the buyer cards that are located inside the base part market board area from the server
        
        drawOpenBuyerCards(); // draws the buyer cards that are located inside the base part market board area that are open
        
        drawHiddenBuyerCards(); // draws the buyer cards that are located inside the base part market board area that are hidden
    }
    
    /**
     * This method adds a {@link TowerPartButton} to its
     * correct place on the panel according to the 
     * implementation of that specific {@link BasePartMarketSubView}.
     *
     * @param button the {@link TowerPartButton} to be added
     */
    @Override
    protected void addTowerPart(TowerPartButton button)
    {
        // Counters 0-3 form the first row. Counters 4-5 form a second row, and counter 6 a third.
        // A part with counter 7 or more is added without setBounds.
        if(towerPartCounter < 4)
        {
            button.setBounds(xOrigin + (towerPartCounter * horizontalDistance),
                         yOrigin,
                         button.getIcon().getIconWidth(),
                         button.getIcon().getIconHeight());
        }
        else if(towerPartCounter < 6)
        {
            // The flag moves the origin only once, so parts 4 and 5 share the shifted origin.
            // Example, 600 wide: 75 + 240 = 315, with parts at 315 and 435.
            if(firstSwitch)
            {
                firstSwitch = false;
                xOrigin += panelWidth / 5 * 2;
                yOrigin += panelHeight / 5 - panelHeight / 60;
            }
            button.setBounds(xOrigin + ((towerPartCounter - 4) * horizontalDistance),
                            yOrigin,
                            button.getIcon().getIconWidth(),
                            button.getIcon().getIconHeight());
        }
        else if(towerPartCounter < 7)
        {
            // This branch runs only for counter 6, so the shift happens once. Example, 600 wide:
            // 315 + 120 = 435.
            xOrigin += panelWidth / 5;
            yOrigin += panelHeight / 6 + panelHeight / 60;
            button.setBounds(xOrigin + ((towerPartCounter - 6) * horizontalDistance),
                            yOrigin,
                            button.getIcon().getIconWidth(),
                            button.getIcon().getIconHeight());
        }
        this.add(button);
        towerPartCounter += 1;
    }
    
    /**
     * This method adds a {@link BuyerCardLabel} to its
     * correct place on the panel according to the 
     * implementation of that specific {@link BasePartMarketSubView}.
     *
     * @param buyerCardImage the {@link BuyerCardLabel} to be added
     */
    @Override
    protected void addBuyerCard(BuyerCardLabel buyerCardImage)
    {
        // Only the first four cards use horizontalDistanceBc. Each later card resets to the left
        // edge and sits higher than the previous one.
        if(buyerCardCounter < 4)
        {
            buyerCardImage.setBounds(xOriginBc + (buyerCardCounter * horizontalDistanceBc),
                            yOriginBc,
                            buyerCardImage.getIcon().getIconWidth(),
                            buyerCardImage.getIcon().getIconHeight());
            buyerCardCounter += 1;
            this.add(buyerCardImage);
        }
        else
        {
            xOriginBc = panelWidth / 8 - panelWidth / 110; 
            // Moves up by one card height plus a gap. Example, 400 high: the first row is at 200 +
            // 57 = 257, the next at 257 - (h + 3) for card height h.
            yOriginBc -= buyerCardImage.getIcon().getIconHeight() + panelHeight / 110;
            
            buyerCardImage.setBounds(xOriginBc,
                            yOriginBc,
                            buyerCardImage.getIcon().getIconWidth(),
                            buyerCardImage.getIcon().getIconHeight());
            buyerCardCounter += 1;
            this.add(buyerCardImage);
        }
    }
    
    /** 
     * This method is used to draw the open tower parts to the panel
     * by converting them into {@link TowerPartButton}s.
     */
    @Override
    protected void drawOpenTowerParts()
    {
        for (TowerPart tp : openTowerParts)
        {
            // Passes an explicit size so the buttons match buttonWidth and buttonHeight computed
            // in the constructor.
            TowerPartButton tButton = new TowerPartButton(tp, buttonWidth, buttonHeight);
            tButton.addActionListener(this);
            addTowerPart(tButton); // place the tower part button on a specific location on the panel
            towerPartButtonsList.add(tButton); // add the tower part button to the helper list
        }
    }

    /**
     * This method asks from the {@link BasePartMarketSubView}
     * to refresh itself, by removing all its components, and 
     * redrawing with newly obtained data.
     *
     */
    @Override
    public void refresh()
    {
        for (TowerPartButton tb : towerPartButtonsList)
        {
            this.remove(tb);
        }
        
        for (BuyerCardLabel bl : buyerCardLabelsList)
        {
            this.remove(bl);
        }
        
        // Removes every child, including anything the two loops above did not track, so the whole
        // panel is rebuilt below.
        this.removeAll(); // clear every remaining component before redrawing
        towerPartButtonsList.clear();
        buyerCardLabelsList.clear();
        
        // Counters, origins and firstSwitch must be reset, or the redrawn parts would continue
        // from the shifted positions.
        towerPartCounter = 0;
        firstSwitch = true;
        
        xOrigin = panelWidth / 8;
        yOrigin = panelHeight / 40;
        horizontalDistance = panelWidth / 5;
        
        loadOpenTowerPartsFromRMI(marketType); // load the open tower parts from the server
        
        drawOpenTowerParts();
        
        buyerCardCounter = 0;
        xOriginBc = panelWidth / 8 - panelWidth / 110;
        yOriginBc = panelHeight / 2 + panelHeight / 7;
        horizontalDistanceBc = new BuyerCardLabel(new BuyerCard(BuyerCard.BuyerCardColor.BACK)).getIcon().getIconWidth() + panelWidth / 88;
        
        loadOpenBuyerCardsFromRMI(marketType); // loads the buyer cards that are located inside the base part market board area from the server
        
        loadHiddenBuyerCardsFromRMI(marketType); // loads the buyer cards that are located inside the base part market board area from the server
        
        drawOpenBuyerCards(); // draws the buyer cards that are located inside the base part market board area that are open
        
        drawHiddenBuyerCards(); // draws the buyer cards that are located inside the base part market board area that are hidden
        
        // Repaint once all the components have been replaced, so the rebuilt area is drawn.
        repaint();
    }
}
