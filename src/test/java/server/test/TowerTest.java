/*
 * Unit tests for Tower, run on a green tower made of a golden base and a golden top. A non-golden
 * green WINDOW part is added as a middle part where a test needs one. The tests fix how the part
 * getters, color, height and golden-part count relate to the parts added.
 */
package server.test;

import common.Data.Tower;
import common.Data.TowerPart;
import common.Data.TowerPart.TowerPartColor;
import common.Data.TowerPart.TowerPartType;
import common.Exceptions.WrongTowerPartColorException;
import common.Exceptions.WrongTowerPartException;

import junit.framework.TestCase;

import org.junit.Test;

public class TowerTest extends TestCase {

	private TowerPart middle;
	private Tower goldTower;
	
	public TowerTest(String name) {
		super(name);
    }
	
	public void setUp() {	
    	TowerPart base = new TowerPart(TowerPartColor.GREEN, TowerPartType.BASE, true, 5);
    	TowerPart top = new TowerPart(TowerPartColor.GREEN, TowerPartType.TOP, true, 5);
    	middle = new TowerPart(TowerPartColor.GREEN, TowerPartType.WINDOW, false, 5);
    	// A construction exception is swallowed, leaving goldTower null so the tests fail when
    	// they first use it.
    	try {
			goldTower = new Tower(base, top, TowerPartColor.GREEN);
		} catch (WrongTowerPartException | WrongTowerPartColorException e) {}
	}
	
	public void tearDown() {}
	
	@Test
	public void testGetBasePart() {
		assertEquals(goldTower.getBasePart().getType(), TowerPartType.BASE);
	}
	
	@Test
	public void testGetTopPart() {
		assertEquals(goldTower.getTopPart().getType(), TowerPartType.TOP);
	}
	
	@Test
	public void testGetMiddleParts() throws WrongTowerPartException, WrongTowerPartColorException {
		// A WINDOW part is accepted as a middle part, and getMiddleParts is expected to return it
		// first.
		goldTower.addMiddlePart(middle);
		assertEquals(goldTower.getMiddleParts().get(0).getType(), TowerPartType.WINDOW);
	}
	
	@Test
	public void testGetColor() {
		assertEquals(goldTower.getColor(), TowerPartColor.GREEN);
	}
	
	@Test
	public void testAddMiddlePart() throws WrongTowerPartException, WrongTowerPartColorException {
		goldTower.addMiddlePart(middle);
		assertEquals(goldTower.getMiddleParts().size(), 1);
	}
	
	@Test
	public void testGetHeight() throws WrongTowerPartException, WrongTowerPartColorException {
		goldTower.addMiddlePart(middle);
		// Base, one middle and top give a height of 3, so height counts parts rather than using
		// the part's numeric field.
		assertEquals(goldTower.getHeight(), 3);
	}
	
	@Test
	public void testGetNumberOfGoldenParts() throws WrongTowerPartException, WrongTowerPartColorException {
		goldTower.addMiddlePart(middle);
		// Only the base and top are golden and the window part is not, so the count stays at 2
		// after adding the middle.
		assertEquals(goldTower.getNumberOfGoldenParts(), 2);
	}
}
