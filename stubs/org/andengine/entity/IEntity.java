// Stand-in for AndEngine's IEntity: what the game reads of a scene's child.
package org.andengine.entity;

public interface IEntity {
	int getTag();

	void setVisible(boolean pVisible);

	void setScale(float pScale);
}
