/*
 * Builds the middle market panel, placing tower part buttons in two rows and buyer cards in one
 * row over a background image. The constructor and refresh follow the same sequence: reset the
 * origin fields and counters, load open tower parts and open and hidden buyer cards for
 * MARKET_MIDDLE, then draw them. addTowerPart and addBuyerCard position each component from a
 * running counter and the origin fields, and they change that state as they go. So the state must
 * be reset before every drawing pass.
 */
package client.GUI.views.mainview.subviews;

import client.GUI.components.buttons.TowerPartButton;
import client.GUI.components.labels.BuyerCardLabel;

import common.Data.BoardArea;
import common.Data.BuyerCard;

public class MiddlePartMarketSubView extends AbstractMarketSubView {

	/**
	 * Step between tower part columns: column n sits at xOrigin + n * horizontalDistance, so with
	 * panelWidth 700 the step is 116 + 3 = 119.
	 */
	private int horizontalDistance;

	private int towerPartCounter;
	private int xOrigin;
	private int yOrigin;
	/**
	 * Guards the one-time move of the origin to the second row, so the fifth and later buttons all
	 * share the same shifted origin instead of drifting further.
	 */
	private boolean firstSwitch = true;

	private int horizontalDistanceBc;
	private int buyerCardCounter;
	private int xOriginBc;
	private int yOriginBc;

	public MiddlePartMarketSubView(int width, int height) {

		super(width, height, "/boardarea-market-middle.jpg");

		// Draw tower parts
		this.marketType = BoardArea.BoardAreaType.MARKET_MIDDLE;
		// With panelWidth 700, integer division gives xOrigin = 140 - 10 = 130.
		xOrigin = (panelWidth / 5) - (panelWidth / 70);
		yOrigin = panelHeight / 48;
		horizontalDistance = (panelWidth / 6) + (panelWidth / 180);
		towerPartCounter = 0;
		firstSwitch = true;
		this.loadOpenTowerPartsFromRMI(BoardArea.BoardAreaType.MARKET_MIDDLE);
		drawOpenTowerParts();

		// Draw buyer cards
		buyerCardCounter = 0;
		xOriginBc = (panelWidth / 8) - (panelWidth / 61);
		yOriginBc = (panelHeight / 2) + (panelHeight / 8);
		// The card step is the width of a card-back icon plus a gap, so every card in the row is
		// spaced by that one measured width, whatever its face.
		horizontalDistanceBc = new BuyerCardLabel(new BuyerCard(BuyerCard.BuyerCardColor.BACK)).getIcon().getIconWidth()
				+ panelWidth / 88;
		loadOpenBuyerCardsFromRMI(BoardArea.BoardAreaType.MARKET_MIDDLE);
		loadHiddenBuyerCardsFromRMI(BoardArea.BoardAreaType.MARKET_MIDDLE);
		drawOpenBuyerCards();
		drawHiddenBuyerCards();

	}

	@Override
	protected void addTowerPart(TowerPartButton button) {

		// Counter values 0 to 3 fill the top row.
		if (towerPartCounter < 4) {

			button.setBounds(xOrigin + towerPartCounter * horizontalDistance, yOrigin,
					button.getIcon().getIconWidth(), button.getIcon().getIconHeight());

		} else {

			// Counter value 4 moves the origin right by panelWidth / 12 + panelWidth / 170 (58 + 4
			// = 62 for width 700) and down by panelHeight / 7, which indents the second row.
			if (firstSwitch == true) {

				firstSwitch = false;
				xOrigin += (panelWidth / 12) + (panelWidth / 170);
				yOrigin += (panelHeight / 7);

			}

			// Subtracting 4 restarts the column index at zero; there is no third row, so parts
			// after the eighth keep extending this row to the right.
			button.setBounds(xOrigin + (towerPartCounter - 4) * horizontalDistance, yOrigin,
					button.getIcon().getIconWidth(), button.getIcon().getIconHeight());

		}

		this.add(button);

		towerPartCounter++;

	}

	@Override
	protected void addBuyerCard(BuyerCardLabel buyerCardImage) {

		// Buyer cards form a single unbounded row, with card n at xOriginBc + n *
		// horizontalDistanceBc.
		buyerCardImage.setBounds(xOriginBc + buyerCardCounter * horizontalDistanceBc, yOriginBc,
				buyerCardImage.getIcon().getIconWidth(), buyerCardImage.getIcon().getIconHeight());
		this.add(buyerCardImage);
		buyerCardCounter++;

	}

	@Override
	public void refresh() {

		for (TowerPartButton tb : towerPartButtonsList) {

			this.remove(tb);

		}

		for (BuyerCardLabel bl : buyerCardLabelsList) {

			this.remove(bl);

		}

		// removeAll also drops any child component not tracked in the two lists, leaving the panel
		// empty before it is rebuilt.
		this.removeAll();
		towerPartButtonsList.clear();
		buyerCardLabelsList.clear();

		// Draw tower parts
		xOrigin = (panelWidth / 5) - (panelWidth / 70);
		yOrigin = panelHeight / 48;
		horizontalDistance = (panelWidth / 6) + (panelWidth / 180);
		// The origins, counter and firstSwitch must be reset here because addTowerPart changed
		// them during the previous pass; without this, the second-row offset would pile up on each
		// refresh.
		towerPartCounter = 0;
		firstSwitch = true;
		loadOpenTowerPartsFromRMI(marketType);
		drawOpenTowerParts();

		// Draw buyer cards
		buyerCardCounter = 0;
		xOriginBc = (panelWidth / 8) - (panelWidth / 61);
		yOriginBc = (panelHeight / 2) + (panelHeight / 8);
		horizontalDistanceBc = new BuyerCardLabel(new BuyerCard(BuyerCard.BuyerCardColor.BACK)).getIcon().getIconWidth()
				+ panelWidth / 88;
		loadOpenBuyerCardsFromRMI(marketType);
		loadHiddenBuyerCardsFromRMI(marketType);
		drawOpenBuyerCards();
		drawHiddenBuyerCards();

		// Asks Swing to redraw the panel with the newly added children.
		repaint();

	}

}
