/*
 * Runs queued Runnable tasks one after another on a single daemon thread, fed through a queue
 * bounded at 100 entries. Callers enqueue with addRunnable, start the worker once with startUp,
 * and stop it by setting the done flag through shunDown.
 */
package com.galnovex.sns.im.util.message;

import com.galnovex.sns.im.log.YYIMLogger;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * 消息发送管理
 */
public class MessageSendManage {
    public static final int MAX_UPLOAD_SIZE = 100;
    /**
     * offer fails at once instead of blocking while 100 tasks are waiting.
     */
    private ArrayBlockingQueue<Runnable> queue = new ArrayBlockingQueue<Runnable>(MAX_UPLOAD_SIZE);
    private volatile boolean done = false;
    private Thread executeThread = null;
    public static final String TAG = MessageSendManage.class.getSimpleName();

    public MessageSendManage(){
        executeThread = new Thread("MessageSendManage") {
            public void run() {
                executeUpload(this);
            }
        };
        // Daemon, so a waiting worker does not keep the process alive.
        executeThread.setDaemon(true);
    }
    public boolean addRunnable(Runnable runnable) {
        if (!queue.offer(runnable)) {
            YYIMLogger.d(TAG, "消息到达最大限制数量" + MAX_UPLOAD_SIZE);
            return false;
        }
        return true;
    }

    /**
     * Only sets the flag. A worker already blocked in take() stays blocked until a task arrives,
     * runs that task, and only then sees the flag and exits.
     */
    public void shunDown() {
        done = true;
    }

    public boolean isShunDown() {
        return done;
    }

    /**
     * Thread.start works once; a second startUp throws IllegalThreadStateException.
     */
    public void startUp() {
        executeThread.start();
    }

    final void executeUpload(Thread thread) {
        // The identity check ties the loop to the thread created in the constructor.
        while (!done && executeThread == thread) {
            Runnable runnable = nextUpload();
            if (runnable != null) {
                // Tasks run one at a time on this thread, so a long task delays all later ones;
                // a runtime exception is logged and the loop goes on.
                try {
                    runnable.run();
                } catch (RuntimeException e) {
                    YYIMLogger.d(TAG, e);
                }
            }
        }
    }

    private Runnable nextUpload() {
        if (done) {
            return null;
        }
        Runnable runnable = null;
        try {
            // Blocks until a task is queued; an interrupt is logged and gives null, and the loop
            // then checks done again.
            runnable = queue.take();
        } catch (InterruptedException e) {
            YYIMLogger.d(TAG, e);
        }
        return runnable;
    }
}
