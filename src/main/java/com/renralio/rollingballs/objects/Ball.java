/*
 * Drives a physics ball sprite and detects when it falls into a hole. Each frame, onManagedUpdate
 * checks the holes passed in at construction, and on the first catch it updates the activity's
 * ball count, hides the ball and may end the level. SetBody must be called before the first
 * update, because Hide, Destroy and GetBody all use the body it creates.
 */
package com.renralio.rollingballs.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renralio.rollingballs.GameActivity;
import com.renralio.rollingballs.utils.Tags;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class Ball extends Sprite {

	Body body;
	
	/**
	 * The arguments are density 1, elasticity 0.5 and friction 0.5.
	 */
	FixtureDef ballFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
	
	/**
	 * Cleared after the first catch, so a ball is counted once even if it stays over a hole.
	 */
	Boolean isActive = true;
	
	GameActivity activity;
	
	Hole[] holes;
	
	public Ball(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, Hole[] holes, GameActivity ga) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		
		activity = ga;
		this.holes = holes;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		
		// Only a blue ball decides the outcome: if balls remain when it drops, the level fails.
		// For example, with two balls left, the count drops to 1 and OnLevelFailed runs.
		for (Hole hole : holes) {
			if(isActive && isBallInHole(hole)) {				
				if (this.getTag() == Tags.WHITE_BALL) {
					activity.DecreaseBallsCount();
					Hide(hole.isMovable);
				} else if (this.getTag() == Tags.BLUE_BALL) {
					activity.DecreaseBallsCount();
					
					Hide(hole.isMovable);
					
					if (activity.GetBallsCount() > 0) {
						activity.OnLevelFailed();
					} else {
						activity.OnLevelComplete();
					}	
				}
				
				isActive = false;
			}
		}
				
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * This is a square test, not a circle test. With a max distance of 10, an offset of (8, 9)
	 * counts as caught and (11, 0) does not.
	 */
	Boolean isBallInHole(Hole hole) {
		return Math.abs(this.getX() - hole.getX()) <= hole.GetMaxDistance()
				&& Math.abs(this.getY() - hole.getY()) <= hole.GetMaxDistance();
	}	
	
	public void Hide(Boolean immediate) {
		
		// The body is deactivated first so physics stops moving the ball while it hides.
		body.setActive(false);
		if (immediate) {
			this.setVisible(false);
		} else {
			// Shrinks from the current scale to 0 over 0.7 seconds, then hides the sprite.
			final ScaleModifier sm = new ScaleModifier(.7f, this.getScaleX(), 0f, new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
					
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					
					Ball.this.setVisible(false);
				}
			});
			
			this.registerEntityModifier(sm);
		}
	}
	
	public void Destroy() {
		// Queued on the update thread, where the physics world is stepped, rather than run on the
		// calling thread.
		activity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				activity.getPhysicsWorld().destroyBody(body);
				Ball.this.detachSelf();
				Ball.this.dispose();
			}
		});
	}
	
	public Body GetBody() {
		return this.body;
	}
	
	public void SetBody(float linearDamping) {
		PhysicsWorld pw = activity.getPhysicsWorld(); 
		
		this.body = PhysicsFactory.createCircleBody(pw, this, BodyDef.BodyType.DynamicBody, ballFixtureDef);
		this.body.setLinearDamping(linearDamping);
		// The connector copies both position and rotation from the body to the sprite.
		pw.registerPhysicsConnector(new PhysicsConnector(this, body, true, true));	
	}
}
