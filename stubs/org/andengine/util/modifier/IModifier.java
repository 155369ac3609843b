// Stand-in for AndEngine's IModifier: a change over time of an item.
package org.andengine.util.modifier;

public interface IModifier<T> {
	// Advances the modifier; true once it has finished.
	boolean onUpdate(float pSecondsElapsed, T pItem);
}
