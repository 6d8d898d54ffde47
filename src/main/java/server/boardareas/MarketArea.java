/*
 * Market board area that, besides the inherited buyer cards, sells tower parts of one type, chosen
 * from the area type. The constructor fills a stack with that type's parts and shuffles it.
 * initializeArea then tops up the open display from the front of the stack until it holds
 * openCapacity parts. Bought parts are removed from either list by equality. An area type that is
 * not a market leaves towerType null and the stack empty.
 */
package server.boardareas;

import common.Data.BoardArea;
import common.Data.TowerPart;
import common.Exceptions.TowerPartNotFoundException;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MarketArea extends BoardAreaExt {

    private static final long serialVersionUID = 2411304893481676775L;

    private final int openCapacity;
    private final TowerPart.TowerPartType towerType;
    private final List<TowerPart> towerPartsOpen;

    /**
     * This field is not final because shuffleStack replaces it with a new list. A list taken from
     * getTowerPartsStack before a shuffle does not see later changes.
     */
    private List<TowerPart> towerPartsStack;

    public MarketArea(int buyerCapacity, int openCapacity, BoardArea.BoardAreaType areaType) {
        super(buyerCapacity, areaType);
        switch (areaType) {
        case MARKET_BASE:
            towerType = TowerPart.TowerPartType.BASE;
            break;
        case MARKET_MIDDLE:
            towerType = TowerPart.TowerPartType.MIDDLE;
            break;
        case MARKET_WINDOW:
            towerType = TowerPart.TowerPartType.WINDOW;
            break;
        case MARKET_TOP:
            towerType = TowerPart.TowerPartType.TOP;
            break;
        default:
            towerType = null;
            break;
        }
        this.openCapacity = openCapacity;
        towerPartsOpen = new ArrayList<>();
        towerPartsStack = new ArrayList<>();
        // initializeStack reads towerType, so it must run after the switch has set it.
        initializeStack();
        shuffleStack();
    }

    @Override
    public void initializeArea() {
        super.initializeArea();
        // The loop starts from the current open count, so only missing places are refilled. If the
        // stack is empty first, remove(0) throws IndexOutOfBoundsException.
        for (int i = towerPartsOpen.size(); i < openCapacity; i++)
            towerPartsOpen.add(towerPartsStack.remove(0));
    }

    public List<TowerPart> getTowerPartsOpen() {
        return towerPartsOpen;
    }

    public void removeTowerPartOpen(TowerPart part) throws TowerPartNotFoundException {
        if (!towerPartsOpen.remove(part))
            throw new TowerPartNotFoundException();
    }

    public List<TowerPart> getTowerPartsStack() {
        return towerPartsStack;
    }

    public void removeTowerPartStack(TowerPart part) throws TowerPartNotFoundException {
        if (!towerPartsStack.remove(part))
            throw new TowerPartNotFoundException();
        // The stack is reshuffled after every removal, so its order changes each time a part is
        // taken from it.
        shuffleStack();
    }

    /**
     * Moves a randomly chosen remaining part into a new list until the old list is empty. The
     * result holds the same parts in random order.
     */
    private void shuffleStack() {
        Random rand = new Random();
        List<TowerPart> tmp = new ArrayList<>();
        while (!towerPartsStack.isEmpty()) {
            int randNr = rand.nextInt(towerPartsStack.size());
            tmp.add(towerPartsStack.remove(randNr));
        }
        towerPartsStack = tmp;
    }

    /**
     * Stack sizes per type: base and middle get 3 normal and 1 golden per colour, 20 parts in all.
     * Window gets 4 and 1, 25 in all. Top gets 4 normal parts of each colour except white, which
     * gets 4 golden only, 20 in all.
     */
    private void initializeStack() {
        if (towerType == TowerPart.TowerPartType.BASE) {
            makeTowerParts(3, 1, TowerPart.TowerPartColor.BROWN);
            makeTowerParts(3, 1, TowerPart.TowerPartColor.GREEN);
            makeTowerParts(3, 1, TowerPart.TowerPartColor.RED);
            makeTowerParts(3, 1, TowerPart.TowerPartColor.BLACK);
            makeTowerParts(3, 1, TowerPart.TowerPartColor.WHITE);
        } else if (towerType == TowerPart.TowerPartType.MIDDLE) {
            makeTowerParts(3, 1, TowerPart.TowerPartColor.BROWN);
            makeTowerParts(3, 1, TowerPart.TowerPartColor.GREEN);
            makeTowerParts(3, 1, TowerPart.TowerPartColor.RED);
            makeTowerParts(3, 1, TowerPart.TowerPartColor.BLACK);
            makeTowerParts(3, 1, TowerPart.TowerPartColor.WHITE);
        } else if (towerType == TowerPart.TowerPartType.WINDOW) {
            makeTowerParts(4, 1, TowerPart.TowerPartColor.BROWN);
            makeTowerParts(4, 1, TowerPart.TowerPartColor.GREEN);
            makeTowerParts(4, 1, TowerPart.TowerPartColor.RED);
            makeTowerParts(4, 1, TowerPart.TowerPartColor.BLACK);
            makeTowerParts(4, 1, TowerPart.TowerPartColor.WHITE);
        } else if (towerType == TowerPart.TowerPartType.TOP) {
            makeTowerParts(4, 0, TowerPart.TowerPartColor.BROWN);
            makeTowerParts(4, 0, TowerPart.TowerPartColor.GREEN);
            makeTowerParts(4, 0, TowerPart.TowerPartColor.RED);
            makeTowerParts(4, 0, TowerPart.TowerPartColor.BLACK);
            makeTowerParts(0, 4, TowerPart.TowerPartColor.WHITE);
        }
    }

    private void makeTowerParts(int normal, int golden, TowerPart.TowerPartColor color) {
        // The price depends only on colour, so golden and normal parts of one colour cost the
        // same. A colour not listed here keeps price 0.
        int price = 0;
        if (color == TowerPart.TowerPartColor.BROWN) {
            price = 3;
        } else if (color == TowerPart.TowerPartColor.GREEN) {
            price = 4;
        } else if (color == TowerPart.TowerPartColor.RED) {
            price = 5;
        } else if (color == TowerPart.TowerPartColor.BLACK) {
            price = 6;
        } else if (color == TowerPart.TowerPartColor.WHITE) {
            price = 8;
        }
        for (int i = 0; i < normal; i++) {
            towerPartsStack.add(new TowerPart(color, towerType, false, price));
        }
        for (int i = 0; i < golden; i++) {
            towerPartsStack.add(new TowerPart(color, towerType, true, price));
        }
    }

}
