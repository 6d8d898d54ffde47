/*
 * Base board area that keeps buyer cards in two lists, one for single open cards and one for
 * hidden pairs, and enforces a capacity and one colour for open cards. initializeArea empties both
 * lists and clears the colour. Subclasses override isFull and the add methods to change these
 * rules.
 */
package server.boardareas;

import common.Data.BoardArea;
import common.Data.BuyerCard;
import common.Exceptions.BoardAreaFullException;
import common.Exceptions.BoardAreaWrongColorException;

import java.util.ArrayList;
import java.util.List;

public class BoardAreaExt extends BoardArea {

    private static final long serialVersionUID = -6127646737433635376L;

    private final List<BuyerCard> openCards;
    private final List<BuyerCard> hiddenCards;

    private BuyerCard.BuyerCardColor requiredColor;

    public BoardAreaExt(int buyerCapacity, BoardArea.BoardAreaType type) {
        super(buyerCapacity, type);
        openCards = new ArrayList<>();
        hiddenCards = new ArrayList<>();
    }

    public void initializeArea() {
        openCards.clear();
        hiddenCards.clear();
        requiredColor = null;
    }

    /**
     * Each hidden pair takes one slot. With capacity 3, two open cards plus one hidden pair give 2
     * + 2/2 = 3, so the area is full.
     */
    public boolean isFull() {
        if (openCards.size() + hiddenCards.size() / 2 >= getCardCapacity())
            return true;
        return false;
    }

    public void addOpenCard(BuyerCard card) throws BoardAreaFullException, BoardAreaWrongColorException {
        if (isFull())
            throw new BoardAreaFullException();
        // The first open card fixes the colour that every later open card must match. Hidden cards
        // are never checked against it.
        if (requiredColor == null)
            requiredColor = card.getColor();
        else if (card.getColor() != requiredColor)
            throw new BoardAreaWrongColorException();
        openCards.add(card);
    }

    public void addHiddenCards(BuyerCard card1, BuyerCard card2) throws
            BoardAreaFullException {
        if (isFull())
            throw new BoardAreaFullException();
        hiddenCards.add(card1);
        hiddenCards.add(card2);
    }

    public List<BuyerCard> getOpenCards() {
        return openCards;
    }

    public List<BuyerCard> getHiddenCards() {
        return hiddenCards;
    }

    public BuyerCard.BuyerCardColor getRequiredColor() {
        return requiredColor;
    }

}
