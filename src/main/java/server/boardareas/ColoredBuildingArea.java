/*
 * Board area with no limit: isFull is always false, open cards go in with no colour or capacity
 * check, hidden pairs are always refused, and getCredit is a fixed 5.
 */
package server.boardareas;

import common.Data.BoardArea;
import common.Data.BuyerCard;
import common.Exceptions.BoardAreaFullException;

public class ColoredBuildingArea extends BoardAreaExt {

    private static final long serialVersionUID = -8449710650564006061L;

    public ColoredBuildingArea() {
        super(45, BoardArea.BoardAreaType.COLORED_BUILDING);
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void addOpenCard(BuyerCard card) {
        getOpenCards().add(card);
    }

    @Override
    public void addHiddenCards(BuyerCard card1, BuyerCard card2) throws BoardAreaFullException {
        throw new BoardAreaFullException();
    }

    public int getCredit() {
        return 5;
    }

}
