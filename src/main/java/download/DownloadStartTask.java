/*
 * Runs a download for a service in three ordered static steps: prepare, perform, then finish. An
 * exception skips the remaining steps and is printed.
 */
package download;

import android.content.Context;

import dev.rotech.common.core.service.DownloadService;

public final class DownloadStartTask implements Runnable {

    public final DownloadService service;

    public final Context context;

    public DownloadStartTask(DownloadService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public void run() {
        Context context = this.context;
        DownloadService service = this.service;
        try {
            DownloadService.prepareDownload(service, context);
            DownloadService.performDownload(service, context);
            DownloadService.finishDownload(service, context);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Sent whether the steps succeed or fail, so the service's handler gets message 0
            // after every run.
            service.handler.sendEmptyMessage(0);
        }
    }
}
