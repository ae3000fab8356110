/*
 * Holds two ints, fixed at construction and read through getFirst and getSecond, along with a
 * ListenActivity reference.
 */
package com.zalvidor.mangoage.activity;

class IntPair {
	final ListenActivity activity;
	private int first;
	private int second;
	 
	public IntPair(final ListenActivity activity, int first, int second) {
		this.activity = activity;
		this.first = first;
	    this.second = second;
	}

	public int getFirst() { return first; }

	public int getSecond() { return second; }
}
