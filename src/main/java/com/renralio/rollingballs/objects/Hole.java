/*
 * Provides the hole sprites that balls are tested against, each with a catch distance set through
 * SetMaxDistance, which starts at 0. A movable hole is given a PhysicsHandler with a random
 * diagonal velocity. Each frame it bounces off the activity's left, right, bottom and top bounds.
 */
package com.renralio.rollingballs.objects;

import com.renralio.rollingballs.GameActivity;

import java.util.Random;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Hole extends Sprite {

	public Boolean isMovable = false;
	float maxDistance = 0;
	GameActivity activity;
	
	private float velocity =100;
	
	private PhysicsHandler mPhysicsHandler;
	
	public Hole(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, GameActivity ga) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		
		activity = ga;
	}
	
	public Hole(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, GameActivity ga,
			Boolean isMovable, float velocity) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		
		this.isMovable = isMovable;
		this.velocity = velocity;
				
		activity = ga;
		
		if (isMovable) {
			mPhysicsHandler = new PhysicsHandler(this);
			registerUpdateHandler(mPhysicsHandler);
			
			Random r = new Random();
			
			// Each axis independently gets plus or minus velocity, so the start direction is one
			// of four diagonals.
			float vx = (r.nextBoolean() ? 1 : -1) * velocity;
			float vy = (r.nextBoolean() ? 1 : -1) * velocity;
			
			mPhysicsHandler.setVelocity(vx, vy);
		}
	}

	public void SetMaxDistance(float dist) {
		this.maxDistance = dist;
	}
	
	public float GetMaxDistance() {
		return this.maxDistance;
	}
	
	public void Destroy() {
		activity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
								
				Hole.this.detachSelf();
				Hole.this.dispose();
			}
		});
	}
	
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (isMovable) {
			// Compares the centre with the bound plus half the scaled width. For a width of 40, a
			// scale of 1 and left at 0, the hole turns right once mX reaches 20 or less.
			if(this.mX <= this.getWidth() * this.getScaleX() * .5f + activity.left) {
				// The velocity is set to a fixed sign, not negated, so a hole past a bound cannot
				// flip back and forth.
				mPhysicsHandler.setVelocityX(velocity);
			} else if (this.mX + this.getWidth() * this.getScaleX() * .5f >= activity.right) {
				mPhysicsHandler.setVelocityX(-velocity);
			}
			
			if(this.mY <= this.getHeight() * this.getScaleY() * .5f + activity.bottom) {
				mPhysicsHandler.setVelocityY(velocity);
			} else if (this.mY + this.getHeight() * this.getScaleY() * .5f >= activity.top) {
				mPhysicsHandler.setVelocityY(-velocity);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
