/*
 * Holds the game board as a map from area type to one area object, filled once in the constructor.
 * The typed getters look up a fixed key and cast the entry to its concrete area class, while
 * getArea and getMarketArea take the key from the caller. initializeAllAreas resets the board by
 * calling initializeArea on every stored area; AsaraGame.initializeYear calls it when a year
 * starts.
 */
package server.game;

import common.Data.BoardArea.BoardAreaType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import server.boardareas.BankArea;
import server.boardareas.BoardAreaExt;
import server.boardareas.ColoredBuildingArea;
import server.boardareas.ConstructionCircleArea;
import server.boardareas.GraceOfCaliphArea;
import server.boardareas.HouseOfSpiesArea;
import server.boardareas.MarketArea;

/**
 * 
 * The board class of the Asara game
 *
 */
public class AsaraBoard implements Serializable
{
	private static final long serialVersionUID = -5520010466737696988L;

	private final Map<BoardAreaType, BoardAreaExt> areas;

	public AsaraBoard()
	{
		areas = new HashMap<>();
		initializeAreas();
	}

	private void initializeAreas()
	{
		areas.put(BoardAreaType.BANK, new BankArea());
		areas.put(BoardAreaType.CONSTRUCTION_CIRCLE,
				new ConstructionCircleArea());
		areas.put(BoardAreaType.GRACE_OF_CALIPH, new GraceOfCaliphArea());
		areas.put(BoardAreaType.COLORED_BUILDING, new ColoredBuildingArea());
		// The four markets share the MarketArea class and are told apart by their map key, which
		// is also passed to the constructor.
		areas.put(BoardAreaType.MARKET_BASE, new MarketArea(5, 7,
				BoardAreaType.MARKET_BASE));
		areas.put(BoardAreaType.MARKET_MIDDLE, new MarketArea(4, 7,
				BoardAreaType.MARKET_MIDDLE));
		areas.put(BoardAreaType.MARKET_WINDOW, new MarketArea(5, 8,
				BoardAreaType.MARKET_WINDOW));
		areas.put(BoardAreaType.MARKET_TOP, new MarketArea(4, 7,
				BoardAreaType.MARKET_TOP));
		areas.put(BoardAreaType.HOUSE_OF_SPIES, new HouseOfSpiesArea());
	}

	public BankArea getBank()
	{
		return (BankArea) areas.get(BoardAreaType.BANK);
	}

	public ConstructionCircleArea getConstructionCircle()
	{
		return (ConstructionCircleArea) areas.get(BoardAreaType.CONSTRUCTION_CIRCLE);
	}

	public GraceOfCaliphArea getGraceOfCaliph()
	{
		return (GraceOfCaliphArea) areas.get(BoardAreaType.GRACE_OF_CALIPH);
	}

	public ColoredBuildingArea getColoredBuilding()
	{
		return (ColoredBuildingArea) areas.get(BoardAreaType.COLORED_BUILDING);
	}

	public HouseOfSpiesArea getHouseOfSpies()
	{
		return (HouseOfSpiesArea) areas.get(BoardAreaType.HOUSE_OF_SPIES);
	}

	/**
	 * A type with no entry gives null. A type whose entry is not a MarketArea fails the cast with
	 * a ClassCastException.
	 */
	public MarketArea getMarketArea(BoardAreaType marketType)
	{
		return (MarketArea) areas.get(marketType);
	}

	public BoardAreaExt getArea(BoardAreaType type)
	{
		return areas.get(type);
	}

	public void initializeAllAreas()
	{
		for (BoardAreaExt area : areas.values())
		{
			area.initializeArea();
		}
	}
}
