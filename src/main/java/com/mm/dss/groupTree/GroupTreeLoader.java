/*
 * A worker thread that runs queued Runnables one at a time. addTask appends to the shared queue,
 * addTaskFront puts a task at its head so it runs next, and both wake the thread. exit sets the
 * stop flag, drops pending tasks and wakes the thread.
 */
package com.mm.dss.groupTree;

import java.util.LinkedList;

public class GroupTreeLoader extends Thread {
    private boolean mExit = false;
    private LinkedList<Runnable> mTaskQueue = new LinkedList<Runnable>();

    public void run() {
        Runnable task = null;
        while (!mExit) {
            synchronized (mTaskQueue) {
                // A single wait, not a loop: after waking, the queue may still be empty, for
                // example after exit cleared it, so pollFirst can return null.
                if (mTaskQueue.isEmpty()) {
                    try {
                        mTaskQueue.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                task = mTaskQueue.pollFirst();
            }

            if (task != null) {
                // Runs outside the lock so other threads can keep adding tasks while this one
                // runs.
                task.run();
            }
        }
    }

    public void addTask(Runnable r) {
        synchronized (mTaskQueue) {
        	mTaskQueue.addLast(r);
            mTaskQueue.notifyAll();
        }
    }
    
    public void addTaskFront(Runnable r) {
    	synchronized (mTaskQueue) {
    		mTaskQueue.addFirst(r);
    		mTaskQueue.notifyAll();
    	}
    }

    public void exit() {
        mExit = true;
        synchronized (mTaskQueue) {
        	mTaskQueue.clear();
        	mTaskQueue.notifyAll();
        }
    }
}
