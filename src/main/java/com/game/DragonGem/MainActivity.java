/*
 * Gives the engine a CCGameRenderer on create and raises CCGlobal flags on pause and resume for
 * the game loop to pick up; onExit finishes the Activity.
 */
package com.game.DragonGem;

import android.os.Bundle;

import com.game.DragonGem.Data.CCGlobal;
import com.rabbit.gbd.GbdActivity;

/**
 * The launcher Activity: the engine's app, which starts the game.
 */
public class MainActivity extends GbdActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initialize(new CCGameRenderer());
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		CCGlobal.g_isonPause = true;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		CCGlobal.g_isonResume = true;
	}

	@Override
	public void onExit()
	{
		finish();
	}
}
