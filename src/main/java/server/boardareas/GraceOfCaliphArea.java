/*
 * Single-card board area: only open cards count toward capacity, they are added without a colour
 * check, and every hidden pair is refused.
 */
package server.boardareas;

import common.Data.BoardArea;
import common.Data.BuyerCard;
import common.Exceptions.BoardAreaFullException;

public class GraceOfCaliphArea extends BoardAreaExt {

    private static final long serialVersionUID = 344080941122464918L;

    public GraceOfCaliphArea() {
        super(1, BoardArea.BoardAreaType.GRACE_OF_CALIPH);
    }

    @Override
    public boolean isFull() {
        // Unlike the base isFull, hidden cards are ignored here, which fits addHiddenCards never
        // storing any.
        if (getOpenCards().size() >= getCardCapacity())
            return true;
        return false;
    }

    @Override
    public void addOpenCard(BuyerCard card) throws BoardAreaFullException {
        if (isFull())
            throw new BoardAreaFullException();
        getOpenCards().add(card);
    }

    @Override
    public void addHiddenCards(BuyerCard card1, BuyerCard card2) throws BoardAreaFullException {
        throw new BoardAreaFullException();
    }

}
