/*
 * Queues a ResourceDownloadRunnable on one static single-thread executor, so downloads from every
 * task instance run one at a time, in submission order.
 */
package com.galnovex.sns.im.core.manager.message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 资源下载task更新
 */
public class ResourceDownloadTask {

    static final String TAG = ResourceDownloadTask.class.getSimpleName();

    private static ExecutorService service = Executors.newSingleThreadExecutor();

    public void execute(final Object... params) {

        service.submit(new ResourceDownloadRunnable(this, params));


    }
}
