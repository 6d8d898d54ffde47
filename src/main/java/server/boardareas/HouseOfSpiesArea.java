/*
 * Board area whose cost rises with each payment. neededMoney shows the current cost and payCost
 * charges it, so after initializeArea the payments are 3, then 5, then 7.
 */
package server.boardareas;

import common.Data.BoardArea;

public class HouseOfSpiesArea extends BoardAreaExt {

    private static final long serialVersionUID = 3276952859714923274L;

    private int nextCost;

    public HouseOfSpiesArea() {
        super(2, BoardArea.BoardAreaType.HOUSE_OF_SPIES);
    }

    @Override
    public void initializeArea() {
        super.initializeArea();
        nextCost = 3;
    }

    public int neededMoney() {
        return nextCost;
    }

    public int payCost() {
        int tmp = nextCost;
        nextCost += 2;
        return tmp;
    }

}
