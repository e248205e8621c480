/*
 * Base activity that closes itself when a local broadcast with action package name + "finsh"
 * arrives, and re-applies HideDecorViewUtils.hide2 on create, on resume and on every touch-down.
 * The receiver is registered in onCreate and unregistered in onDestroy, so those two calls must
 * stay paired. It also finishes on the home/up menu item and offers two ways to put a fragment
 * into a container view.
 */
package com.lanrerio.wo.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.lanrerio.utils.HideDecorViewUtils;

import java.util.List;

public class BaseActivity extends FragmentActivity {

    // NoTokenUtils sends package name + "finsh" when the login has expired.
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    public BaseActivity getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LocalBroadcastManager only delivers in-process broadcasts sent through the same manager,
        // not system-wide intents.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter(getPackageName() + "finsh"));
        HideDecorViewUtils.hide2(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                HideDecorViewUtils.hide2(this);
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent sees every down event before child views can consume it, whereas
        // onTouchEvent runs only when no view handled the touch, so this path covers taps on any
        // view.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                HideDecorViewUtils.hide2(this);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item finishes the activity and reports the event handled; every other item
        // is left to the default handling.
        boolean issuccess = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                issuccess = true;
                break;

            default:
                issuccess = super.onOptionsItemSelected(item);
                break;
        }
        return issuccess;
    }

    @Override
    protected void onResume() {
        super.onResume();
        HideDecorViewUtils.hide2(getContext());
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    // 嵌入式Fragment
    public void showFragment(int viewid, Fragment f) {
        // Everything happens in one transaction: every fragment the manager holds is hidden, f is
        // added only if it is not already among them, then f is shown, so earlier fragments stay
        // alive but hidden.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // When the manager holds no fragments this list can be null; then nothing is hidden and f
        // is always added.
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                transaction.hide(fragment);
            }
        }
        // An f that was already added keeps its original container even if viewid differs.
        if (fragments == null || !fragments.contains(f)) {
            transaction.add(viewid, f);
        }

        transaction.show(f);
        // commit is asynchronous, and committing after the activity state is saved throws
        // IllegalStateException.
        transaction.commit();
    }

    public void showReplaceFragment(int viewid, Fragment f) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragments sit in viewid before adding f, unlike showFragment,
        // which only hides them.
        transaction.replace(viewid, f);
        transaction.commit();
    }
}
