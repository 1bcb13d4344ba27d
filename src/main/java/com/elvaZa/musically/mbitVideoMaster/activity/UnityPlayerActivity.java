/*
 * Hosts a UnityPlayer view full screen and forwards lifecycle, configuration, focus, memory and
 * input events to it. onCreate must run first: it passes the "unity" intent extra through
 * updateUnityCommandLineArguments, writes it back, and then creates the player, so every other
 * callback expects mUnityPlayer to be set. The back key is handled by the activity itself and is
 * not forwarded to the player.
 */
package com.elvaZa.musically.mbitVideoMaster.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends AppCompatActivity
  {
    public UnityPlayer mUnityPlayer;

    /**
     * Prints the message to standard output with a UnityError prefix and does nothing else.
     */
    public void ErrorFromUnity(String message)
    {
      System.out.println("UnityError-->" + message);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
      // Only ACTION_MULTIPLE key events are handed to the player here; all others take the normal
      // dispatch path, which leads on to onKeyDown and onKeyUp.
      if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
        return mUnityPlayer.injectEvent(event);
      return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
      super.onConfigurationChanged(newConfig);
      mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
      // Must be requested before setContentView, because window features can no longer be changed
      // once content has been set.
      requestWindowFeature(Window.FEATURE_NO_TITLE);

      super.onCreate(savedInstanceState);
      // The extra is read, passed through the hook and written back before the player is built, so
      // the rewritten value is already in place when the player is constructed.
      String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
      getIntent().putExtra("unity", cmdLine);


      mUnityPlayer = new UnityPlayer(this);
      setContentView(mUnityPlayer);
      mUnityPlayer.requestFocus();
    }

    @Override
    public void onDestroy()
    {
      // The player is destroyed before super.onDestroy runs.
      mUnityPlayer.destroy();
      super.onDestroy();
      System.out.println("onDestroy  ======>>>>>>>>>>");
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event)
    {
      return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
      // Back is consumed here and runs onBackPressed, so its key-down never reaches the player,
      // although the matching key-up still goes to the player through onKeyUp.
      if (keyCode == KeyEvent.KEYCODE_BACK)
      {
        onBackPressed();
        return true;
      }
      return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
      return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onLowMemory()
    {
      super.onLowMemory();
      mUnityPlayer.lowMemory();
      System.out.println("onLowMemory  ======>>>>>>>>>>");
    }

    @Override
    public void onNewIntent(Intent intent)
    {
      super.onNewIntent(intent);
      setIntent(intent);
      mUnityPlayer.newIntent(intent);
      System.out.println("onNewIntent  ======>>>>>>>>>>");
    }

    @Override
    public void onPause()
    {
      super.onPause();
      mUnityPlayer.pause();
      System.out.println("onPause  ======>>>>>>>>>>");
    }

    @Override
    public void onResume()
    {
      super.onResume();
      mUnityPlayer.resume();
      System.out.println("onResume  ======>>>>>>>>>>");
    }

    @Override
    public void onStart()
    {
      super.onStart();
      mUnityPlayer.start();
      System.out.println("onStart  ======>>>>>>>>>>");
    }

    @Override
    public void onStop()
    {
      super.onStop();
      mUnityPlayer.stop();
      System.out.println("onStop  ======>>>>>>>>>>");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
      return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onTrimMemory(int level)
    {
      super.onTrimMemory(level);
      // Only the critical running level is passed on as a low-memory signal; every other level
      // just reaches super.
      if (level == TRIM_MEMORY_RUNNING_CRITICAL)
      {
        mUnityPlayer.lowMemory();
        System.out.println("onTrimMemory  ======>>>>>>>>>>");
      }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
      super.onWindowFocusChanged(hasFocus);
      mUnityPlayer.windowFocusChanged(hasFocus);
    }

    /**
     * Returns its argument unchanged; a subclass can override it to change the command line before
     * the player is created.
     */
    public String updateUnityCommandLineArguments(String cmdLine)
    {
      return cmdLine;
    }
  }
