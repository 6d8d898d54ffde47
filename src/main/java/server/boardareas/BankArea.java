/*
 * Bank board area whose credit falls with each claim: after initializeArea, getCredit returns 12,
 * then 10, then 8.
 */
package server.boardareas;

import common.Data.BoardArea;

public class BankArea extends BoardAreaExt {

    private static final long serialVersionUID = -4571612485200176394L;
    private int nextCredit;

    public BankArea() {
        super(3, BoardArea.BoardAreaType.BANK);
    }

    @Override
    public void initializeArea() {
        super.initializeArea();
        nextCredit = 12;
    }

    public int getCredit() {
        // The value is taken before the decrement, so the caller gets the current credit.
        int tmp = nextCredit;
        nextCredit -= 2;
        return tmp;
    }

}
