package common.Data;

import java.io.Serializable;

/**
 * This class represents an area of the game board: its type and how many buyers it takes.
 */
public class BoardArea implements Serializable {

	/**
	 * Changing this ID makes areas serialized with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 4803297645712093348L;

	public enum BoardAreaType {
		BANK, CONSTRUCTION_CIRCLE, GRACE_OF_CALIPH, COLORED_BUILDING, MARKET_BASE, MARKET_MIDDLE, MARKET_WINDOW,
		MARKET_TOP, HOUSE_OF_SPIES, OVERVIEW
	}

	private final int cardCapacity;
	private final BoardAreaType type;

	public BoardArea(int cardCapacity, BoardAreaType type) {
		this.cardCapacity = cardCapacity;
		this.type = type;
	}

	public int getCardCapacity() {
		return cardCapacity;
	}

	public BoardAreaType getType() {
		return type;
	}

	@Override
	public String toString() {
		return "BoardArea [cardCapacity=" + cardCapacity + ", type=" + type + "]";
	}
}
