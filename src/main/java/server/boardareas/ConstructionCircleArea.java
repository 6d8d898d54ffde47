/*
 * Board area of numbered fields, 1 up to the card capacity, each free until an open card or a
 * hidden pair is placed on it. availableFields maps each field number to a free flag and the card
 * shown there. initializeArea must run before any placement, because it creates those entries. A
 * hidden pair is shown as one card of colour BACK.
 */
package server.boardareas;

import common.Data.BoardArea;
import common.Data.BuyerCard;
import common.Data.Pair;
import common.Exceptions.BoardAreaFullException;
import common.Exceptions.BoardAreaWrongColorException;
import common.Exceptions.FieldOccupiedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConstructionCircleArea extends BoardAreaExt {

    private static final long serialVersionUID = -6557683378487258363L;

    private final Map<Integer, Pair<Boolean, BuyerCard>> availableFields;

    public ConstructionCircleArea() {
        super(7, BoardArea.BoardAreaType.CONSTRUCTION_CIRCLE);
        availableFields = new HashMap<Integer, Pair<Boolean, BuyerCard>>();
    }

    @Override
    public void initializeArea() {
        super.initializeArea();
        availableFields.clear();
        for (int i = 0; i < getCardCapacity(); i++) {
            availableFields.put(i + 1, new Pair<Boolean, BuyerCard>(true, null));
        }
    }

    public void addOpenCard(BuyerCard card, int fieldNumber) throws BoardAreaFullException,
            BoardAreaWrongColorException, FieldOccupiedException {
        // A number outside the initialized fields has no entry, so get returns null and this line
        // throws a NullPointerException.
        if (!availableFields.get(fieldNumber).getFirst())
            throw new FieldOccupiedException();
        // The field is marked only after the inherited add succeeds, so a full area or a wrong
        // colour leaves the field free.
        addOpenCard(card);
        availableFields.get(fieldNumber).setFirst(false);
        availableFields.get(fieldNumber).setSecond(card);
    }

    public void addHiddenCards(BuyerCard card1, BuyerCard card2, int fieldNumber) throws
            BoardAreaFullException, FieldOccupiedException {
        if (!availableFields.get(fieldNumber).getFirst())
            throw new FieldOccupiedException();
        addHiddenCards(card1, card2);
        availableFields.get(fieldNumber).setFirst(false);
        availableFields.get(fieldNumber).setSecond(new BuyerCard(BuyerCard.BuyerCardColor.BACK));
    }

    /**
     * Builds a new list in field order. A free field pairs its number with null.
     */
    public List<Pair<Integer, BuyerCard>> getAvailableFields() {
        List<Pair<Integer, BuyerCard>> list = new ArrayList<>();
        for (int i = 0; i < getCardCapacity(); i++)
            list.add(new Pair<Integer, BuyerCard>(i + 1, availableFields.get(i + 1).getSecond()));
        return list;
    }

}
