/*
 * Builds the window market panel with fixed-size tower part buttons in two left-aligned rows and
 * up to five buyer cards. Three cards go in a bottom row and two sit above its first and third
 * cards. drawOpenTowerParts creates each button, registers this panel as its listener, places it
 * with addTowerPart and records it for later removal. The constructor and refresh reset the
 * origins and counters, load the parts and cards for marketType and then draw them. The placement
 * methods change the shared origin fields, so every drawing pass must start from reset values.
 */
package client.GUI.views.mainview.subviews;

import client.GUI.components.buttons.TowerPartButton;
import client.GUI.components.labels.BuyerCardLabel;

import common.Data.BoardArea;
import common.Data.BuyerCard;
import common.Data.TowerPart;

public class WindowPartMarketSubView extends AbstractMarketSubView {

	private int horizontalDistance;

	private int towerPartCounter;
	private int xOrigin;
	private int yOrigin;
	private boolean firstSwitch = true;
	/**
	 * Field initializers run after the superclass constructor returns, so these read panelWidth
	 * and panelHeight as they stand at that point.
	 */
	private final int buttonWidth = panelWidth / 8;
	private final int buttonHeight = panelHeight / 8;

	private int horizontalDistanceBc;
	private int buyerCardCounter;
	private int xOriginBc;
	private int yOriginBc;

	public WindowPartMarketSubView(int width, int height) {

		super(width, height, "/boardarea-market-window.jpg");

		// Draw tower parts
		xOrigin = (panelWidth / 5) - (panelWidth / 100);
		yOrigin = panelHeight / 48;
		// With panelWidth 700, xOrigin = 140 - 7 = 133 and the column step is 116 + 3 = 119.
		horizontalDistance = (panelWidth / 6) + (panelWidth / 180);
		towerPartCounter = 0;
		firstSwitch = true;
		// marketType must be set before the buyer card loads below, which read it.
		this.marketType = BoardArea.BoardAreaType.MARKET_WINDOW;
		this.loadOpenTowerPartsFromRMI(BoardArea.BoardAreaType.MARKET_WINDOW);
		drawOpenTowerParts();

		// Draw buyer cards
		buyerCardCounter = 0;
		xOriginBc = (panelWidth / 8) + (panelWidth / 14);
		yOriginBc = (panelHeight / 2) + (panelHeight / 8);
		horizontalDistanceBc = new BuyerCardLabel(new BuyerCard(BuyerCard.BuyerCardColor.BACK)).getIcon().getIconWidth()
				+ 3 * (panelWidth / 65);
		loadOpenBuyerCardsFromRMI(marketType);
		loadHiddenBuyerCardsFromRMI(marketType);
		drawOpenBuyerCards();
		drawHiddenBuyerCards();

	}

	/**
	 * Places a tower part button on the panel
	 */
	@Override
	protected void addTowerPart(TowerPartButton button) {

		// Counter values 0 to 3 fill the top row.
		if (towerPartCounter < 4) {

			button.setBounds(xOrigin + towerPartCounter * horizontalDistance, yOrigin,
					button.getIcon().getIconWidth(), button.getIcon().getIconHeight());

		} else {

			// Unlike the other markets, the second row only moves down, by panelHeight / 7 +
			// panelHeight / 115 (85 + 5 = 90 for height 600), so its columns stay aligned under
			// the first row.
			if (firstSwitch == true) {

				firstSwitch = false;
				yOrigin += (panelHeight / 7) + (panelHeight / 115);

			}

			button.setBounds(xOrigin + (towerPartCounter - 4) * horizontalDistance, yOrigin,
					button.getIcon().getIconWidth(), button.getIcon().getIconHeight());

		}

		this.add(button);

		towerPartCounter++;

	}

	@Override
	protected void drawOpenTowerParts() {

		for (TowerPart tp : openTowerParts) {

			TowerPartButton tButton = new TowerPartButton(tp, buttonWidth, buttonHeight);
			tButton.addActionListener(this);

			this.addTowerPart(tButton);
			towerPartButtonsList.add(tButton);

		}

	}

	@Override
	protected void addBuyerCard(BuyerCardLabel buyerCardImage) {

		// Cards 0 to 2 form the bottom row: with xOriginBc 137 and a step of 110 they land at x
		// 137, 247 and 357.
		if (buyerCardCounter < 3) {

			buyerCardImage.setBounds(xOriginBc + buyerCardCounter * horizontalDistanceBc, yOriginBc,
					buyerCardImage.getIcon().getIconWidth(), buyerCardImage.getIcon().getIconHeight());
			this.add(buyerCardImage);
			buyerCardCounter++;

		} else if (buyerCardCounter == 3) {

			// The fourth card resets x to the row start and moves up one card height plus a small
			// gap: 375 - 120 - 5 = 250 for a 120-pixel card and a panel 600 pixels high.
			xOriginBc = (panelWidth / 8) + (panelWidth / 14);
			yOriginBc = yOriginBc - buyerCardImage.getIcon().getIconHeight() - (panelHeight / 110);
			buyerCardImage.setBounds(xOriginBc, yOriginBc, buyerCardImage.getIcon().getIconWidth(),
					buyerCardImage.getIcon().getIconHeight());
			this.add(buyerCardImage);
			buyerCardCounter++;

		} else if (buyerCardCounter == 4) {

			// The fifth card moves two steps right from the fourth, to x 357, directly above the
			// third card; a sixth or later card matches no branch and is neither placed nor added.
			xOriginBc = xOriginBc + 2 * horizontalDistanceBc;
			buyerCardImage.setBounds(xOriginBc, yOriginBc, buyerCardImage.getIcon().getIconWidth(),
					buyerCardImage.getIcon().getIconHeight());
			this.add(buyerCardImage);
			buyerCardCounter++;

		}

	}

	@Override
	public void refresh() {

		for (TowerPartButton tb : towerPartButtonsList) {

			this.remove(tb);

		}

		for (BuyerCardLabel bl : buyerCardLabelsList) {

			this.remove(bl);

		}

		// removeAll clears any leftover child component, so nothing from the previous pass
		// survives the redraw.
		this.removeAll();
		towerPartButtonsList.clear();
		buyerCardLabelsList.clear();

		// Draw tower parts
		xOrigin = (panelWidth / 5) - (panelWidth / 100);
		yOrigin = panelHeight / 48;
		horizontalDistance = (panelWidth / 6) + (panelWidth / 180);
		// The counters, origins and firstSwitch are reset because placement changed them;
		// xOriginBc and yOriginBc in particular are rewritten by the fourth and fifth buyer cards.
		towerPartCounter = 0;
		firstSwitch = true;
		loadOpenTowerPartsFromRMI(marketType);
		drawOpenTowerParts();

		// Draw buyer cards
		buyerCardCounter = 0;
		xOriginBc = (panelWidth / 8) + (panelWidth / 14);
		yOriginBc = (panelHeight / 2) + (panelHeight / 8);
		horizontalDistanceBc = new BuyerCardLabel(new BuyerCard(BuyerCard.BuyerCardColor.BACK)).getIcon().getIconWidth()
				+ 3 * (panelWidth / 65);
		loadOpenBuyerCardsFromRMI(marketType);
		loadHiddenBuyerCardsFromRMI(marketType);
		drawOpenBuyerCards();
		drawHiddenBuyerCards();

		// Requests a repaint so the rebuilt children appear.
		repaint();

	}

}
