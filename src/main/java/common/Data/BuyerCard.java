package common.Data;

import java.io.Serializable;

/**
 * This class represents a buyer card. BACK stands for a card lying face down.
 */
public class BuyerCard implements Serializable {

	/**
	 * Changing this ID makes cards serialized with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -3404370297463935726L;

	public enum BuyerCardColor {
		BLUE, GREEN, PURPLE, BROWN, YELLOW, BACK
	}

	private final BuyerCardColor color;

	public BuyerCard(BuyerCardColor color) {
		this.color = color;
	}

	public BuyerCardColor getColor() {
		return color;
	}

	/**
	 * Cards of one color are equal, so a card sent over RMI is found again in the player's hand.
	 */
	@Override
	public int hashCode() {
		return (color == null) ? 0 : color.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		return color == ((BuyerCard) obj).color;
	}

	@Override
	public String toString() {
		return "BuyerCard [color=" + color + "]";
	}
}
