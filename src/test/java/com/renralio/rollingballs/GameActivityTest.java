package com.renralio.rollingballs;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	@Test
	public void explore() {
		GameActivity a = Robolectric.setupActivity(GameActivity.class);
		View v = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("VIEW " + v.getWidth() + "x" + v.getHeight() + " crop " + a.left + " " + a.right + " " + a.bottom + " " + a.top + " scene " + a.scene);
		if (a.scene != null) for (int i = 0; i < a.scene.getChildCount(); i++) { Entity e = (Entity) a.scene.getChildByIndex(i); System.out.println(e.getClass() + " " + e.getTag() + " " + e.getX() + "," + e.getY() + " " + e.isVisible()); }
	}
}
