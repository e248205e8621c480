package com.lanrerio.utils.threadpool;

import java.util.concurrent.CountDownLatch;

/**
 * Waits until every task has counted the latch down, then calls the listener. An interrupt
 * (shutdownNow on cancel) ends the wait without calling it.
 */
public class WaitCreateFinshTaskImpl implements Runnable {
    private final CountDownLatch downLatch;
    private final OnCreateSmallFinshListener listener;

    public WaitCreateFinshTaskImpl(CountDownLatch downLatch, OnCreateSmallFinshListener listener) {
        this.downLatch = downLatch;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            downLatch.await();
        } catch (InterruptedException e) {
            return;
        }
        listener.onFinish();
    }
}
