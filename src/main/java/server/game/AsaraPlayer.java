/*
 * Keeps one player's server-side state: buyer cards, tower parts, built towers, the
 * grace-of-caliph flag, prestige and credits. The add and remove methods change the lists in
 * place, and a remove throws a checked exception when the item is not held. The tower ranking
 * queries feed AsaraGame's final scoring, which asks for the highest and second-highest towers,
 * overall or per color.
 */
package server.game;

import common.Data.BuyerCard;
import common.Data.Tower;
import common.Data.TowerPart;
import common.Data.TowerPart.TowerPartColor;
import common.Exceptions.BuyerCardNotFoundException;
import common.Exceptions.NotEnoughMoneyException;
import common.Exceptions.TowerNotFoundException;
import common.Exceptions.TowerPartNotFoundException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * This class represents a player of the AsaraGame to the server side
 * 
 */
public class AsaraPlayer implements Serializable
{
	private static final long serialVersionUID = -6790759407294203332L;

	private final int playerID;
	private final List<BuyerCard> buyerCards;
	private final List<TowerPart> towerParts;
	private final List<Tower> towers;
	private boolean ownsGraceOfCaliph;
	private int prestige;
	private int credits;

	public AsaraPlayer(int id)
	{
		this.playerID = id;
		this.buyerCards = new ArrayList<>();
		this.towerParts = new ArrayList<>();
		this.towers = new ArrayList<>();
		this.ownsGraceOfCaliph = false;
		this.prestige = 0;
		this.credits = id;
	}

	public int getPlayerID()
	{
		return this.playerID;
	}

	/**
	 * Returns the live list rather than a copy, so AsaraGame.nextPlayer sees cards removed
	 * elsewhere when it checks for an empty stack.
	 */
	public List<BuyerCard> getBuyerCards()
	{
		return this.buyerCards;
	}

	public List<TowerPart> getTowerParts()
	{
		return this.towerParts;
	}

	public List<Tower> getTowers()
	{
		return this.towers;
	}

	public void addBuyerCard(BuyerCard card)
	{
		this.buyerCards.add(card);
	}

	public void addTowerPart(TowerPart part)
	{
		this.towerParts.add(part);
	}

	public void addTower(Tower tower)
	{
		this.towers.add(tower);
	}

	/**
	 * List.remove matches by equals and drops only the first match; a false result means the card
	 * was not held.
	 */
	public void removeBuyerCard(BuyerCard card) throws BuyerCardNotFoundException
	{
		if (!this.buyerCards.remove(card))
		{
			throw new BuyerCardNotFoundException();
		}
	}

	public void removeTowerPart(TowerPart part) throws TowerPartNotFoundException
	{
		if (!this.towerParts.remove(part))
		{
			throw new TowerPartNotFoundException();
		}
	}

	public void removeTower(Tower tower) throws TowerNotFoundException
	{
		if (!this.towers.remove(tower))
		{
			throw new TowerNotFoundException();
		}
	}

	public boolean isOwnerOfGraceOfCaliph()
	{
		return this.ownsGraceOfCaliph;
	}

	public void setOwnsGraceOfCaliph(boolean flag)
	{
		this.ownsGraceOfCaliph = flag;
	}

	public int getPrestige()
	{
		return this.prestige;
	}

	public void incPrestige(int amount)
	{
		this.prestige += amount;
	}

	public int getCredits()
	{
		return this.credits;
	}

	public void incCredits(int amount)
	{
		this.credits += amount;
	}

	/**
	 * An amount equal to the current credits is allowed and leaves the player at zero.
	 */
	public void decCredits(int amount) throws NotEnoughMoneyException
	{
		if (amount > this.credits)
		{
			throw new NotEnoughMoneyException();
		}
		this.credits -= amount;
	}

	public int getNumberOfTowers()
	{
		return this.towers.size();
	}

	public int getNumberOfGoldenParts()
	{
		int golden = 0;
		for (Tower tower : this.towers)
		{
			golden += tower.getNumberOfGoldenParts();
		}
		return golden;
	}

	public List<Tower> getHighestTowers()
	{
		return getHighestTowers(null);
	}

	public List<Tower> getHighestTowers(TowerPartColor color)
	{
		return getHighestTowers(color, false);
	}

	public List<Tower> getSecondHighestTowers()
	{
		return getSecondHighestTowers(null);
	}

	public List<Tower> getSecondHighestTowers(TowerPartColor color)
	{
		return getHighestTowers(color, true);
	}

	/**
	 * Works on a copy so that filtering never touches the player's own tower list. The towers are
	 * filtered by color when one is given, and the highest height is then found and every tower at
	 * that height is returned, so ties come back together. For example, with heights 5, 5 and 3,
	 * the first pass returns both towers of height 5, and the second pass drops them and returns
	 * the tower of height 3.
	 */
	private List<Tower> getHighestTowers(TowerPartColor color, boolean second)
	{
		if (this.towers.isEmpty())
		{
			return new ArrayList<>();
		}
		List<Tower> towersColor = new ArrayList<>(this.towers);
		if (color != null)
		{
			for (Iterator<Tower> iter = towersColor.iterator(); iter.hasNext();)
			{
				if (iter.next().getColor() != color)
				{
					iter.remove();
				}
			}
			if (towersColor.isEmpty())
			{
				return new ArrayList<>();
			}
		}
		if (second)
		{
			// The recursive call passes false, so the recursion stops after one level. Removing
			// the highest group leaves the next height as the maximum.
			List<Tower> higherToRemove = getHighestTowers(color, false);
			towersColor.removeAll(higherToRemove);
			if (towersColor.isEmpty())
			{
				return new ArrayList<>();
			}
		}
		// Checking the highest tower
		int height = 0;
		for (Tower tower : towersColor)
		{
			if (tower.getHeight() > height)
			{
				height = tower.getHeight();
			}
		}
		List<Tower> highest = new ArrayList<>();
		for (Tower tower : towersColor)
		{
			if (tower.getHeight() == height)
			{
				highest.add(tower);
			}
		}
		return highest;
	}
}
