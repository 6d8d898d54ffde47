package common.Data;

import java.io.Serializable;

/**
 * A mutable pair of two values. It crosses RMI and is saved with the game, so both values must be
 * serializable.
 */
public class Pair<A, B> implements Serializable {

	private static final long serialVersionUID = -1470153432906512517L;

	private A first;
	private B second;

	public Pair(A first, B second) {
		this.first = first;
		this.second = second;
	}

	public A getFirst() {
		return first;
	}

	public B getSecond() {
		return second;
	}

	public void setFirst(A first) {
		this.first = first;
	}

	public void setSecond(B second) {
		this.second = second;
	}
}
