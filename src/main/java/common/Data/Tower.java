package common.Data;

import common.Exceptions.WrongTowerPartColorException;
import common.Exceptions.WrongTowerPartException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the Tower as an object. 
 */
public class Tower implements Serializable {

	/**
	 * Changing this ID makes towers serialized with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 2301597272128426576L;
	private final TowerPart base;
	private final TowerPart top;
	private final List<TowerPart> middle;
	private final TowerPart.TowerPartColor color;
	
	/**
	 * exceptions will be thrown if the TowerParts are not valid base/top parts
	 * or if the tower color is not the same as the TowerParts colors
	 * @param base
	 * @param top
	 * @param color
	 * @throws WrongTowerPartException 
	 * @throws WrongTowerPartColorException 
	 */
	public Tower(TowerPart base, TowerPart top, TowerPart.TowerPartColor color) throws WrongTowerPartException, WrongTowerPartColorException{
		
		//check if arguments are ok, throw exceptions otherwise
		if(base.getType() != TowerPart.TowerPartType.BASE || top.getType() != TowerPart.TowerPartType.TOP){
			// A null base or top throws NullPointerException here. Type is checked before color,
			// so a part wrong in both throws WrongTowerPartException.
			throw new WrongTowerPartException();
		}
		if(base.getColor() != color || top.getColor() != color){
			throw new WrongTowerPartColorException();
		}
		
		this.base = base;
		this.top = top;
		// A new tower starts with no middle parts, so its height is 2.
		this.middle = new ArrayList<TowerPart>();
		this.color = color;
	}

	public TowerPart getBasePart() {
		return base;
	}

	public TowerPart getTopPart() {
		return top;
	}

	/**
	 * Returns the list held by this tower, not a copy.
	 */
	public List<TowerPart> getMiddleParts() {
		return middle;
	}
	
	/**
	 * checks if part is of type MIDDLE or WINDOW, checks if color is matching the tower color
	 * @param part
	 * @throws WrongTowerPartException
	 * @throws WrongTowerPartColorException
	 */
	public void addMiddlePart(TowerPart part) throws WrongTowerPartException, WrongTowerPartColorException{
		// Both MIDDLE and WINDOW parts count as middle floors. They are kept in the order they
		// were added.
		if(part.getType() != TowerPart.TowerPartType.MIDDLE && part.getType() != TowerPart.TowerPartType.WINDOW){
			throw new WrongTowerPartException();
		}
		if(part.getColor() != color){
			throw new WrongTowerPartColorException();
		}
		this.middle.add(part);
	}

	public TowerPart.TowerPartColor getColor() {
		return color;
	}
	
	/**
	 * 
	 * @return the number of floors the tower has (base and top included)
	 */
	public int getHeight(){
		// Base and top always count as two floors, so three middle parts give height 5.
		return this.middle.size() + 2;
	}
	
	public int getNumberOfGoldenParts()
	{
		// Counts over base, top and every middle part. A golden base plus one golden window gives
		// 2.
		int result = 0;
		if(this.base.isGolden())
			result++;
		if(this.top.isGolden())
			result++;
		for(TowerPart part : this.middle)
		{
			if(part.isGolden())
				result++;
		}
		return result;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Covers the same four fields as equals. Middle is compared as a list, so the same parts
		// in another order give a different tower.
		result = prime * result + ((base == null) ? 0 : base.hashCode());
		result = prime * result + ((color == null) ? 0 : color.hashCode());
		result = prime * result + ((middle == null) ? 0 : middle.hashCode());
		result = prime * result + ((top == null) ? 0 : top.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Tower other = (Tower) obj;
		if (base == null) {
			if (other.base != null)
				return false;
		} else if (!base.equals(other.base))
			return false;
		if (color != other.color)
			return false;
		if (middle == null) {
			if (other.middle != null)
				return false;
		} else if (!middle.equals(other.middle))
			return false;
		if (top == null) {
			if (other.top != null)
				return false;
		} else if (!top.equals(other.top))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "Tower [base=" + base + ", top=" + top + ", middle=" + middle
				+ ", color=" + color + "]";
	}

}
