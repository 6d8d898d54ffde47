/*
 * Holds one tower piece as an immutable value: its color, its type, a golden flag and a price.
 * Tower uses the type and color to validate the parts it is built from and counts the golden
 * flags. The equals and hashCode methods cover all four fields, so two separately created parts
 * with the same values are equal. They are therefore interchangeable in lists and hash-based
 * collections.
 */
package common.Data;

import java.io.Serializable;

/**
 * This class represents a part of a tower.
 * It may be of type BASE, MIDDLE, TOP or WINDOW.
 */
public class TowerPart implements Serializable
{
	private static final long serialVersionUID = 2590693632213850308L;

    public enum TowerPartColor
    {
        BROWN, GREEN, RED, BLACK, WHITE, TEMPLATE
    }
    
    public enum TowerPartType
    {
        BASE, MIDDLE, WINDOW, TOP
    }

    private final TowerPartColor color;
    private final TowerPartType type;
    private final boolean golden;
    private final int price;

    public TowerPart(TowerPartColor color, TowerPartType type, boolean golden, int price)
    {
        this.color = color;
        this.type = type;
        this.golden = golden;
        this.price = price;
    }

    public TowerPartColor getColor()
    {
        return color;
    }

    public TowerPartType getType()
    {
        return type;
    }
    
    public boolean isGolden()
    {
        return golden;
    }

    public int getPrice()
    {
        return price;
    }

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((color == null) ? 0 : color.hashCode());
		// 1231 and 1237 are the same constants Boolean.hashCode returns for true and false.
		result = prime * result + (golden ? 1231 : 1237);
		result = prime * result + price;
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TowerPart other = (TowerPart) obj;
		// Enum constants are single instances, so a reference comparison is enough, and it also
		// handles null without a check.
		if (color != other.color)
			return false;
		if (golden != other.golden)
			return false;
		if (price != other.price)
			return false;
		if (type != other.type)
			return false;
		return true;
	}

	@Override
	public String toString()
	{
		return "TowerPart [color=" + color + ", type=" + type + ", golden="
				+ golden + ", price=" + price + "]";
	}
}
